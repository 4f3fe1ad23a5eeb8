package com.zalterix.sdk.live.pull.business.lottery.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.zalterix.sdk.live.lib.utils.DisplayUtil
import com.zalterix.sdk.live.lib.utils.ViewHelper
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.chatMessage.LotteryUserInfo
import com.zalterix.sdk.live.pull.business.lottery.LotteryCachedPolicy
import com.zalterix.sdk.live.pull.business.lottery.LotteryUIPolicy
import com.zalterix.sdk.live.pull.business.lottery.entity.LotteryDrawEntity

import java.util.ArrayList

class LotteryDrawingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), IRotateView {

    // 控制抽奖画面滚动
    private val scrollHandler = Handler()
    private lateinit var runnable: Runnable
    private lateinit var adapter: LotteryDrawAdapter
    private var count: Int = -1

    init {
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_lottery_draw, this)
        val viewWidth = LotteryUIPolicy.getViewWidth(context)
        val linearLayout = findViewById<LinearLayout>(R.id.root_layout)
        // The panel width comes from the policy, and the header image height is scaled to match
        // it.
        linearLayout.layoutParams.width = viewWidth

        val imageView = findViewById<ImageView>(R.id.iv_header)
        ViewHelper.adjustImageHeight(imageView, viewWidth)
    }

    private fun initListener() {
        // Consumes clicks so they do not reach views behind the panel.
        setOnClickListener {
            // 屏蔽点击事件
        }

        findViewById<LiveRecyclerView>(R.id.view_list).setOnClickListener {
            // 屏蔽点击事件
        }
        // Consuming every touch stops the user from scrolling, so only scrollBy moves the list.
        findViewById<LiveRecyclerView>(R.id.view_list).setOnTouchListener { _, _ ->
            // true 禁止滚动
            true
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            hide()
        }
    }

    private fun initData() {
        // Reposts itself every 10 ms and moves the list 20 px each time, until stopAnim removes
        // it.
        runnable = Runnable {
            findViewById<LiveRecyclerView>(R.id.view_list).scrollBy(0, 20)
            scrollHandler.postDelayed(runnable, 10)
        }
    }

    fun show() {
        if (DisplayUtil.isPortrait(context)) {
            showPortraitView()
        } else {
            showLandView()
        }
        visibility = View.VISIBLE
        // The layout manager and adapter are rebuilt on every show, so the columns follow the
        // current count.
        initRecyclerView()
        startAnim()
    }

    fun hide() {
        visibility = View.GONE
        stopAnim()
        // Also stops the user cache that initUsers started.
        LotteryCachedPolicy.stop()
    }

    /**
     * Must run before show(), because initRecyclerView sizes the grid from count, which stays -1
     * until it is set here.
     */
    fun initEntity(entity: LotteryDrawEntity) {
        entity.let {
            count = it.count
        }
        findViewById<TextView>(R.id.tv_title).text = entity.title
    }

    fun initUsers(users: ArrayList<LotteryUserInfo>) {
        LotteryCachedPolicy.startCache(users)
    }

    fun updateUsers(users: ArrayList<LotteryUserInfo>) {
        LotteryCachedPolicy.enqueue(users)
    }

    private fun initRecyclerView() {
        // 重置 view 高度
        findViewById<LinearLayout>(R.id.view_layout).layoutParams.height =
            LotteryUIPolicy.getDrawingRecycleHeight(context, count)

        // 重置 recyclerview 高度、宽度
        findViewById<LiveRecyclerView>(R.id.view_list).layoutParams.width =
            LotteryUIPolicy.getDrawingRecycleWidth(context, count)
        findViewById<LiveRecyclerView>(R.id.view_list).layoutParams.height =
            LotteryUIPolicy.getDrawingRecycleHeight(context, count)

        // 设置 layout
        val col = LotteryUIPolicy.getDrawingCol(count)
        val layoutManager = GridLayoutManager(context, col)
        findViewById<LiveRecyclerView>(R.id.view_list).layoutManager = layoutManager
        adapter = LotteryDrawAdapter(context, col)
        findViewById<LiveRecyclerView>(R.id.view_list).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun startAnim() {
        scrollHandler.postDelayed(runnable, 10)
    }

    private fun stopAnim() {
        scrollHandler.removeCallbacks(runnable)
    }

    override fun isShow(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun showPortraitView() {
        val layoutParams = findViewById<ImageView>(R.id.iv_close).layoutParams as LayoutParams
        layoutParams.apply {
            // A subject of 0 clears the rule, so the landscape placement does not linger.
            addRule(ALIGN_TOP, 0)
            addRule(RIGHT_OF, 0)
            addRule(BELOW, R.id.root_layout)
            leftMargin = 0
            topMargin = DisplayUtil.dp2px(context, 28f)
        }
    }

    override fun showLandView() {
        val layoutParams = findViewById<ImageView>(R.id.iv_close).layoutParams as LayoutParams
        layoutParams.apply {
            addRule(ALIGN_TOP, R.id.root_layout)
            addRule(RIGHT_OF, R.id.root_layout)
            // Clears the portrait BELOW rule so the close button sits beside the panel instead.
            addRule(BELOW, 0)
            topMargin = 0
            leftMargin = DisplayUtil.dp2px(context, 16f)
        }
    }
}
