package com.zenletix.module.xuanke.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenletix.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.zalterix.base.frame.utils.Utils
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Bottom-sliding menu of five choices; menu_content_layout moves via its bottom margin, and taps
 * are forwarded to the listener, or ignored while it is unset.
 */
class XuankeMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AutoRelativeLayout(context, attrs, defStyle) {

    companion object {
        const val MENU_TYPE_IMAGE = 1
        const val MENU_TYPE_AUDIO_WITH_IMAGE = 2
        const val MENU_TYPE_VIDEO = 3
        const val MENU_TYPE_AUDIO = 4
        const val MENU_TYPE_MY = 5
    }

    private var viewListener: IViewListener? = null
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_xuanke_menu, this, true)

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tip_1).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_IMAGE) }
        findViewById<TextView>(R.id.tip_2).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_AUDIO_WITH_IMAGE) }
        // Position 3 sends MENU_TYPE_AUDIO and position 4 sends MENU_TYPE_VIDEO, so the constant
        // values do not follow view order.
        findViewById<TextView>(R.id.tip_3).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_AUDIO) }
        findViewById<TextView>(R.id.tip_4).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_VIDEO) }
        findViewById<TextView>(R.id.tip_5).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_MY) }

        findViewById<ImageView>(R.id.image_1).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_IMAGE) }
        findViewById<ImageView>(R.id.image_2).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_AUDIO_WITH_IMAGE) }
        findViewById<ImageView>(R.id.image_3).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_AUDIO) }
        findViewById<ImageView>(R.id.image_4).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_VIDEO) }
        findViewById<ImageView>(R.id.image_5).setOnClickListener { viewListener?.onMenuSelect(MENU_TYPE_MY) }

        // A tap on the backdrop reports onCancel; this view does not hide itself.
        findViewById<ImageView>(R.id.background).setOnClickListener { viewListener?.onCancel() }
    }

    fun onDestroy() {
        animator?.cancel()
        animator = null
    }

    fun showView() {
        val totalHeight = Utils.dip2px(425f)

        // Cancelling a running hide also fires its onAnimationEnd, which sets GONE before this
        // show begins.
        animator?.cancel()
        animator = ValueAnimator().apply {
            duration = 500
            setFloatValues(1f, 0f)
        }
        animator?.addUpdateListener { valueAnimator ->
            val params = findViewById<AutoLinearLayout>(R.id.menu_content_layout).layoutParams as LayoutParams
            // Value 1→0 moves the margin from -totalHeight to 0; at density 2, totalHeight is 850
            // px and value 0.5 gives -425.
            params.bottomMargin = (-1 * (valueAnimator.animatedValue as Float) * totalHeight).toInt()
            findViewById<AutoLinearLayout>(R.id.menu_content_layout).layoutParams = params
            // Made visible on the first frame, already offset, so the menu never shows at its
            // resting place first.
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
        }
        animator?.start()
    }

    fun hideView() {
        val totalHeight = Utils.dip2px(425f)

        animator?.cancel()
        animator = ValueAnimator().apply {
            duration = 500
            setFloatValues(0f, 1f)
        }
        animator?.addUpdateListener { valueAnimator ->
            val params = findViewById<AutoLinearLayout>(R.id.menu_content_layout).layoutParams as LayoutParams
            params.bottomMargin = (-1 * (valueAnimator.animatedValue as Float) * totalHeight).toInt()
            findViewById<AutoLinearLayout>(R.id.menu_content_layout).layoutParams = params
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Android also calls this after cancel(), so cancelling a hide (onDestroy or showView)
            // leaves the view GONE.
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        animator?.start()
    }

    fun setViewListener(viewListener: IViewListener) {
        this.viewListener = viewListener
    }

    interface IViewListener {
        fun onMenuSelect(type: Int)
        fun onCancel()
    }
}
