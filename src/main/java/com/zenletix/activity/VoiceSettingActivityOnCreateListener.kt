package com.zenletix.activity

import android.view.View
import com.zenletix.R
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.LocalDataTool
import com.zhy.autolayout.AutoRelativeLayout
import com.zenletix.module.voicehelper.VoiceSettingActivity

/**
 * Click handler that hides the guide overlay; it reads views from the given activity, so it must
 * run after that activity's layout is set.
 */
internal class VoiceSettingActivityOnCreateListener(private val activity: VoiceSettingActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val tempView=activity.findViewById<AutoRelativeLayout>(R.id.xiaolexiaoleguide)
        // GONE rather than INVISIBLE, so the overlay stops taking space and touches.
        tempView.visibility = View.GONE
        // Remember per user that the guide has been dismissed
        LocalDataTool.getInstance().putBoolean("xiaolesetting" + ZenletixDbUtils.getInstance().userId, true)
    }
}
