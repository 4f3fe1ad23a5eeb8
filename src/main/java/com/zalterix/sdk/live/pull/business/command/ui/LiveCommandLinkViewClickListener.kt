package com.zalterix.sdk.live.pull.business.command.ui

import android.view.View

internal object LiveCommandLinkViewClickListener : View.OnClickListener {

    // 消费点击事件，避免穿透到下层
    override fun onClick(v: View?) {

    }
}
