package com.zenletix.ui.share.activity

import android.view.KeyEvent
import android.widget.TextView

/**
 * Shared, stateless listener for the rank share editor.
 */
object ShareRankEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Consumes only events whose key code is Enter, so Enter does nothing else. A null event,
        // such as an IME action without a key event, returns false.
        return keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
