package com.zenletix.module.live.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenletix.R
import com.zalterix.base.frame.base.BaseActivity

class LiveNoPermissionsActivity : BaseActivity(), View.OnClickListener {
    /**
     * type=0 无权限 1,助教
     */
    var type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_no_permissions)
        initView()
    }

    private fun initView() {
        (findViewById(R.id.live_close) as ImageView).setOnClickListener(this)
        // Missing extra defaults to 0. Any non-zero value, not only 1, shows the assistant image
        // and message.
        type = getIntent().getIntExtra("type", 0)
        if (type == 0) {
            (findViewById(R.id.live_tips) as ImageView).setImageDrawable(getRes().getDrawable(R.drawable.live_activity_live_tip1))
            (findViewById(R.id.live_msg) as TextView).setText(getResources().getString(R.string.live_nolivepermission))
        } else {
            (findViewById(R.id.live_tips) as ImageView).setImageDrawable(getRes().getDrawable(R.drawable.live_activity_live_tip2))
            (findViewById(R.id.live_msg) as TextView).setText(getResources().getString(R.string.live_welcomeassistant))
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.getId()) {
                // Only the close icon is handled; other clicks are ignored.
                R.id.live_close -> finish()
            }
        }
    }


    /**
     * Delegates unchanged, so back closes this screen normally.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
