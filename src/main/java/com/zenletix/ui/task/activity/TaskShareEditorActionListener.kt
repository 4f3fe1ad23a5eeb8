package com.zenletix.ui.task.activity

import android.view.KeyEvent
import android.widget.TextView

object TaskShareEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent): Boolean {
        // Consumes only Enter key events; event is non-null here, so a call with no KeyEvent
        // throws.
        return event.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
