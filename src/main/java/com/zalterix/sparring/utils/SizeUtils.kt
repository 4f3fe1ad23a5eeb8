/*
 * Scales by screen width with rounding: on a 1080 px screen, 75 mm gives 75 * 1080 / 750 + 0.5 =
 * 108.5, which truncates to 108.
 */
package com.zalterix.sparring.utils

import android.content.Context

/**
 * Sizes given in mm of a 750-wide design, turned into pixels of this screen.
 */
object SizeUtils {
    private const val DESIGN_WIDTH = 750f

    @JvmStatic
    fun mm2px(context: Context, mm: Float): Int {
        val width = context.resources.displayMetrics.widthPixels
        return (mm * width / DESIGN_WIDTH + 0.5f).toInt()
    }
}
