/*
 * Shows the sign-in and sign-out windows of a series and posts a sign request of the chosen type.
 * Each button appears only while the server allows it and the user has not yet done it, that is,
 * while isAttendIn or isAttendOut is 0. Once the server answers, EventRefreshSign and EventRefresh
 * are posted and the page closes, so other screens reload instead of this page showing the
 * outcome.
 */
package com.zenletix.offline.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenletix.R
import com.zenletix.offline.bean.EventRefresh
import com.zenletix.offline.bean.EventRefreshSign
import com.zenletix.offline.bean.MyTrainingSignInfo
import com.zenletix.offline.utils.OfflineUtils
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.utils.GPSUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.ApiSuffix
import com.zalterix.http.HttpUtil
import com.zalterix.http.JsonHttpHandler
import com.zalterix.log.alert.Alert
import org.greenrobot.eventbus.EventBus

/**
 * 签到: the sign-in of a training's series (extra "signDetail"). Sign-in and sign-out are offered
 * while the server allows them (isCanAttendIn / isCanAttendOut), with the place where the user is
 * and the password when the series has one; an administrator can open the sign-in settings.
 */
class OfflineTrainingSignActivity : BaseActivity() {

    private lateinit var signDetail: MyTrainingSignInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_sign)
        setToolbarTitle(resources.getString(R.string.ot_plan_signin))
        // Without the extra the activity closes at once and fills no view; signDetail is lateinit,
        // and the listeners set below rely on this early return.
        signDetail = intent.getSerializableExtra("signDetail") as MyTrainingSignInfo? ?: return finish()
        findViewById<TextView>(R.id.offline_sign_name).text = signDetail.name
        findViewById<TextView>(R.id.offline_sign_in_time).text =
            getString(R.string.ot_plan_signin) + "：" + (signDetail.attendInStartTime ?: "-") + " - " + (signDetail.attendInEndTime ?: "-")
        findViewById<TextView>(R.id.offline_sign_out_time).text =
            getString(R.string.ot_plan_signout) + "：" + (signDetail.attendOutStartTime ?: "-") + " - " + (signDetail.attendOutEndTime ?: "-")
        // The field is shown only when the series has a password, but sign reads its text whether
        // the field is shown or not.
        findViewById<View>(R.id.offline_sign_password).visibility = if (Utils.isEmpty(signDetail.password)) View.GONE else View.VISIBLE
        val signIn = findViewById<TextView>(R.id.offline_sign_in)
        val signOut = findViewById<TextView>(R.id.offline_sign_out)
        signIn.visibility = if (signDetail.isCanAttendIn == 1 && signDetail.isAttendIn == 0) View.VISIBLE else View.GONE
        signOut.visibility = if (signDetail.isCanAttendOut == 1 && signDetail.isAttendOut == 0) View.VISIBLE else View.GONE
        signIn.setOnClickListener { sign(3) }
        signOut.setOnClickListener { sign(4) }
        val settings = findViewById<View>(R.id.offline_sign_settings)
        settings.visibility = if (signDetail.isAdmin == 1) View.VISIBLE else View.GONE
        settings.setOnClickListener { signDetail.contentId?.let { OfflineUtils.openSignManagementDetail(it) } }
    }

    /** type 3 signs in, 4 signs out. */
    private fun sign(type: Int) {
        // The position is read when a button is tapped, and element 0 is sent under lat and
        // element 1 under lng.
        val lngAndLat = GPSUtils.getInstance(mbContext).lngAndLat
        val params = mutableMapOf<String, Any>()
        params["type"] = type
        params["lat"] = lngAndLat[0]
        params["lng"] = lngAndLat[1]
        params["password"] = findViewById<EditText>(R.id.offline_sign_password).text.toString().trim()
        Alert.getInstance().showDialog()
        // trainingId and seriesId are formatted into MY_OPT_SIGN in that order.
        HttpUtil.post(String.format(ApiSuffix.MY_OPT_SIGN, signDetail.trainingId, signDetail.seriesId), params, object : JsonHttpHandler() {
            // every answer of the server, JSON or plain
            override fun onSuccessForever(statusCode: Int, responseString: String?) {
                super.onSuccessForever(statusCode, responseString)
                EventBus.getDefault().post(EventRefreshSign())
                EventBus.getDefault().post(EventRefresh())
                finish()
            }

            // Hides the dialog that sign showed before the request; the page closes only from
            // onSuccessForever.
            override fun onFinish() {
                super.onFinish()
                Alert.getInstance().hideDialog()
            }
        })
    }
}
