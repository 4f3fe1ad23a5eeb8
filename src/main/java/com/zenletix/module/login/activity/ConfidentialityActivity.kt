package com.zenletix.module.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.zenletix.R
import com.zenletix.common.utils.ImageUtils
import com.zenletix.module.login.custom.CustomNativeLoginActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.htmltextview.HtmlHttpImageGetter
import com.zalterix.base.frame.htmltextview.HtmlTextView
import com.zalterix.base.frame.utils.ZenletixDbUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.AppManager
import com.zalterix.log.Log
import com.zalterix.log.alert.Alert

import org.greenrobot.eventbus.EventBus

import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatButton

/**
 * 保密协议页面
 */
class ConfidentialityActivity : BaseActivity() {

    var userId: String = ""
    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole create phase is measured. Every return
        // path, including the early one, must call activityCreateEndIns.
        NBSTraceEngine.startTracing(this.javaClass.name)
        needChangeStatusColor = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confidentiality)
        showToolbar()
        toolbar!!.setBackgroundColor(resources.getColor(R.color.white))
        setTitleTextColor(R.color.black)
        showBackImg(R.drawable.dxskin_common_back_nav_left)

        // With no userId the agreement is skipped. Login continues through the "loginGoOn" event
        // and this screen closes.
        if (Utils.isEmpty(intent.getStringExtra("userId"))) {
            EventBus.getDefault().post("loginGoOn")
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        userId = intent.getStringExtra("userId")

        title = intent.getStringExtra("secretTitle")
        setToolbarTitle(title)

        val htmlTextView = findViewById<HtmlTextView>(R.id.bm_info)

        htmlTextView?.let {
            // Plain-text line breaks become <br> so the HTML view keeps them.
            htmlTextView.setHtml(intent.getStringExtra("info").replace("\n", "<br>"),
                    HtmlHttpImageGetter(htmlTextView as TextView))
        }
        // The button starts in the skin_main_color_40 shade and gains its click handler only once
        // the box is ticked.
        findViewById<SkinCompatButton>(R.id.enter_plate).background = ImageUtils.setViewBackgroundFill(mbContext, Utils.dip2px(19f), SkinCompatResources.getColor(mbContext, R.color.skin_main_color_40))
        findViewById<AppCompatCheckBox>(R.id.agree).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Ticking switches to the full skin colour and sets the click handler again.
                // Unticking fades the button and disables clicks.
                if (isChecked) {
                    findViewById<SkinCompatButton>(R.id.enter_plate).background = ImageUtils.setViewBackgroundFill(mbContext, Utils.dip2px(19f), SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
                    findViewById<SkinCompatButton>(R.id.enter_plate).isClickable = true
                    findViewById<SkinCompatButton>(R.id.enter_plate).setOnClickListener {
                        var logSubmit = LogSubmit.getInstance()
                        logSubmit.setLogBody(LogEnum.CONFIDENTIALITY_GOON)
                        Alert.getInstance().showDialog()
                        // The agreement is sent as a PUT with an empty body. Login continues from
                        // onFinish rather than from a success callback.
                        HttpUtil.put(ApiSuffix.CONFIDENT_AGREE, "", object :
                                JsonHttpHandler() {
                            override fun onFinish() {
                                super.onFinish()
                                EventBus.getDefault().post("loginGoOn")
                            }
                        })
                    }
                } else {
                    findViewById<SkinCompatButton>(R.id.enter_plate).background = ImageUtils.setViewBackgroundFill(mbContext, Utils.dip2px(19f), SkinCompatResources.getColor(mbContext, R.color.skin_main_color_40))
                    findViewById<SkinCompatButton>(R.id.enter_plate).isClickable = false
                }
            }
        })

        setStatusBarBlackText()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        val logSubmit = LogSubmit.getInstance()
        // An access log entry is recorded on every resume, not only on the first open.
        logSubmit.setLogBody(LogEnum.ACCESS_CONFIDENTIALITY)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun backImgClick(tag: String?) {
        // Both steps pick the same login class by the group flag. The old login screen is closed
        // before a fresh one starts, so only one remains.
        AppManager.getAppManager().finishActivity(if (ZenletixDbUtils.getInstance().isGroup) CustomNativeLoginActivity::class.java else (NativeLoginActivity::class.java))
        Log.w("跳转登录页")
        gotoActivity(Intent(this, if (ZenletixDbUtils.getInstance().isGroup) CustomNativeLoginActivity::class.java else (NativeLoginActivity::class.java)), null)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        // The hardware back key is consumed. The only ways out are agreeing or the toolbar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    var _nbs_trace: NBSTraceUnit? = null
}
