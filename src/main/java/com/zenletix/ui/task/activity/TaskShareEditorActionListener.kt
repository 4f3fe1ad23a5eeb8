package com.zenletix.ui.task.activity

import android.view.KeyEvent
import android.widget.TextView

object TaskShareEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Consumes only Enter key events; an editor action without a KeyEvent is not consumed.
        return event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
