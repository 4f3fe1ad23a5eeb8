package com.zenletix.module.coursepackage.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.zenletix.R
import com.zenletix.module.coursepackage.bean.CoursePackageDetail
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.bean.event.EventUpdatePackage
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.AppManager
import com.zalterix.log.alert.Alert
import com.zalterix.sdk.ui.layout.CButton
import org.greenrobot.eventbus.EventBus
import skin.support.widget.SkinCompatButton

class KnowledgeUpdateActivity : BaseActivity() {
    var packageDetail: CoursePackageDetail? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge_update)
        // Missing or non-matching extra yields null; every later use of packageDetail goes through
        // ?. and tolerates that.
        packageDetail = intent.getSerializableExtra("packageDetail") as CoursePackageDetail?
        initView()
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_KNOWLEDGE_UPDATE, packageDetail?.id)
    }

    private fun initView() {
        (findViewById(R.id.goback) as SkinCompatButton).setOnClickListener(this)
        (findViewById(R.id.uptogostudy) as CButton).setStytle1()
        (findViewById(R.id.uptogostudy) as CButton).setOnClickListener(this)
    }

    /**
     * The back key never reaches super.onKeyDown, so the default back handling is skipped; the
     * screen closes only via goback or a successful update.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.goback -> {
                // Cancelling also closes CoursePackageActivity, not just this screen.
                AppManager.getAppManager().finishActivity(CoursePackageActivity::class.java)
                LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_UPDATE_CANCEL, packageDetail?.id)
                finish()
            }
            R.id.uptogostudy -> {
                Alert.getInstance().showDialog()
                updatePackage() // 前往升级包业务逻辑
            }
            else -> {
            }
        }
    }

    // 升级、编辑升级知识包
    fun updatePackage() {
        // A non-integer or null type counts as 0. Only a type of exactly 4 (e.g. "4") uses
        // UPDATE_KNOWLEDGE_NEW_VERSION; "3", "abc" or null use UPDATE_KNOWLEDGE_VERSION.
        val url: String = if ((if (Utils.isInteger(packageDetail?.getKnowDetailFromH5()?.getT())) packageDetail?.getKnowDetailFromH5()?.getT()?.toInt() else 0) == 4) {
            String.format(ApiSuffix.UPDATE_KNOWLEDGE_NEW_VERSION, packageDetail?.sourceId, packageDetail?.getKnowDetailFromH5()?.getPid(), Utils.ChangeTypeToString(packageDetail?.getKnowDetailFromH5()?.getT()))
        } else {
            String.format(ApiSuffix.UPDATE_KNOWLEDGE_VERSION, packageDetail?.sourceId, packageDetail?.getKnowDetailFromH5()?.getPid(), Utils.ChangeTypeToString(packageDetail?.getKnowDetailFromH5()?.getT()))
        }
        // PUT with an empty body. The screen stays open unless the request succeeds.
        HttpUtil.put(url, "", object : JsonHttpHandler() {
            override fun onSuccess(statusCode: Int, responseString: String?) {
                super.onSuccess(statusCode, responseString) // 更新详情页
                // Listeners refresh the package detail before this screen finishes.
                EventBus.getDefault().post(object : EventUpdatePackage() {})
                LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_UPDATE)
                finish()
            }
        })
    }
}
