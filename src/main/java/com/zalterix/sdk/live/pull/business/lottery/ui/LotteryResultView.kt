package com.zalterix.sdk.live.pull.business.lottery.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.business.ui.activity.LiveProfileActivity
import com.zalterix.sdk.live.lib.span.SimplifySpanBuild
import com.zalterix.sdk.live.lib.span.other.OnClickableSpanListener
import com.zalterix.sdk.live.lib.span.other.SpecialGravityEnum
import com.zalterix.sdk.live.lib.span.unit.SpecialTextUnit
import com.zalterix.sdk.live.lib.utils.DisplayUtil
import com.zalterix.sdk.live.lib.utils.LiveResourceUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.lib.utils.ViewHelper
import com.zalterix.sdk.live.pull.LivePullManager
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryUserInfo
import com.zalterix.sdk.live.pull.business.lottery.LotteryUIPolicy
import com.zalterix.sdk.live.pull.business.lottery.entity.LotteryResultEntity
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 摇奖结果列表
 */
class LotteryResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), IRotateView {

    // Views of widget_lottery_result, looked up once after the layout is inflated in initView.
    private val root_layout by lazy { findViewById<View>(R.id.root_layout) }
    private val bg_layout by lazy { findViewById<View>(R.id.bg_layout) }
    private val iv_header by lazy { findViewById<ImageView>(R.id.iv_header) }
    private val iv_close by lazy { findViewById<View>(R.id.iv_close) }
    private val view_list by lazy { findViewById<RecyclerView>(R.id.view_list) }
    private val view_edit_info by lazy { findViewById<TextView>(R.id.view_edit_info) }
    private val result_count_tip by lazy { findViewById<TextView>(R.id.result_count_tip) }
    private val tv_self_won by lazy { findViewById<TextView>(R.id.tv_self_won) }
    private val tv_title by lazy { findViewById<TextView>(R.id.tv_title) }

    // Stays -1 until initEntity runs, so initEntity must come before show(): count sets the list
    // height, column count, item layout and plural text.
    private var isMyselfWon: Boolean = false
    private var count = -1
    private var isShowEditInfo = false
    private lateinit var adapter: LotteryResultAdapter
    // Holds a copy, so later changes to the caller's list are not seen until initUsers is called
    // again.
    private val userList = arrayListOf<LotteryUserInfo>()
    private var lotteryTitle = ""

    init {
        initView()
        initListener()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_lottery_result, this)

        val viewWidth = LotteryUIPolicy.getViewWidth(context)
        root_layout.layoutParams.width = viewWidth
        ViewHelper.adjustImageHeight(iv_header, viewWidth)
    }

    private fun initListener() {
        // An empty listener still makes the view clickable, so taps on the popup do not reach
        // views beneath it.
        this.setOnClickListener {
            //禁止穿透
        }

        // Returning true consumes every touch here, so the list itself never receives them.
        view_list.setOnTouchListener { _, _ ->
            //禁止穿透
            true
        }

        iv_close.setOnClickListener {
            LogUploader.logInfoUp(LivePullAction.HIDE_LOTTERY_POPUP)
            hide()
        }
    }

    // Orientation is read at show time; after a rotation the caller must call showPortraitView or
    // showLandView again.
    fun show() {
        this.visibility = View.VISIBLE
        if (DisplayUtil.isPortrait(context)) {
            showPortraitView()
        } else {
            showLandView()
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    // Only stores values; nothing on screen changes until show() or a show*View method runs.
    fun initEntity(entity: LotteryResultEntity) {
        this.count = entity.count
        this.isMyselfWon = entity.isMyselfWon
        this.lotteryTitle = entity.title
    }

    fun isShowEditInfo(): Boolean {
        // True only for a winner whose edit tip has actually been applied by the posted runnable.
        return isMyselfWon && isShowEditInfo
    }

    fun showEditInfo() {
        // The flag and text change inside post, so isShowEditInfo() stays false until this runs on
        // the UI thread.
        post {
            isShowEditInfo = true
            val specialBuild = SimplifySpanBuild(context, view_edit_info)
            specialBuild.appendSpecialUnit(SpecialTextUnit(LiveResourceUtil.getString(R.string.lottery_edit_user_info_prefix_tip))
                .setTextSize(12f)
                .setGravity(SpecialGravityEnum.CENTER)
                .setSpecialTextColor(ContextCompat.getColor(context, R.color.lottery_user_info_tip_color))
                .setOnClickListener(false, 0xFFFFFF, object : OnClickableSpanListener {
                    override fun onClick(widget: TextView?, text: String?) {
                        LogUploader.logInfoUp(LivePullAction.IMPROVE_PERSONAL_INFO)
                        gotoProfile()
                    }

                }))
            specialBuild.appendNormalText(LiveResourceUtil.getString(R.string.lottery_edit_user_info_suffix_tip))
            view_edit_info.text = specialBuild.build()
            view_edit_info.visibility = View.VISIBLE
        }
    }

    fun hideEditInfo() {
        // Posted like showEditInfo, so a show followed by a hide runs in that order.
        post {
            isShowEditInfo = false
            //隐藏编辑信息
            view_edit_info.text = ""
            view_edit_info.visibility = View.GONE
        }
    }

    private fun gotoProfile() {
        val intent = Intent(context, LiveProfileActivity::class.java)
        val liveUser = LiveInfoManager.getInstance().liveUser
        intent.putExtra("INTENT_KEY_CAN_EDIT_NAME", liveUser.isFromRegister)
        if (!LivePullManager.isSDK()) {
            intent.putExtra("INTENT_KEY_IS_SHOW_LOGOUT_BTN", true)
        }
        context.startActivity(intent)
    }

    // Data reaches the adapter only when updateRecyclerView runs, not here.
    fun initUsers(users: ArrayList<LotteryUserInfo>) {
        userList.clear()
        userList.addAll(users)
    }

    override fun isShow(): Boolean {
        return this.visibility == View.VISIBLE
    }

    override fun showPortraitView() {
        updatePortraitLayout()
        updateRecyclerView(true)
        updateTitle()
    }

    override fun showLandView() {
        updateLandLayout()
        updateRecyclerView(false)
        updateTitle()
    }

    private fun updatePortraitLayout() {
        // These params are shared by both orientations, so each layout sets or clears, with 0,
        // every rule the other one adds.
        val layoutParams = iv_close.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0)
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 0)
        layoutParams.addRule(RelativeLayout.BELOW, R.id.root_layout)
        layoutParams.leftMargin = 0
        layoutParams.topMargin = DisplayUtil.dp2px(context, 44f)
        bg_layout.setBackgroundResource(R.mipmap.bg_lottery_result_live_pull)
    }

    private fun updateLandLayout() {
        val layoutParams = iv_close.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.root_layout)
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.root_layout)
        layoutParams.addRule(RelativeLayout.BELOW, 0)
        layoutParams.topMargin = 0
        layoutParams.leftMargin = DisplayUtil.dp2px(context, 16f)
        bg_layout.setBackgroundResource(R.mipmap.bg_land_lottery_result_live_pull)
    }

    private fun updateRecyclerView(isPortrait: Boolean) {
        val height = if (isPortrait) {
            LotteryUIPolicy.getResultRecycleHeight(context, count)
        } else {
            LotteryUIPolicy.getResultLandRecycleHeight(context, count)
        }
        view_list.layoutParams.height = height
        val spanCount = if (isPortrait) {
            LotteryUIPolicy.getResultCol(count)
        } else {
            LotteryUIPolicy.getLandResultCol(count)
        }
        val itemRes = if (isPortrait) {
            LotteryUIPolicy.getResultAdapterItemRes(count)
        } else {
            LotteryUIPolicy.getLandResultAdapterItemRes(count)
        }
        // The in-list title appears only above 6 winners in portrait or above 3 in landscape.
        val needTitle = if (isPortrait) count > 6 else count > 3
        // A new manager and adapter are built on each call so the span count and item layout match
        // the current orientation.
        val layoutManager = GridLayoutManager(context, spanCount)
        view_list.layoutManager = layoutManager
        adapter = LotteryResultAdapter(context, itemRes, needTitle)
        view_list.adapter = adapter
        updateAdapter()
    }

    private fun updateAdapter() {
        adapter.setUserList(userList)
        adapter.notifyDataSetChanged()
        result_count_tip.text = getResultCountText()
    }

    private fun updateTitle() {
        // A winner sees the count below the title; otherwise the title moves up and the count
        // replaces it.
        if (isMyselfWon) {
            tv_self_won.text = context.getString(R.string.live_pull_lottery_congratulation)
            tv_title.text = lotteryTitle
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.lottery_title_color))
            result_count_tip.text = getResultCountText()
            result_count_tip.visibility = View.VISIBLE
        } else {
            tv_self_won.text = lotteryTitle
            tv_title.text = getResultCountText()
            tv_title.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            result_count_tip.visibility = View.GONE
        }
    }

    private fun getResultCountText(): String {
        // count both selects the plural form and fills the number, so 1 picks the singular form.
        return resources.getQuantityString(R.plurals.lottery_result_count, count, count)
    }

}
