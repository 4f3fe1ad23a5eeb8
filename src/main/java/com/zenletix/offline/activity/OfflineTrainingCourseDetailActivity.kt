package com.zenletix.offline.activity

import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenletix.R
import com.zenletix.offline.adapter.OffLineDetailAttachmentAdapter
import com.zenletix.offline.bean.AttachementsBean
import com.zenletix.offline.bean.EventOpenReword
import com.zenletix.offline.bean.EventRefresh
import com.zenletix.offline.bean.MyTrainingCourseDetailBean
import com.zenletix.offline.presenter.OfflineTrainingCourseDetailPresenter
import com.zenletix.offline.utils.OfflineUtils
import com.zenletix.offline.view.IOffLineTrainingCourseDetailView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent
import com.zalterix.base.frame.utils.ApiDomainUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.alert.Alert
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

import org.greenrobot.eventbus.EventBus

import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatButton

class OfflineTrainingCourseDetailActivity : BaseActivity(), IOffLineTrainingCourseDetailView {
    /**
     * The presenter is created at field initialization, before onCreate, with this activity as its
     * view.
     */
    private val detailPresenter: OfflineTrainingCourseDetailPresenter =
        OfflineTrainingCourseDetailPresenter(this)
    private val adapter: OffLineDetailAttachmentAdapter = OffLineDetailAttachmentAdapter()

    private var detailBean: MyTrainingCourseDetailBean? = null

    private var isSelfFinish: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, so the traced span covers the base class setup and
        // layout inflation.
        NBSTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_course_detail)
        setToolbarTitle(resources.getString(R.string.ot_coursedetail_trainingcourse))
        (intent.getSerializableExtra("offlineDetail") as MyTrainingCourseDetailBean?)?.run {
            detailBean = this
            getCourseDetail(this)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun getCourseDetail(detailBean: MyTrainingCourseDetailBean) {
        // Only attendStatus 1 fills the detail view; any other value shows the empty state.
        if (detailBean.attendStatus == 1) {
            findViewById<AutoRelativeLayout>(R.id.course_info_root).visibility = View.VISIBLE
            findViewById<AutoLinearLayout>(R.id.course_info_empty).visibility = View.GONE
            findViewById<TextView>(R.id.offline_course_name).text = detailBean.name

            var startTime = detailBean.startTime
            var endTime = detailBean.endTime
            // This drops the text after the last colon, for example "08:30:00" becomes "08:30"; a
            // colon only at position 0 leaves the value unchanged.
            if (!Utils.isEmpty(startTime) && startTime!!.indexOf(":") > 0) {
                startTime = startTime.substring(0, startTime.lastIndexOf(":"))
            }
            if (!Utils.isEmpty(endTime) && endTime!!.indexOf(":") > 0) {
                endTime = endTime.substring(0, endTime.lastIndexOf(":"))
            }

            var timeStr = ""
            if (!Utils.isEmpty(startTime)) {
                timeStr += startTime
            }
            // The separator is added only with an end time, so a missing start time leaves the
            // text starting with the separator.
            if (!Utils.isEmpty(endTime)) {
                timeStr += " " + mbContext.getString(R.string.common_to) + " " + endTime
            }
            findViewById<TextView>(R.id.offline_course_time).text = timeStr

            // The address is hidden only when all three parts are empty; otherwise the parts are
            // joined with no separator and a null part adds nothing.
            if (Utils.isEmpty(detailBean.province) && Utils.isEmpty(detailBean.city) && Utils.isEmpty(
                    detailBean.courseAddress
                )
            ) {
                findViewById<AutoLinearLayout>(R.id.offline_course_address_layout).visibility =
                    View.GONE
            } else {
                findViewById<AutoLinearLayout>(R.id.offline_course_address_layout).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.offline_course_address_text).text =
                    (detailBean.province ?: "") +
                    (detailBean.city ?: "") + (detailBean.courseAddress ?: "")
            }

            if (Utils.isEmpty(detailBean.courseDesc)) {
                findViewById<AutoLinearLayout>(R.id.offline_course_summary_layout).visibility =
                    View.GONE
                findViewById<View>(R.id.offline_course_summary_view).visibility = View.GONE
            } else {
                findViewById<AutoLinearLayout>(R.id.offline_course_summary_layout).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.offline_course_summary_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.offline_course_summary).text =
                    Html.fromHtml(detailBean.courseDesc)
            }

            // only attachments with status 1 are shown
            val can = detailBean.attachements?.filter { it.status == 1 }

            // The filtered list is null only when attachements is null, so this hides the section
            // both for no attachments and for none with status 1.
            if (detailBean.attachements.isNullOrEmpty() || can.isNullOrEmpty()) {
                findViewById<AutoLinearLayout>(R.id.offline_course_attachment_layout).visibility =
                    View.GONE
                findViewById<View>(R.id.offline_course_attachment_view).visibility = View.GONE
            } else {
                findViewById<AutoLinearLayout>(R.id.offline_course_attachment_layout).visibility =
                    View.VISIBLE
                findViewById<View>(R.id.offline_course_attachment_view).visibility = View.VISIBLE

                // Nested scrolling is turned off so the list does not scroll on its own inside the
                // page.
                findViewById<RecyclerView>(R.id.offline_course_attachment).isNestedScrollingEnabled =
                    false
                adapter.setNewData(can)
                // This lambda parameter shadows the field; the item comes from the data of the
                // clicked adapter, which is the filtered list.
                adapter.setOnItemClickListener { adapter, _, position ->
                    val attachementsBean = adapter.data[position] as AttachementsBean
                    OfflineUtils.openAttach(attachementsBean)
                    LogSubmit.getInstance().setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_ATTACHMENT)
                }
                findViewById<RecyclerView>(R.id.offline_course_attachment).adapter = adapter
            }

            if (Utils.isEmpty(detailBean.teacherId)) {
                findViewById<AutoLinearLayout>(R.id.offline_course_teacher_layout).visibility =
                    View.GONE
            } else {
                findViewById<AutoLinearLayout>(R.id.offline_course_teacher_layout).visibility =
                    View.VISIBLE
                Utils.loadImg(
                    mbContext,
                    detailBean.teacherImageUrl,
                    findViewById<ImageView>(R.id.offline_course_teacher_head),
                    true
                )
                findViewById<TextView>(R.id.offline_course_teacher_name).text =
                    detailBean.teacherName
                // An empty description is set as plain empty text, so Html.fromHtml is only given
                // non-empty input.
                findViewById<TextView>(R.id.offline_course_teacher_desc).text =
                    if (Utils.isEmpty(detailBean.teacherDes)) "" else Html.fromHtml(
                        detailBean.teacherDes
                    )
            }

            if (!Utils.isEmpty(detailBean.questionnaireId)) {
                findViewById<AutoLinearLayout>(R.id.offline_course_bottom).visibility = View.VISIBLE
                findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).visibility =
                    View.VISIBLE
                // Status 0 offers evaluating; any other value shows the evaluated style and text.
                if (detailBean.questionnaireStatus == 0) {
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).text =
                        resources.getString(R.string.ot_coursedetail_evaluate)
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).background =
                        SkinCompatResources.getDrawable(
                            mbContext,
                            R.drawable.detail_bottom_btn_bg
                        )
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // The status is read again when clicked, not when the listener was
                                // attached, so a later change to this bean's status switches the
                                // click to the view-result page.
                                if (detailBean.questionnaireStatus == 1) {
                                    EventBus.getDefault()
                                        .post(
                                            OpenKnowledgeEvent(
                                                ApiDomainUtils.getInstance().apiDomain.mainWebDomain
                                                        + "o/#/app/question/transfer/detail?isScan=2&" +
                                                        "tid=" + detailBean.id,
                                                "webview", "", false, false, true
                                            )
                                        )
                                    LogSubmit.getInstance()
                                        .setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LOOK_APPRAISAL)
                                } else {
                                    // A training status above 1 blocks evaluating before the sign
                                    // check is reached, so an ended training shows the plan-over
                                    // toast even for unsigned users.
                                    if (detailBean.trainingStatus > 1) {
                                        Alert.getInstance()
                                            .showToast(resources.getString(R.string.ot_plan_over))
                                        return
                                    } else {
                                        if (detailBean.signStatus != 0) {
                                            Alert.getInstance()
                                                .showToast(resources.getString(R.string.ot_coursedetail_signtoeval))
                                            return
                                        } else {
                                            EventBus.getDefault()
                                                .post(
                                                    OpenKnowledgeEvent(
                                                        ApiDomainUtils.getInstance().apiDomain.mainWebDomain
                                                                + "o/#/app/question/transfer/do?" +
                                                                "tid=" + detailBean.id + "&isScan=2",
                                                        "webview", "", false, false, true
                                                    )
                                                )
                                            LogSubmit.getInstance()
                                                .setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_DO_APPRAISAL)
                                        }
                                    }
                                }
                            }
                        })
                } else {
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).background =
                        SkinCompatResources.getDrawable(
                            mbContext,
                            R.drawable.detail_bottom_btn_bg_tm
                        )
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).text =
                        resources.getString(R.string.ot_coursedetail_evaluated)
                    findViewById<SkinCompatButton>(R.id.offline_course_bottom_btn).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // In the evaluated state a click opens the result page only for
                                // status exactly 1; any other non-zero status does nothing.
                                if (detailBean.questionnaireStatus == 1) {
                                    EventBus.getDefault()
                                        .post(
                                            OpenKnowledgeEvent(
                                                ApiDomainUtils.getInstance().apiDomain.mainWebDomain
                                                        + "o/#/app/question/transfer/detail?isScan=2&" +
                                                        "tid=" + detailBean.id,
                                                "webview", "", false, false, true
                                            )
                                        )
                                    LogSubmit.getInstance()
                                        .setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LOOK_APPRAISAL)
                                }
                            }
                        })
                }
            } else {
                // The bottom bar is hidden when there is no questionnaire, unless the iso2o extra
                // re-shows it below.
                findViewById<AutoLinearLayout>(R.id.offline_course_bottom).visibility = View.GONE
            }

            // This must stay after the questionnaire block: it re-shows the bottom bar even when
            // an empty questionnaireId hid it, so the sign entry stays reachable.
            if (intent.getBooleanExtra("iso2o", false)) {
                findViewById<AutoLinearLayout>(R.id.offline_course_bottom).visibility = View.VISIBLE
                findViewById<AutoRelativeLayout>(R.id.offline_bottom_sign).visibility =
                    View.VISIBLE
                findViewById<AutoRelativeLayout>(R.id.offline_bottom_sign).setOnClickListener(
                    object :
                        View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // The sign page opens only when both seriesId and trainingId are
                            // present; otherwise the click does nothing.
                            detailBean.seriesId?.let { seriesId ->
                                detailBean.trainingId?.let { trainingId ->
                                    OfflineUtils.openSignDetail(trainingId, seriesId)
                                }
                            }
                        }
                    })
            }

            // The listener is set even when the button is hidden below; a training status above 1
            // shows the plan-over toast instead of posting the reward event.
            findViewById<SkinCompatButton>(R.id.offline_course_teacher_reward).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (detailBean.trainingStatus > 1) {
                            Alert.getInstance().showToast(resources.getString(R.string.ot_plan_over))
                            return
                        } else {
                            EventBus.getDefault()
                                .post(
                                    EventOpenReword(
                                        detailBean.id,
                                        detailBean.teacherImageUrl,
                                        detailBean.teacherName
                                    )
                                )
                            LogSubmit.getInstance()
                                .setLogBody(LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_REWARD)
                        }
                    }
                })
            // Only teacher type 1 keeps the reward button; nothing here sets it visible, so it
            // keeps the layout's default visibility.
            if (detailBean.teacherType != 1) {
                findViewById<SkinCompatButton>(R.id.offline_course_teacher_reward).visibility = View.GONE
            }

            // A zero value hides the label; otherwise the label is the number followed by the
            // unit, for example 5 becomes "5" plus the points text.
            if (detailBean.point == 0) {
                findViewById<TextView>(R.id.offline_course_reward_credits).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.offline_course_reward_credits).text =
                    detailBean.point.toString() + resources.getString(R.string.common_points)
            }
            if (detailBean.studyScore == 0) {
                findViewById<TextView>(R.id.offline_course_reward_score).visibility =
                    View.GONE
            } else {
                findViewById<TextView>(R.id.offline_course_reward_score).text =
                    detailBean.studyScore.toString() + resources.getString(R.string.common_credits)
            }
            if (detailBean.classHour == 0) {
                findViewById<TextView>(R.id.offline_course_reward_hour).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.offline_course_reward_hour).text =
                    detailBean.classHour.toString() + resources.getString(R.string.common_periods)
            }
            // This reads the visibility set by the three checks above, so it must run after them;
            // the award section is hidden only when all three values are zero.
            if (findViewById<TextView>(R.id.offline_course_reward_credits).visibility == View.GONE &&
                findViewById<TextView>(R.id.offline_course_reward_score).visibility == View.GONE &&
                findViewById<TextView>(R.id.offline_course_reward_hour).visibility == View.GONE
            ) {
                findViewById<AutoLinearLayout>(R.id.offline_course_award_layout).visibility =
                    View.GONE
                findViewById<View>(R.id.offline_course_award_view).visibility = View.GONE
            }
        } else {
            findViewById<AutoRelativeLayout>(R.id.course_info_root).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.course_info_empty).visibility = View.VISIBLE
        }
    }

    override fun onEventBase(event: Any?) {
        super.onEventBase(event)
        when (event) {
            is EventRefresh -> if (!isSelfFinish) detailBean?.run {
                id?.run { detailPresenter.getCourseDetail(this) }
            }
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_OFFLINE_TRAINING_COURSE_DETAIL)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is set before the refresh is posted so that, if this instance still receives
        // its own EventRefresh, onEventBase skips the reload instead of fetching again for a
        // closing screen.
        isSelfFinish = true
        EventBus.getDefault().post(EventRefresh())
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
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
}
