package com.zenletix.offline.activity

import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.Manifest
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import cn.qqtheme.framework.picker.DateTimePicker
import com.amap.api.services.core.PoiItem
import com.zenletix.R
import com.zenletix.offline.adapter.OfflineTrainingLocationListAdapter
import com.zenletix.offline.bean.EventRefreshSign
import com.zenletix.offline.bean.MyTrainingSignManagementInfo
import com.zenletix.offline.bean.MyTrainingSignManagementInfo.CoordinateListBean
import com.zenletix.offline.presenter.OffLineTrainingSignManagementPresenter
import com.zenletix.offline.view.IOffLineTrainingSignManagementView
import com.zenletix.offline.weight.LastLineNoSpaceTextView
import com.zenletix.offline.weight.RulerView
import com.zenletix.offline.weight.SignManagementDateTimePicker
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.utils.LanguageUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.log.alert.ToastUtils
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener
import com.zalterix.sdk.gdmap.logic.MapHelper
import com.zalterix.sdk.permission.YXTPermissionsBuilder
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener
import com.zhy.autolayout.AutoLinearLayout
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatTextView

class OfflineTrainingSignManagementActivity:BaseActivity(), IOffLineTrainingSignManagementView {
    private val punctual_sign_start_time_view: LastLineNoSpaceTextView by lazy { findViewById<LastLineNoSpaceTextView>(R.id.punctual_sign_start_time_view) }
    private val punctual_sign_end_time_view: LastLineNoSpaceTextView by lazy { findViewById<LastLineNoSpaceTextView>(R.id.punctual_sign_end_time_view) }
    private val sign_off_start_time_view: LastLineNoSpaceTextView by lazy { findViewById<LastLineNoSpaceTextView>(R.id.sign_off_start_time_view) }
    private val sign_off_end_time_view: LastLineNoSpaceTextView by lazy { findViewById<LastLineNoSpaceTextView>(R.id.sign_off_end_time_view) }
    private val password_edit: EditText by lazy { findViewById<EditText>(R.id.password_edit) }
    private val late_sign_ruler_view: RulerView by lazy { findViewById<RulerView>(R.id.late_sign_ruler_view) }
    private val location_list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.location_list) }
    private val punctual_sign: View by lazy { findViewById<View>(R.id.punctual_sign) }
    private val late_sign: View by lazy { findViewById<View>(R.id.late_sign) }
    private val sign_off: View by lazy { findViewById<View>(R.id.sign_off) }
    private val add_location_layout: View by lazy { findViewById<View>(R.id.add_location_layout) }
    private val management_commit: View by lazy { findViewById<View>(R.id.management_commit) }
    private var detail: Serializable? = null
    private var signManagementDetail = MyTrainingSignManagementInfo()
    private val lateSignTimePattern = "yyyy/MM/dd HH:mm"
    private val serverTimePattern = "yyyy-MM-dd HH:mm:ss"
    private val coordinateList = mutableListOf<CoordinateListBean>()
    private var adapter: OfflineTrainingLocationListAdapter? = null
    private val locationListMaxCount = 3
    private val signManagementPresenter: OffLineTrainingSignManagementPresenter by lazy{
        OffLineTrainingSignManagementPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_sign_management)
        // Without this extra, the screen fills in default times instead of saved ones. Any other
        // Serializable type fails the cast below.
        detail = intent.getSerializableExtra("signManagementDetail")
        detail?.let {
            signManagementDetail = it as MyTrainingSignManagementInfo
        }
        setToolbarTitle(resources.getString(R.string.ot_btn_attendancesetting))
        MapHelper.getIns().onCreate(this)
        // Listeners are attached before initView fills in the values.
        initListener()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Logs an access on every resume, not just the first.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_OFFLINE_TRAINING_SIGNMANAGER)
    }

    private fun initView() {
        detail?.let {
            if (Utils.isEmpty(signManagementDetail.attendInStartTime)) {//签到开始时间
                updateTimeText(null, punctual_sign_start_time_view)
            }else{
                updateTimeText(signManagementDetail.attendInStartTime, punctual_sign_start_time_view)
            }

            if (Utils.isEmpty(signManagementDetail.attendInEndTime)) {
                updateTimeText(null, punctual_sign_end_time_view)
            }else{
                updateTimeText(signManagementDetail.attendInEndTime, punctual_sign_end_time_view)
            }

            if (Utils.isEmpty(signManagementDetail.attendOutStartTime)) {
                updateTimeText(null, sign_off_start_time_view)
            }else{
                updateTimeText(signManagementDetail.attendOutStartTime, sign_off_start_time_view)
            }

            if (Utils.isEmpty(signManagementDetail.attendOutEndTime)) {
                updateTimeText(null, sign_off_end_time_view)
            }else{
                updateTimeText(signManagementDetail.attendOutEndTime, sign_off_end_time_view)
            }
        } ?: run {
            //打开界面默认时间
            updateTimeText(Utils.formatDataCustom(
                Date(System.currentTimeMillis()),//当前签到开始时间
                serverTimePattern), punctual_sign_start_time_view)

            // This call also stores attendInEndTime on the model, so the check below sees a value.
            // Keep these four calls in order: each default is derived from the one set just before
            // it.
            updateTimeText(Utils.formatDataCustom(
                Date(System.currentTimeMillis() + 15 * 60 * 1000),//当前签到结束时间
                serverTimePattern), punctual_sign_end_time_view)

            if (!Utils.isEmpty(signManagementDetail.attendInEndTime)){
                // Sign-off start defaults to one minute after the sign-in end plus the late
                // allowance. For example, an end of 10:15 with eoflateTimes 10 gives 10:26.
                val signOffStartTime: Long = (Utils.formateString2Date(signManagementDetail.attendInEndTime)!!.time) + 1 * (signManagementDetail.eoflateTimes * 60 * 1000) + 60 * 1000
                updateTimeText(Utils.formatDataCustom(
                    Date(signOffStartTime),//签退开始时间（默认签到结束时间+1个迟到时长+1分钟）
                    serverTimePattern), sign_off_start_time_view)
            }else{
                updateTimeText(Utils.formatDataCustom(
                    Date(System.currentTimeMillis()),//当前签退开始时间
                    serverTimePattern), sign_off_start_time_view)
            }

            // Reads attendOutStartTime, which was stored by the call just above. With a 10:25
            // sign-off start this gives a 10:40 sign-off end.
            val signOffEndTime: Long = (Utils.formateString2Date(signManagementDetail.attendOutStartTime)!!.time) + 15 * 60 * 1000
            updateTimeText(Utils.formatDataCustom(
                Date(signOffEndTime),//签退结束时间（默认签退开始时间+15分钟）
                serverTimePattern), sign_off_end_time_view)
        }

        signManagementDetail.password?.let{
            password_edit.setText(it)
        }

        // Opens on the on-time sign-in tab whatever values were loaded.
        changeTextBg(R.id.punctual_sign)
        late_sign_ruler_view.setCurrentIndex(signManagementDetail.eoflateTimes)

        signManagementDetail.coordinateList?.let{
            coordinateList.addAll(it)
            // Keeps only the last three saved locations by dropping from the front. With five
            // entries, two removals at index 0 leave the original entries 3 to 5.
            if (coordinateList.size>locationListMaxCount){//如果大于限制值，删除对应条数。
                val itemCount = coordinateList.size-locationListMaxCount
                for (i in 0 until itemCount){
                    coordinateList.removeAt(0)
                }
            }
        }
        adapter = OfflineTrainingLocationListAdapter(coordinateList)
        location_list.adapter = adapter
        // After an item is deleted, the add button may need to reappear below the cap.
        adapter?.setOnItemDeleteListener(object : OfflineTrainingLocationListAdapter.OnItemDeleteListener {
            override fun onItemDelete() {
                isShowAddLocationLayout()
            }

        })
        isShowAddLocationLayout()
    }

    private fun initListener() {
        punctual_sign.setOnClickListener {
            changeTextBg(R.id.punctual_sign)
        }
        late_sign.setOnClickListener {
            // The late tab is shown only when both sign-in bounds exist, because the late range is
            // measured from the sign-in end.
            if (!Utils.isEmpty(signManagementDetail.attendInStartTime) && !Utils.isEmpty(signManagementDetail.attendInEndTime)){
                changeTextBg(R.id.late_sign)
            }else{
                ToastUtils.showToast(this,resources.getString(R.string.ot_sign_tip_wholesigninrange),Toast.LENGTH_SHORT).show()
            }
        }
        sign_off.setOnClickListener {
            changeTextBg(R.id.sign_off)
        }

        punctual_sign_start_time_view.setOnClickListener {
            showTimePickerView(punctual_sign_start_time_view)
        }
        punctual_sign_end_time_view.setOnClickListener {
            showTimePickerView(punctual_sign_end_time_view)
        }
        sign_off_start_time_view.setOnClickListener {
            showTimePickerView(sign_off_start_time_view)
        }
        sign_off_end_time_view.setOnClickListener {
            showTimePickerView(sign_off_end_time_view)
        }

        add_location_layout.setOnClickListener {
            requestLocationPermission()
        }
        management_commit.setOnClickListener {
            if (canCommitManagementData()){
                val params = mutableMapOf<String, Any>()
                params["trainingId"] = signManagementDetail.trainingId?:""
                params["name"] = signManagementDetail.name?:""//活动名称
                // The password is sent only when it is non-blank after trimming; otherwise the key
                // is left out.
                if (!Utils.isEmpty(password_edit.text.toString().trim())){
                    params["password"] = password_edit.text.toString().trim()
                }
                if (coordinateList.size>0){
                    val coordinateSb = StringBuilder()
                    val addressSb = StringBuilder()
                    for (index in 0 until coordinateList.size){
                        val bean = coordinateList[index]
                        coordinateSb.append(bean.lat)
                        coordinateSb.append(",")
                        coordinateSb.append(bean.lng)
                        addressSb.append(bean.name)
                        if (index != coordinateList.size-1){
                            // Coordinates and addresses use the same "&;" separator, so the i-th
                            // address belongs to the i-th "lat,lng" pair. Two points give
                            // "31.2,121.4&;31.3,121.5". No separator follows the last entry.
                            coordinateSb.append("&;")
                            addressSb.append("&;")
                        }
                    }
                    // coordinate and address are both left out when the list is empty, while
                    // isUpdateAddress is still sent as 1.
                    params["coordinate"] = coordinateSb.toString()
                    params["address"] = addressSb.toString()
                }
                // Unset times are sent as empty strings rather than left out.
                params["attendInStartTime"] = signManagementDetail.attendInStartTime?:""
                params["attendInEndTime"] = signManagementDetail.attendInEndTime?:""
                params["eoflateTimes"] = signManagementDetail.eoflateTimes
                params["attendOutStartTime"] = signManagementDetail.attendOutStartTime?:""
                params["attendOutEndTime"] = signManagementDetail.attendOutEndTime?:""

                params["isUpdateAddress"] = 1

                params["isBindContent"] = 0//isBindContent 是否绑定学习内容：1绑定，0不绑定
                // A missing seriesId is sent as an empty string.
                signManagementPresenter.commitSignManagementInfo(signManagementDetail.seriesId?:"",params)
                LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_SIGNMANAGER_SUBMIT)
            }
        }

        late_sign_ruler_view.setOnSelectListener(object : RulerView.OnRulerSelectListener{
            override fun onSelect(value: String) {
                // Assumes the ruler reports whole minutes as a numeric string; a non-numeric value
                // throws here.
                signManagementDetail.eoflateTimes = value.toInt()
                val lastSignTime = findViewById<SkinCompatTextView>(R.id.late_sign_time_view)
                lastSignTime.text = value
                updateLateSignRangeView()
            }

        })
    }

    /**
     * Checks run in a fixed order and the first failure shows one toast. The order is: sign-in
     * pair complete, sign-in end after start, sign-off pair complete, sign-off start after sign-in
     * end, sign-off start after the late window, sign-off end after start, and finally at least
     * one time set. Every comparison is strict. A non-empty time that formateString2Date cannot
     * parse fails at its !!.
     */
    private fun canCommitManagementData(): Boolean {
        if ((!Utils.isEmpty(signManagementDetail.attendInStartTime) && Utils.isEmpty(signManagementDetail.attendInEndTime))
                || (Utils.isEmpty(signManagementDetail.attendInStartTime) && !Utils.isEmpty(signManagementDetail.attendInEndTime))){//签到的开始时间和结束时间不能只选择一个
            val signTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_wholesigninrange),Toast.LENGTH_SHORT)
            signTip.show()
            return false
        }else if (!Utils.isEmpty(signManagementDetail.attendInStartTime) && !Utils.isEmpty(signManagementDetail.attendInEndTime)
                && Utils.formateString2Date(signManagementDetail.attendInEndTime)!!.time <= Utils.formateString2Date(signManagementDetail.attendInStartTime)!!.time){//签到的结束时间大于开始时间
            val signTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_signin_endgreaterthanstart),Toast.LENGTH_SHORT)
            signTip.show()
            return false
        }

        if ((!Utils.isEmpty(signManagementDetail.attendOutStartTime) && Utils.isEmpty(signManagementDetail.attendOutEndTime))
                || (Utils.isEmpty(signManagementDetail.attendOutStartTime) && !Utils.isEmpty(signManagementDetail.attendOutEndTime))){//签退的开始时间和结束时间不能只选择一个
            val signOffTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_wholesignoutrange),Toast.LENGTH_SHORT)
            signOffTip.show()
            return false
        }else if (!Utils.isEmpty(signManagementDetail.attendOutStartTime) && !Utils.isEmpty(signManagementDetail.attendOutEndTime) && !Utils.isEmpty(signManagementDetail.attendInEndTime)
                && Utils.formateString2Date(signManagementDetail.attendOutStartTime)!!.time <= Utils.formateString2Date(signManagementDetail.attendInEndTime)!!.time){//如果有签退时间，签退的开始时间大于签到的结束时间
            val signOffTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_signoutstartlessthansigninend),Toast.LENGTH_SHORT)
            signOffTip.show()
            return false
        }else if (!Utils.isEmpty(signManagementDetail.attendOutStartTime) && !Utils.isEmpty(signManagementDetail.attendOutEndTime) && !Utils.isEmpty(signManagementDetail.attendInEndTime) && signManagementDetail.eoflateTimes != 0
                && Utils.formateString2Date(signManagementDetail.attendOutStartTime)!!.time <=
                Utils.formateString2Date(signManagementDetail.attendInEndTime)!!.time + signManagementDetail.eoflateTimes * (60 * 1000)){ //迟到的结束时间小于签退的开始时间
            val signOffTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_signoutstartlessthanlate),Toast.LENGTH_SHORT)
            signOffTip.show()
            return false
        }else if (!Utils.isEmpty(signManagementDetail.attendOutStartTime) && !Utils.isEmpty(signManagementDetail.attendOutEndTime) && Utils.formateString2Date(signManagementDetail.attendOutEndTime)!!.time <= Utils.formateString2Date(signManagementDetail.attendOutStartTime)!!.time){//签退开始时间大于结束时间
            val signOffTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_tip_signout_endgreaterthanstart),Toast.LENGTH_SHORT)
            signOffTip.show()
            return false
        }

        if (Utils.isEmpty(signManagementDetail.attendInStartTime)
                && Utils.isEmpty(signManagementDetail.attendInEndTime)
                && Utils.isEmpty(signManagementDetail.attendOutStartTime)
                && Utils.isEmpty(signManagementDetail.attendOutEndTime)){ //所有时间为空时提示
            val signTip: Toast = ToastUtils.showToast(this, resources.getString(R.string.ot_sign_notime),Toast.LENGTH_SHORT)
            signTip.show()
            return false
        }

        return true
    }

    private fun updateLateSignRangeView() {
        if (!Utils.isEmpty(signManagementDetail.attendInEndTime)){
            val lastSignRangeView = findViewById<TextView>(R.id.late_sign_time_range_view)
            val lastSginTime = resources.getString(R.string.ot_sign_late) + "："
            val plusEndTime = "-"
            // Shows "late: end - end + eoflateTimes minutes" in lateSignTimePattern. A 10:00 end
            // with 15 minutes shows 10:00 - 10:15 on that date.
            lastSignRangeView.text = lastSginTime + formatStringToString(signManagementDetail.attendInEndTime, serverTimePattern, lateSignTimePattern) + " " + plusEndTime + " " + Utils.formatDataCustom(Date(Utils.formateString2Date(signManagementDetail.attendInEndTime)!!.time + signManagementDetail.eoflateTimes * (60 * 1000)), lateSignTimePattern)
        }else{
            val lastSignRangeView = findViewById<TextView>(R.id.late_sign_time_range_view)
            val lastSginTime = resources.getString(R.string.ot_sign_late) + "："
            val plusEndTime = "-"
            // Without a sign-in end, only the label and the dash are shown.
            lastSignRangeView.text = lastSginTime + " " + plusEndTime + " "
        }
    }

    /**
     * Visibility follows the list size alone; call this after every add or delete.
     */
    fun isShowAddLocationLayout(){
        // The add button is the only way to add a location, so hiding it at three entries caps the
        // list at locationListMaxCount.
        if (coordinateList.size >= locationListMaxCount){
            add_location_layout.visibility = View.GONE
        }else{
            add_location_layout.visibility = View.VISIBLE
        }
    }

    /**
     * Exactly one tab is highlighted and exactly one detail panel is visible at a time.
     */
    private fun changeTextBg(viewId: Int) {
        when (viewId) {
            R.id.punctual_sign -> {
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setTextColor(Color.WHITE)
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_select_bg)
                findViewById<SkinCompatTextView>(R.id.late_sign).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.late_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<SkinCompatTextView>(R.id.sign_off).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.sign_off).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<AutoLinearLayout>(R.id.punctual_sign_detail).visibility = View.VISIBLE
                findViewById<AutoLinearLayout>(R.id.late_sign_detail).visibility = View.GONE
                findViewById<AutoLinearLayout>(R.id.sign_off_detail).visibility = View.GONE
            }
            R.id.late_sign -> {
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<SkinCompatTextView>(R.id.late_sign).setTextColor(Color.WHITE)
                findViewById<SkinCompatTextView>(R.id.late_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_select_bg)
                findViewById<SkinCompatTextView>(R.id.sign_off).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.sign_off).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<AutoLinearLayout>(R.id.punctual_sign_detail).visibility = View.GONE
                findViewById<AutoLinearLayout>(R.id.late_sign_detail).visibility = View.VISIBLE
                findViewById<AutoLinearLayout>(R.id.sign_off_detail).visibility = View.GONE
            }
            R.id.sign_off -> {
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setTextColor(resources.getColor( R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.punctual_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<SkinCompatTextView>(R.id.late_sign).setTextColor(resources.getColor(R.color.color_333333))
                findViewById<SkinCompatTextView>(R.id.late_sign).setBackgroundResource(R.drawable.offline_sign_management_tab_not_select_bg)
                findViewById<SkinCompatTextView>(R.id.sign_off).setTextColor(Color.WHITE)
                findViewById<SkinCompatTextView>(R.id.sign_off).setBackgroundResource(R.drawable.offline_sign_management_tab_select_bg)
                findViewById<AutoLinearLayout>(R.id.punctual_sign_detail).visibility = View.GONE
                findViewById<AutoLinearLayout>(R.id.late_sign_detail).visibility = View.GONE
                findViewById<AutoLinearLayout>(R.id.sign_off_detail).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示时间控件
     */
    private fun showTimePickerView(textView: TextView) {
        val picker = SignManagementDateTimePicker(this, 3)
        // Dates can be chosen only between 2000-01-01 and 2100-12-31.
        picker.setDateRangeStart(2000, 1, 1)
        picker.setDateRangeEnd(2100, 12, 31)
        picker.setTimeRangeStart(0, 0)
        picker.setTimeRangeEnd(23, 59)
        picker.setCancelText(R.string.check_checkResult_clear)
        picker.setSubmitText(R.string.common_btn_ok)
        if(textView == punctual_sign_start_time_view){
            picker.setTitleText(resources.getString(R.string.ot_sign_signinstart))
        }else if(textView == punctual_sign_end_time_view){
            picker.setTitleText(resources.getString(R.string.ot_sign_signinend))
        }else if(textView == sign_off_start_time_view){
            picker.setTitleText(resources.getString(R.string.ot_sign_signoutstart))
        }else if(textView == sign_off_end_time_view){
            picker.setTitleText(resources.getString(R.string.ot_sign_signoutend))
        }
        picker.setCancelTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setSubmitTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setPressedTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setTopLineColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setLabelTextColor(SkinCompatResources.getColor(this, R.color.skin_main_color))
        picker.setDividerVisible(false)
        val calendar = Calendar.getInstance()
        picker.setSelectedItem(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DATE],
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE]
        )
        picker.setOnDateTimePickListener(object :
            DateTimePicker.OnYearMonthDayTimePickListener {
            override fun onDateTimePicked(
                year: String,
                month: String,
                day: String,
                hour: String,
                minute: String
            ) {
                // Seconds are fixed at 00 to fit serverTimePattern ("yyyy-MM-dd HH:mm:ss"), which
                // both formatTime and formateString2Date read back.
                val time = "$year-$month-$day $hour:$minute:00"
                updateTimeText(time, textView)
            }
        })
        picker.setOnCancelListener(object : SignManagementDateTimePicker.OnCancelListener {
            override fun onCancel() {
                // The cancel button is labelled as clear, so cancelling empties the field rather
                // than leaving it unchanged.
                updateTimeText(null, textView)
            }
        })
        picker.show()
    }

    private fun updateTimeText(time: String?, textView: TextView) {
        // Both null and an empty string mean "cleared", and so does "-". A clear sets the matching
        // model field to null and shows the placeholder in grey. The initial load with empty saved
        // times also takes this path, so it logs a clear as well.
        if (Utils.isEmpty(time) || time == "-") {
            textView.setTextColor(resources.getColor(R.color.check_c9c9c9))
            when (textView) {
                findViewById<LastLineNoSpaceTextView>(R.id.punctual_sign_start_time_view) -> {
                    signManagementDetail.attendInStartTime = null
                    textView.text = resources.getString(R.string.common_tip_select) + "\n" + resources.getString(R.string.common_starttime)
                }
                findViewById<LastLineNoSpaceTextView>(R.id.punctual_sign_end_time_view) -> {
                    signManagementDetail.attendInEndTime = null
                    textView.text = resources.getString(R.string.common_tip_select) + "\n" + resources.getString(R.string.ot_sign_endtime)
                    // The late window is computed from the sign-in end, so its label must be
                    // refreshed whenever that value changes or is cleared.
                    updateLateSignRangeView()
                }
                findViewById<LastLineNoSpaceTextView>(R.id.sign_off_start_time_view) -> {
                    signManagementDetail.attendOutStartTime = null
                    textView.text = resources.getString(R.string.common_tip_select) + "\n" + resources.getString(R.string.common_starttime)
                }
                findViewById<LastLineNoSpaceTextView>(R.id.sign_off_end_time_view) -> {
                    signManagementDetail.attendOutEndTime = null
                    textView.text = resources.getString(R.string.common_tip_select) + "\n" + resources.getString(R.string.ot_sign_endtime)
                }
            }
            LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_SIGNMANAGER_CLEAR_TIME)
        } else {
            // Matching is by view identity, and the model field is set before formatting. If the
            // string does not parse under serverTimePattern, the field still keeps the raw string
            // while the label shows empty text.
            when {
                textView === findViewById<View>(R.id.punctual_sign_start_time_view) as LastLineNoSpaceTextView -> {
                    signManagementDetail.attendInStartTime = time
                }
                textView === findViewById<View>(R.id.punctual_sign_end_time_view) as LastLineNoSpaceTextView -> {
                    signManagementDetail.attendInEndTime = time
                    updateLateSignRangeView()
                }
                textView === findViewById<View>(R.id.sign_off_start_time_view) as LastLineNoSpaceTextView -> {
                    signManagementDetail.attendOutStartTime = time
                }
                textView === findViewById<View>(R.id.sign_off_end_time_view) as LastLineNoSpaceTextView -> {
                    signManagementDetail.attendOutEndTime = time
                }
            }
            textView.setTextColor(resources.getColor(R.color.c_333333))
            textView.text = formatTime(time!!)
            LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_SIGNMANAGER_SET_TIME)
        }
    }

    private fun formatTime(time: String): String {
        var date = formatStringToString(time,
            serverTimePattern, "MM-dd-EE-HH-mm")
        // An unparsable time yields an empty label rather than an error.
        if(Utils.isEmpty(date)){
            return ""
        }
        // Splitting "MM-dd-EE-HH-mm" on "-" gives month, day, weekday, hour and minute. For
        // example, "03-05-<weekday>-09-30" becomes "03<month>05<day> <weekday>", then a new line,
        // then "09:30". Fewer than five parts yields "".
        var strings: List<String> = date.split("-")
        if(strings.size >= 5) {
            val sb = StringBuilder()
            sb.append(
                strings[0] + resources.getString(R.string.common_month)
                        + strings[1] + resources.getString(R.string.common_datepick_day) + " "
                        + strings[2]
            ).append("\n")
                .append(strings[3]).append(":").append(strings[4])
            date = sb.toString()
        }else{
            date = ""
        }
        return date
    }

    /**
     * 把时间字符串从一种格式转为指定格式的时间字符串
     */
    private fun formatStringToString(time: String?,
                                    pattern: String?,
                                    toPattern: String?
    ): String {
        if (Utils.isEmpty(time) || Utils.isEmpty(pattern) || Utils.isEmpty(
                toPattern
            )
        ) {
            return ""
        }
        // Both formats use the default locale. Any parse failure is logged and turned into ""
        // instead of being thrown.
        val sdf = SimpleDateFormat(pattern)
        val dateTime = SimpleDateFormat(toPattern)
        return try {
            val date: Date = sdf.parse(time)
            dateTime.format(date)
        } catch (e: Exception) {
            Log.e(e.message)
            ""
        }
    }

    private fun requestLocationPermission() {
        //权限请求
        permissionsBuilder = YXTPermissionsBuilder.Builder(this)
            .setOnGrantedListener(object : OnPermissionsGrantedListener {
                override fun onPermissionsGranted(requestCode: Int, perms: List<String>?) {
                    // A distance of 0 is treated as unset, and the map uses a 500 radius instead.
                    MapHelper.getIns().gotosetLocate(this@OfflineTrainingSignManagementActivity, null,null, getString(R.string.map_setlocation_tit_locationsetting), if(signManagementDetail.distance == 0) 500f else signManagementDetail.distance.toFloat(),true,object :OnSelectedPoiListener{
                        override fun selectedPoiCallback(location:Location?, poiItem: PoiItem?) {
                            poiItem?.let {
                                val bean = CoordinateListBean()
                                bean.name = it.title
                                bean.lat = it.latLonPoint.latitude
                                bean.lng = it.latLonPoint.longitude
                                // Duplicates are found with contains, so what counts as the same
                                // place depends on CoordinateListBean's equals. A null poiItem
                                // adds nothing.
                                if (coordinateList.contains(bean)){
                                    ToastUtils.showToast(this@OfflineTrainingSignManagementActivity,
                                        resources.getString(R.string.ot_sign_location_same)
                                        ,Toast.LENGTH_SHORT).show()
                                }else{
                                    coordinateList.add(bean)
                                    adapter?.setNewData(coordinateList)
                                    isShowAddLocationLayout()
                                }
                            }
                        }
                    })
                }
            })
            .setRationale4NeverAskAgain(
                if (LanguageUtils.isEnglish())
                    String.format(
                        getString(R.string.permission_tips),
                        getString(R.string.common_locationservice),getString(R.string.app_name),
                        getString(R.string.app_name)
                    ) else
                    String.format(getString(R.string.permission_tips), getString(R.string.app_name),
                        getString(R.string.common_locationservice), getString(R.string.app_name))
            ) // never ask again setting
            .setRequestCode(231).build()
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_SIGNMANAGER_ADD_FENCE)
    }

    /**
     * 提交签到管理信息成功
     */
    override fun commitSignManagementInfoSuccessful() {
        // Finishing leads to onDestroy, which posts the refresh event.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, including a back press without submitting, so listeners refresh
        // whether or not anything was saved.
        EventBus.getDefault().post(EventRefreshSign())
    }
}
