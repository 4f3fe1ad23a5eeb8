package com.zalterix.sdk.live.pull.business.lottery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * 不发送无障碍事件的 RecyclerView
 *
 */
class LiveRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Drops every accessibility event, including those raised by each auto-scroll step.
     */
    override fun sendAccessibilityEventUnchecked(event: AccessibilityEvent) {
        // 忽略无障碍事件
    }

}
