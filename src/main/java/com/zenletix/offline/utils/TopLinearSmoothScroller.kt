package com.zenletix.offline.utils

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 滚动时将目标项对齐到顶部
 */
class TopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Aligns the target item's top edge with the top of the list, instead of scrolling only far
     * enough to show it.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
