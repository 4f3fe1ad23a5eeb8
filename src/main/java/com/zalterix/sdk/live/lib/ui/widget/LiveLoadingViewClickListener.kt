package com.zalterix.sdk.live.lib.ui.widget

import android.view.View

/**
 * Holds no state, so one shared instance can be set on any number of views.
 */
internal object LiveLoadingViewClickListener: View.OnClickListener {

    // 消费点击事件，避免穿透到下层
    override fun onClick(v: View?) {

    }

}
