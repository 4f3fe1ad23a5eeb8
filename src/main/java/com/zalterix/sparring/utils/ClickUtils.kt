/*
 * Keeps one timestamp shared by every caller, so a click on any view counts against the interval
 * for all the others.
 */
package com.zalterix.sparring.utils

import android.view.View
import com.zalterix.sparring.R

/**
 * Guards against repeated clicks.
 */
object ClickUtils {
    private var lastClickTime = 0L

    /**
     * True when called again within intervalMillis of the last call that was let through.
     */
    @JvmStatic
    fun isFastRepeatClick(intervalMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        // Example: interval 500, last pass at 1000, now 1300 gives true and keeps 1000, so blocked
        // clicks do not extend the window.
        if (now - lastClickTime < intervalMillis) {
            return true
        }
        lastClickTime = now
        return false
    }

    /**
     * Views tagged with R.id.is_support_fast_click (BaseActivity.setSupportFastClick) take every click.
     */
    @JvmStatic
    fun getSupportFastClick(view: View): Boolean = view.getTag(R.id.is_support_fast_click) == true

    @JvmStatic
    fun setSomeOnClickListeners(listener: View.OnClickListener, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }
}
