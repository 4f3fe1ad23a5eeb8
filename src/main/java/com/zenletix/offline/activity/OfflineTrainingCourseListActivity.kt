package com.zenletix.offline.activity

import com.zalterix.base.frame.pulltorefresh.YXTPullToRefreshLayout
import android.widget.TextView
import android.view.ViewGroup
import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.zenletix.R
import com.zenletix.offline.adapter.OffLineTrainingCourseLeftAdapter
import com.zenletix.offline.adapter.OfflineTrainingCourseListAdapter
import com.zenletix.offline.bean.EventOpenChatGroup
import com.zenletix.offline.bean.EventRefresh
import com.zenletix.offline.bean.MyTrainingCanSignInfo
import com.zenletix.offline.bean.MyTrainingCourseLeftBean
import com.zenletix.offline.bean.MyTrainingCourseListBean
import com.zenletix.offline.presenter.OffLineTrainingCourseListPresenter
import com.zenletix.offline.utils.OfflineUtils
import com.zenletix.offline.utils.TopLinearSmoothScroller
import com.zenletix.offline.view.IOffLineTrainingCourseListView
import com.zalterix.base.frame.base.BaseActivity
import com.zalterix.base.frame.bean.event.OpenKnowledgeEvent
import com.zalterix.base.frame.pulltorefresh.PtrDefaultHandler
import com.zalterix.base.frame.pulltorefresh.PtrFrameLayout
import com.zalterix.base.frame.utils.AnimationUtils
import com.zalterix.base.frame.utils.ApiDomainUtils
import com.zalterix.base.frame.utils.GPSUtils
import com.zalterix.base.frame.utils.LanguageUtils
import com.zalterix.base.frame.utils.Utils
import com.zalterix.http.HttpUtil
import com.zalterix.http.log.LogEnum
import com.zalterix.http.log.LogSubmit
import com.zalterix.log.Log
import com.zalterix.sdk.permission.YXTPermissionsBuilder
import com.zalterix.sdk.permission.impl.OnPermissionsDeniedListener
import com.zalterix.sdk.permission.impl.OnPermissionsGrantedListener

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

import skin.support.content.res.SkinCompatResources

//线下培训课程列表
class OfflineTrainingCourseListActivity : BaseActivity(), IOffLineTrainingCourseListView {
    private val course_list_root: ViewGroup by lazy { findViewById<ViewGroup>(R.id.course_list_root) }
    private val sign_tip: ViewGroup by lazy { findViewById<ViewGroup>(R.id.sign_tip) }
    private val sign_tip_close: View by lazy { findViewById<View>(R.id.sign_tip_close) }
    private val sign_tip_sign: TextView by lazy { findViewById<TextView>(R.id.sign_tip_sign) }
    private val sign_tip_sign_text: TextView by lazy { findViewById<TextView>(R.id.sign_tip_sign_text) }
    private val course_list_filter_1: View by lazy { findViewById<View>(R.id.course_list_filter_1) }
    private val course_list_filter_2: View by lazy { findViewById<View>(R.id.course_list_filter_2) }
    private val course_list_filter_3: View by lazy { findViewById<View>(R.id.course_list_filter_3) }
    private val course_list_filter_4: View by lazy { findViewById<View>(R.id.course_list_filter_4) }
    private val course_list_filter_5: View by lazy { findViewById<View>(R.id.course_list_filter_5) }
    private val offline_course_list_refresh: YXTPullToRefreshLayout by lazy { findViewById<YXTPullToRefreshLayout>(R.id.offline_course_list_refresh) }
    private val course_list_left: RecyclerView by lazy { findViewById<RecyclerView>(R.id.course_list_left) }
    private val course_list_right: RecyclerView by lazy { findViewById<RecyclerView>(R.id.course_list_right) }
    private val course_empty: View by lazy { findViewById<View>(R.id.course_empty) }
    private val course_list: View by lazy { findViewById<View>(R.id.course_list) }
    private val course_list_left_bg_line: View by lazy { findViewById<View>(R.id.course_list_left_bg_line) }
    private val course_list_filter_all: TextView by lazy { findViewById<TextView>(R.id.course_list_filter_all) }
    private val course_list_filter_sign: TextView by lazy { findViewById<TextView>(R.id.course_list_filter_sign) }
    private val course_list_filter_course: TextView by lazy { findViewById<TextView>(R.id.course_list_filter_course) }
    private val course_list_filter_exam: TextView by lazy { findViewById<TextView>(R.id.course_list_filter_exam) }
    private val course_list_filter_comment: TextView by lazy { findViewById<TextView>(R.id.course_list_filter_comment) }
    private val course_list_filter_bg_1: View by lazy { findViewById<View>(R.id.course_list_filter_bg_1) }
    private val course_list_filter_bg_2: View by lazy { findViewById<View>(R.id.course_list_filter_bg_2) }
    private val course_list_filter_bg_3: View by lazy { findViewById<View>(R.id.course_list_filter_bg_3) }
    private val course_list_filter_bg_4: View by lazy { findViewById<View>(R.id.course_list_filter_bg_4) }
    private val course_list_filter_bg_5: View by lazy { findViewById<View>(R.id.course_list_filter_bg_5) }

    private var trainingId = ""
    private var id_2 = ""
    private var firstView = false
    private var courseListOld = arrayListOf<MyTrainingCourseListBean>()
    private var courseList = arrayListOf<MyTrainingCourseListBean>()
    private var courseLeftAdapter = OffLineTrainingCourseLeftAdapter()
    private var courseListAdapter = OfflineTrainingCourseListAdapter(arrayListOf())
    private var list = arrayListOf<MyTrainingCourseListBean.DataBean>()
    private var leftList = arrayListOf<MyTrainingCourseLeftBean>()
    //左侧列表是否被点击
    private var isLeftListTouched = false
    //右侧列表是否被点击
    private var isRightListTouched = false
    //是否需要左侧定位到右侧
    private var isNeedLocation = true
    //是否向上滑动
    private var isUpScroll = false
    private var listPresenter = OffLineTrainingCourseListPresenter(this)
    private var isShow = false
    //tab标签位置
    private var nowIndex = -1
    private var signId = ""
    //上次筛选状态
    private var lastType = -1
    private var groupId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_training_course_list)
        firstView = intent.getBooleanExtra("firstView", false)
        nowIndex = intent.getIntExtra("nowIndex", -1)
        // trainingId and id_2 fall back to "" when there is no intent. id_2 is the id used for all
        // list and sign requests.
        trainingId = if(intent!=null)intent.getStringExtra("trainingId") else ""
        id_2 = if(intent!=null)intent.getStringExtra("id") else ""
        // finish() only schedules closing, so the rest of onCreate still runs with an empty
        // trainingId.
        if(Utils.isEmpty(trainingId)){
            finish()
        }
        showImageLoading(course_list_root)
        initView()
        //获取列表
        listPresenter.getList(id_2)
        requestGPSPermission()
    }

    override fun onResume() {
        super.onResume()
        // The log body is reset on every resume, so returning here logs this page again.
        LogSubmit.getInstance().logBody = LogEnum.ACCESS_OFFLINE_TRAINING_COURSE_LIST
    }

    private fun initView() {
        showBackImg()
        showMoreImg(R.drawable.offline_details, "offlinetraining")
        setToolbarTitle(resources.getString(R.string.ot_plan_Arrangement))

        //关闭签到提示
        sign_tip_close.setOnClickListener {
            AnimationUtils.viewAnimation(sign_tip, Utils.dip2px(47f), 1, 2, false)
            isShow = false
        }
        // Each filter tab sets two values. nowIndex drives dataFilter and the tab highlight.
        // lastType is sent with the request and reused by pull-to-refresh. They differ only for
        // sign: nowIndex 3, lastType 5.
        course_list_filter_1.setOnClickListener {
            changeTextColor(R.id.course_list_filter_all)
            nowIndex = -1
            lastType = -1
            listPresenter.getList(id_2, lastType)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_ALL
        }
        course_list_filter_2.setOnClickListener {
            changeTextColor(R.id.course_list_filter_sign)
            nowIndex = 3
            lastType = 5
            listPresenter.getList(id_2, lastType)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_SIGN
        }
        course_list_filter_3.setOnClickListener {
            changeTextColor(R.id.course_list_filter_course)
            nowIndex = 0
            lastType = 0
            listPresenter.getList(id_2, lastType)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_COURSE
        }
        course_list_filter_4.setOnClickListener {
            changeTextColor(R.id.course_list_filter_exam)
            nowIndex = 1
            lastType = 1
            listPresenter.getList(id_2, lastType)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_EXAM
        }
        course_list_filter_5.setOnClickListener {
            changeTextColor(R.id.course_list_filter_comment)
            nowIndex = 2
            lastType = 2
            listPresenter.getList(id_2, lastType)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_APPAISAL
        }
        // The tab coming from the intent is highlighted. Values outside -1..3 leave the tab styles
        // untouched.
        when(nowIndex){
            -1->{
                changeTextColor(R.id.course_list_filter_all)
            }
            0 ->{
                changeTextColor(R.id.course_list_filter_course)
            }
            1->{
                changeTextColor(R.id.course_list_filter_exam)
            }
            2->{
                changeTextColor(R.id.course_list_filter_comment)
            }
            3->{
                changeTextColor(R.id.course_list_filter_sign)
            }
        }
        offline_course_list_refresh.setLastUpdateTimeRelateObject(this)
        offline_course_list_refresh.ptrHandler = object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Whether a pull can start is judged on course_list_right, not on the content view
                // passed in.
                return super.checkCanDoRefresh(frame, course_list_right, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // A refresh keeps the current filter and also asks for sign info again.
                listPresenter.getList(id_2, lastType)
                //请求签到
                requestGPSPermission()
            }
        }
        //滑动时定点
        val linearLayoutManager = object : LinearLayoutManager(this){
            // Every smoothScrollToPosition on course_list_right goes through
            // TopLinearSmoothScroller instead of the default scroller.
            override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State?, position: Int) {
                val smoothScroller: LinearSmoothScroller = TopLinearSmoothScroller(view.context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

        //签到跳转处理
        sign_tip_sign.setOnClickListener {
            OfflineUtils.openSignDetail(trainingId, signId)
            AnimationUtils.viewAnimation(sign_tip, Utils.dip2px(47f), 1, 2, false)
            isShow = false
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_SIGN
        }
        //左侧list点击事件
        courseLeftAdapter.setOnItemClickListener { _, _, position ->
            isLeftListTouched = true
            //改变左侧样式
            changeLeftItemStyle(position, true)
            LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_DATE
        }
        courseListAdapter.setOnItemClickListener { adapter, _, i ->
            when ((adapter.getItem(i) as MyTrainingCourseListBean.DataBean).type) {
                0 -> {   //课程
                    courseListAdapter.getItem(i)!!.id?.let { id ->
                        OfflineUtils.openCourseDetail(id) }
                }
                1 -> {  //考试
                    val data = "{\"id\":\"\",\"aid\":\"${courseListAdapter.getItem(i)!!.id}\",\"t\":5,\"examid\":\"${courseListAdapter.getItem(i)!!.examId}\",\"masterid\":\"${courseListAdapter.getItem(i)!!.trainingId}\",\"pid\":\"\",\"cid\":\"\",\"type\":\"exam\"}"
                    EventBus.getDefault()
                        .post(OpenKnowledgeEvent(data, "exam", "", true))
                }
                2 -> {   //评估
                    // A completed evaluation opens the detail page; otherwise the fill-in page
                    // opens.
                    if (courseListAdapter.getItem(i)!!.isCompleted == 1) {
                        EventBus.getDefault().post(
                            OpenKnowledgeEvent(
                                ApiDomainUtils.getInstance().apiDomain.mainWebDomain + "o/#/app/question/transfer/detail?isScan=2&tid=" + courseListAdapter.getItem(
                                    i
                                )!!.id, "webview", "", false, false, true
                            )
                        )
                    }else{
                        EventBus.getDefault().post(
                            OpenKnowledgeEvent(
                                ApiDomainUtils.getInstance().apiDomain.mainWebDomain + "o/#/app/question/transfer/do?isScan=2&tid=" + courseListAdapter.getItem(
                                i
                            )!!.id, "webview", "", false, false, true
                        )
                        )
                    }
                }
                3, 4 -> {   //签到，签退
                    // Both trainingId and seriesId are required; otherwise the tap does nothing.
                    if (courseListAdapter.getItem(i)!!.trainingId != null && courseListAdapter.getItem(
                            i
                        )!!.seriesId != null
                    )
                        OfflineUtils.openSignDetail(
                            courseListAdapter.getItem(i)!!.trainingId!!, courseListAdapter.getItem(i)!!.seriesId!!
                        )
                }
                else -> {
                }
            }
        }
        course_list_left.adapter = courseLeftAdapter
        // The touch listeners only record which list the user touched. Returning false lets the
        // list still handle the touch and scroll.
        course_list_left.setOnTouchListener { _, _ ->
            isLeftListTouched = true
            return@setOnTouchListener false
        }
        course_list_right.layoutManager = linearLayoutManager
        course_list_right.adapter = courseListAdapter
        course_list_right.setOnTouchListener { _, _ ->
            isRightListTouched = true
            // Touching the right list re-enables updating the left highlight from the right list's
            // position.
            isNeedLocation = true
            return@setOnTouchListener false
        }
        //滑动判定
        course_list_right.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            //最后一次变更的左侧位置
            var lastChangePosition = ""
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //向上滑动
                if(dy > 0){
                    isUpScroll = true
                }
                //向下滑动
                else if(dy < 0){
                    isUpScroll = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The right list has reached the top after the user dragged it, and the change did
                // not come from a left click. In that case the first left entry is selected.
                if (!recyclerView.canScrollVertically(-1) && !isLeftListTouched && isRightListTouched) {
                    //已置顶
                    changeLeftItemStyle(0, false)
                }
                // This is reset on every scroll state change, so a left click only suppresses the
                // top check for the scroll it started.
                isLeftListTouched = false
                if(isNeedLocation){
                    if (course_list_right.layoutManager!! is LinearLayoutManager && isRightListTouched) {
                        val layoutManager = course_list_right.layoutManager as LinearLayoutManager
                        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        val fristPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (course_list_right.adapter != null) {
                            val fristDay = (course_list_right.adapter as OfflineTrainingCourseListAdapter).getItem(fristPosition)!!.fday
                            val lastDay = (course_list_right.adapter as OfflineTrainingCourseListAdapter).getItem(lastPosition)!!.fday
                            val fristStart = (course_list_right.adapter as OfflineTrainingCourseListAdapter).getItem(fristPosition)!!.startTime
                            val lastStart = (course_list_right.adapter as OfflineTrainingCourseListAdapter).getItem(lastPosition)!!.startTime
                            Log.w("fristPosition:$fristPosition,$fristStart lastPosition:$lastPosition,$lastStart")
                            var showFristDay = fristDay
                            var showLastDay = lastDay
                            // A row with an empty fday is shown as the unlimited label before
                            // being compared with each left entry's startTime.
                            if(Utils.isEmpty(fristDay)){
                                showFristDay = resources.getString(R.string.ot_home_unlimited)
                            }
                            if(Utils.isEmpty(lastDay)){
                                showLastDay = resources.getString(R.string.ot_home_unlimited)
                            }
                            // When scrolling down, the first fully visible row decides the day.
                            // When scrolling up, the last one does. lastChangePosition holds the
                            // day label last applied, so repeated idle states on the same day do
                            // not restyle the left list.
                            if(!isUpScroll){ //向下滑动
                                if(lastChangePosition!=showFristDay){
                                    leftList.forEachIndexed { index, myTrainingCourseLeftBean ->
                                        if (showFristDay == myTrainingCourseLeftBean.startTime){
                                            changeLeftItemStyle(index, false)
                                            lastChangePosition = showFristDay!!
                                        }
                                    }
                                }
                            }
                            else if(isUpScroll){ //向上滑动
                                if(lastChangePosition!=showLastDay){
                                    leftList.forEachIndexed { index, myTrainingCourseLeftBean ->
                                        if (showLastDay == myTrainingCourseLeftBean.startTime){
                                            changeLeftItemStyle(index, false)
                                            lastChangePosition = showLastDay!!
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun moreImgClick(tag: String?) {
        if (tag == "offlinetraining") {
            // The same tag is registered in initView when the more image is shown.
            OfflineUtils.openTrainingDetail(id_2, firstView, true)
        }
    }

    override fun moreBtnClick(tag: String?) {
        if (tag == "offlinetraining") {
            if(!Utils.isEmpty(groupId)){
                // This only opens the chat when a group number was found during initData.
                EventBus.getDefault().post(EventOpenChatGroup(groupId))
                LogSubmit.getInstance().logBody = LogEnum.OFFLINE_OFFLINE_TRAINING_COURSE_LIST_GROUP
            }
        }
    }

    override fun getDataSuccess(response: JSONArray) {
        courseList = arrayListOf()
        courseListOld = arrayListOf()
        // On an empty response only the empty view is shown. initData is not called, so the
        // adapters keep their previous rows behind it.
        if (response.length() > 0) {
            for (i in 0 until response.length()) {
                val bean = HttpUtil.getGson().fromJson(
                    response.get(i).toString(),
                    MyTrainingCourseListBean::class.java
                )
                courseList.add(bean)
            }
            courseListOld.addAll(courseList)
            // courseListOld keeps the unfiltered days, and courseList is narrowed by nowIndex for
            // display.
            courseList = listPresenter.dataFilter(nowIndex, courseListOld)
            initData()
        } else {
            // 空
            course_empty.visibility = View.VISIBLE
            course_list.visibility = View.GONE
        }
    }

    /**
     * The loading image and the refresh indicator are ended here, separately from getDataSuccess.
     */
    override fun getDataFinish() {
        hideImageLoading()
        offline_course_list_refresh.refreshComplete()
    }
    /**
     * This builds one flat right-hand list. For each day it adds a header bean (itemType 1, fday =
     * date) followed by that day's items. It also adds one left entry per day, in the same order.
     */
    private fun initData() {
        // list and leftList are reused across loads, so they are cleared here before being
        // refilled.
        list.clear()
        leftList.clear()
        courseListAdapter.setNewData(arrayListOf())
        courseListAdapter.setNewData(arrayListOf())
        var selectDate = ""     //标记需选中项
        var tempSelectedPosition = -1   //缓存选中值
        var temp = Int.MAX_VALUE //缓存最接近今天的本地值
        var hasGroup = false    //是否显示群聊按钮
        //从左侧向右侧创建
        courseList.forEachIndexed { index, myTrainingCourseListBean ->
            var date = myTrainingCourseListBean.date
            if (Utils.isEmpty(date)) date = ""
            val bean = MyTrainingCourseListBean.DataBean()
            bean.itemType = 1
            bean.fday = date
            list.add(bean)
            for (bean in myTrainingCourseListBean.data!!) {
                //找到第一个组课程前持续更新群号
                if (!hasGroup) {
                    hasGroup = bean.isGroup == 1
                    groupId = if(Utils.isEmpty(bean.groupNo)) "" else bean.groupNo!!
                }
                list.add(bean)
            }
            // The date "yyyy-MM-dd" becomes "MM.dd": dashes turn into dots and everything up to
            // the first dot is dropped. An empty date gives indexOf -1, so substring(0, 0) returns
            // "", which the next branch replaces with the unlimited label.
            var showDate: String? = date?.replace("-",".")?.substring(date.replace("-",".").indexOf(".") + 1, date.replace("-",".").length)
            val diff = Utils.timeDiffCustom(date,"yyyy-MM-dd")
            if(Utils.isEmpty(date)){
                showDate = resources.getString(R.string.ot_home_unlimited)
            } else if(diff == 0L){
                selectDate = date!!
                tempSelectedPosition = index
                showDate = resources.getString(R.string.common_today)
            }
            // isIsbold is true only for the entry labelled today. The check below falls back to the
            // first entry when no such entry exists.
            val bean2 = MyTrainingCourseLeftBean(showDate, date, myTrainingCourseListBean.completedNumber, myTrainingCourseListBean.total,showDate == resources.getString(R.string.common_today))
            leftList.add(bean2)
        }
        //是否有选中项
        var isHasSelect = false
        label@for (leftBean in leftList){
            if(leftBean.isIsbold){
                isHasSelect = true
                break@label
            }
        }
        if(!isHasSelect && leftList.size > 0){
            leftList[0].isIsbold = true
        }
        //上方显示群聊按钮
        if(hasGroup){
            // The group button is shown only when some item has isGroup == 1. Its click arrives in
            // moreBtnClick with the same tag.
            showMoreBtn(R.color.transparent, SkinCompatResources.getDrawable(mbContext,R.drawable.offline_communication_group), "offlinetraining")
        }
        else{
            hideMoreBtn()
        }
        //往适配器传递处理好的新集合
        courseListAdapter.setNewData(list)
        courseLeftAdapter.setNewData(leftList)
        course_list_left_bg_line.visibility = View.VISIBLE
        if(list.size == 0){
            course_empty.visibility = View.VISIBLE
            course_list.visibility = View.GONE
        }else{
            course_empty.visibility = View.GONE
            course_list.visibility = View.VISIBLE
        }
        // No entry is today, so the entry with the smallest absolute day difference is chosen.
        // Index 0 always seeds the choice, and ties keep the earlier entry because the compare is
        // strict. An entry with an empty date is selected when reached and resets temp to
        // Int.MAX_VALUE, so any later dated entry replaces it. For example, differences 5, 2, 2
        // select index 1.
        if(tempSelectedPosition == -1){
            //不存在今天 则取最近
            leftList.forEachIndexed { index, myTrainingCourseLeftBean ->
                if(Utils.isEmpty(myTrainingCourseLeftBean.startTime)){
                    //不限时间
                    tempSelectedPosition = index
                    selectDate = myTrainingCourseLeftBean.startTime.toString()
                    temp = Int.MAX_VALUE
                } else{
                    val curTemp = abs(Utils.timeDiffCustom(myTrainingCourseLeftBean.startTime,"yyyy-MM-dd")).toInt()
                    //判断距离当天最近的天数
                    if(index == 0){
                        tempSelectedPosition = index
                        selectDate = myTrainingCourseLeftBean.startTime.toString()
                        temp = curTemp
                    } else{
                        if(temp > curTemp){
                            tempSelectedPosition = index
                            selectDate = myTrainingCourseLeftBean.startTime.toString()
                            temp = curTemp
                        }
                    }
                }
            }
        }
        //右侧定点，未找到时定位到第一项
        val rightData = (course_list_right.adapter as OfflineTrainingCourseListAdapter).data as ArrayList<MyTrainingCourseListBean.DataBean>
        // The default is 0 when no header's fday equals selectDate, so the right list goes to its
        // first row.
        var rightPosition = 0
        for (index in 0 until rightData.size) {
            if(selectDate == rightData[index].fday){
                rightPosition = index
                break
            }
        }
        // This bound skips the scroll when the list is empty.
        if(rightPosition >= 0 && rightPosition < courseListAdapter.data.size){
            course_list_right.smoothScrollToPosition(rightPosition)
        }
        //左侧定点
        if(tempSelectedPosition >= 0 && tempSelectedPosition < courseLeftAdapter.data.size){
            course_list_left.smoothScrollToPosition(tempSelectedPosition)
            changeLeftItemStyle(tempSelectedPosition, false)
        }
    }

    /**
     * 改变左侧列表样式
     * @param position 当前位置
     * @param needScroll  是否需要右侧随动到相应位置
     */
    private fun changeLeftItemStyle(position: Int, needScroll: Boolean) {
        Log.w("左侧点击"+position+","+needScroll)
        // An empty left list makes this a no-op, which guards the leftList[position] read below.
        if(leftList.size < 1){
            return
        }
        val leftBean = leftList[position]
        // bold is the position currently highlighted in the left adapter. It is -1 before the
        // first selection, so no reset happens then.
        val lastPosition = courseLeftAdapter.bold
        //重置上一次选择的位置,初始化数据时-1,需排除
        if (lastPosition >= 0) {
            courseLeftAdapter.getItem(lastPosition)!!.isIsbold = false
            courseLeftAdapter.refreshNotifyItemChanged(lastPosition)
        }
        courseLeftAdapter.getItem(position)!!.isIsbold = true
        courseLeftAdapter.refreshNotifyItemChanged(position)
        //需随动
        if (needScroll){
            // The first match is the day's header row, because initData adds each header before
            // that day's items. The return stops there, so the right list scrolls to the start of
            // the day.
            list.forEachIndexed { index, dataBean ->
                if (dataBean.fday == leftBean.startTime) {
                    //右侧随动时不需要反向定位左侧
                    isNeedLocation = false
                    course_list_right.smoothScrollToPosition(index)
                    return
                }
            }
        }
        else{
            // Without following, only the left list scrolls to bring the selected entry into view.
            course_list_left.smoothScrollToPosition(position)
        }
    }


    /**
     * 签到
     */
    override fun getSignInfo(signCanSignInfo: MyTrainingCanSignInfo) {
        // Type "3" shows sign-in texts and "4" shows sign-out texts. Any other type keeps the
        // texts already on screen.
        if(signCanSignInfo.type=="3"){
            sign_tip_sign_text.text = resources.getString(R.string.ot_plan_needsignin)
            sign_tip_sign.text = mbContext.resources.getString(R.string.ot_plan_signin)
        }
        else if(signCanSignInfo.type=="4"){
            sign_tip_sign_text.text = resources.getString(R.string.ot_plan_needsignout)
            sign_tip_sign.text = resources.getString(R.string.ot_plan_signout)
        }
        signId = signCanSignInfo.seriesId!!
        // isShow prevents the show animation from replaying while the tip is already visible. Both
        // close paths set it back to false.
        if(!isShow) AnimationUtils.viewAnimation(sign_tip, Utils.dip2px(47f), 0, 2, false)
        isShow = true
    }

    private fun changeTextColor(i: Int) {
        // The selected tab uses the skin color at 17sp with its underline visible. Every other tab
        // is set to gray at 14sp with its underline hidden. An unknown id changes nothing.
        if (i == R.id.course_list_filter_all) {
            course_list_filter_all.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            course_list_filter_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            course_list_filter_bg_1.visibility = View.VISIBLE

            course_list_filter_sign.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_2.visibility = View.GONE

            course_list_filter_course.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_course.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_3.visibility = View.GONE

            course_list_filter_exam.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_exam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_4.visibility = View.GONE

            course_list_filter_comment.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_5.visibility = View.GONE

        }
        else if (i == R.id.course_list_filter_sign) {
            course_list_filter_all.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_1.visibility = View.GONE

            course_list_filter_sign.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            course_list_filter_sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            course_list_filter_bg_2.visibility = View.VISIBLE

            course_list_filter_course.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_course.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_3.visibility = View.GONE

            course_list_filter_exam.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_exam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_4.visibility = View.GONE

            course_list_filter_comment.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_5.visibility = View.GONE
        }
        else if (i == R.id.course_list_filter_course) {
            course_list_filter_all.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_1.visibility = View.GONE

            course_list_filter_sign.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_2.visibility = View.GONE

            course_list_filter_course.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            course_list_filter_course.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            course_list_filter_bg_3.visibility = View.VISIBLE

            course_list_filter_exam.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_exam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_4.visibility = View.GONE

            course_list_filter_comment.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_5.visibility = View.GONE

        }
        else if (i == R.id.course_list_filter_exam) {
            course_list_filter_all.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_1.visibility = View.GONE

            course_list_filter_sign.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_2.visibility = View.GONE

            course_list_filter_course.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_course.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_3.visibility = View.GONE

            course_list_filter_exam.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            course_list_filter_exam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            course_list_filter_bg_4.visibility = View.VISIBLE

            course_list_filter_comment.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_5.visibility = View.GONE
        }
        else if (i == R.id.course_list_filter_comment) {
            course_list_filter_all.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_1.visibility = View.GONE

            course_list_filter_sign.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_sign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_2.visibility = View.GONE

            course_list_filter_course.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_course.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_3.visibility = View.GONE

            course_list_filter_exam.setTextColor(res.getColor(R.color.c_666666))
            course_list_filter_exam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            course_list_filter_bg_4.visibility = View.GONE

            course_list_filter_comment.setTextColor(SkinCompatResources.getColor(mbContext, R.color.skin_main_color))
            course_list_filter_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f)
            course_list_filter_bg_5.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // On leaving, EventRefresh is posted so that subscribers can reload.
        EventBus.getDefault().post(EventRefresh())
    }

    private fun requestGPSPermission() {
        // A request is made from onCreate and on every refresh. Each grant reads the location and
        // fetches sign info for id_2.
        permissionsBuilder = YXTPermissionsBuilder.Builder(this)
            .setOnGrantedListener(
                OnPermissionsGrantedListener { _, _ ->
                    Log.w("OnGrantedListener")
                    val latAndLat = GPSUtils.getInstance(mbContext).lngAndLat
                    listPresenter.getSignInfo(id_2,latAndLat[0],latAndLat[1])
                }
            ) //已经获取权限的监听,将会返回已经获取的权限
            .setOnDeniedAgainListener(
                DialogInterface.OnClickListener { _, _ ->
                    Log.w("DeniedAgainListener")
                }
            ) //权限拒绝后，再次询问的点击事件
            .setOnDeniedListener(
                OnPermissionsDeniedListener { _, _ ->
                    Log.w("OnDeniedListener")
                }
            ) //权限拒绝的监听，返回拒绝权限的集合
            .setRationale4NeverAskAgain(if (LanguageUtils.isEnglish()) String.format(
                getString(R.string.permission_tips), *arrayOf(
                    getString(R.string.common_locationservice),
                    getString(R.string.app_name),
                    getString(R.string.app_name)
                )
            ) else String.format(
                getString(R.string.permission_tips),
                *arrayOf(
                    getString(R.string.app_name),
                    getString(R.string.common_locationservice),
                    getString(R.string.app_name)
                )
            )) //权限拒绝，且点击了不在询问，将会回调这里，如果不指定，将显示默认的提示文件
            .setRequestCode(231) //请求权限时的requestCode
            .build()
        // Only fine location is requested. The English rationale swaps the first two format
        // arguments relative to the other languages.
        permissionsBuilder.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

}
