package com.zenletix.ui.task.activity

import android.view.View

/**
 * Click handler with an empty body, so a click on the attached view does nothing.
 */
object TaskShareClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
