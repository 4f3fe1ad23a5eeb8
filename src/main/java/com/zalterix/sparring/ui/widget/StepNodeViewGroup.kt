package com.zalterix.sparring.ui.widget

import android.animation.Animator
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zalterix.sparring.ui.animation.SparringAnimationV2
import com.zalterix.sparring.utils.CommonUtils
import com.zalterix.sparring.utils.SizeUtils
import com.zalterix.sparring.utils.http.Action
import com.zalterix.sparring.utils.http.NodeViewConfig
import com.zalterix.sparring.utils.http.Position

/**
 * Vertical stack of StepNodeView cards. CENTER replaces everything with one centered card; BOTTOM
 * either starts a new page or appends to the current one.
 */
class  StepNodeViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var recentNodeViewConfig: NodeViewConfig? = null

    private var speakNodeView: StepNodeView? = null

    private var isNowTalikingAndNodeAlreadyAdd: Boolean = false

    private var isAddBlankView: Boolean = false

    init {
        orientation = VERTICAL
    }

    /**
     * A null animator leaves that transition type without animation.
     */
    private fun setupAnimation(viewGroup: ViewGroup, appearingAnimator: Animator?, disappearingAnimator: Animator?) {
        val layoutTransition = LayoutTransition() // 布局改变的动画
        layoutTransition.setAnimator(LayoutTransition.APPEARING, appearingAnimator) // 如果设置了该对象，则表示子类对象首次出现在容器中执行的动画
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimator) // 如果设置了该对象，则表示子类对象在容器中消失执行的动画
        viewGroup.setLayoutTransition(layoutTransition)
    }

    private fun setupAlphaAnimation() {
        val appearingAnimator = SparringAnimationV2.getAlphaVisiableAnimation(null)
        setupAnimation(this, appearingAnimator, null)
    }

    private fun setupEnterExitAnimation() {
        val appearingAnimator = SparringAnimationV2.getEnterCardAnimation(null)
        setupAnimation(this, appearingAnimator, null)
    }

    private fun setupExpandAnimation() {
        val expandAnimation = SparringAnimationV2.getExpandAnimation(null)
        setupAnimation(this, expandAnimation, null)
    }

    //新增卡片 方法 center 重新创建
    fun addNodeView(config: NodeViewConfig) {
        //卡片首界面，移除所有卡片，重新设置边距
        config.position?.let {
            when (it) {
                Position.CENTER -> {
                    // Back-to-back CENTER cards use the enter animation; any other change fades
                    // in.
                    if (recentNodeViewConfig?.position == Position.CENTER) {
                        setupEnterExitAnimation()
                    } else {
                        setupAlphaAnimation()
                    }
                    removeAllViews()
                    setPadding(0, 0, 0, 0)
                    val view = StepNodeView(context)
                    val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    gravity = Gravity.CENTER
                    // The card starts transparent only while the app is in the foreground;
                    // otherwise it is added fully visible.
                    if (CommonUtils.isAppOnForeground(context)) {
                        view.alpha = 0f
                    }
                    addView(view, layoutParams)
                    checkNodeViewAction(view, config)
                    isAddBlankView = false
                }
                Position.BOTTOM -> {
                    if (config.isNewPage == true) {
                        if (recentNodeViewConfig?.isNewPage == true) {
                            if (recentNodeViewConfig?.position == Position.BOTTOM) {
                                setupEnterExitAnimation()
                            } else {
                                setupAlphaAnimation()
                            }
                        } else {
                            setupAlphaAnimation()
                        }
                        removeAllViews()
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        //新的cardView需要添加一个TextView来占位
                        val textView = TextView(context)
                        // One pixel wide blank spacer that holds the height below the cards on a
                        // new page.
                        val layoutParams = LayoutParams(1, SizeUtils.mm2px(context, 418f))
                        addView(textView, layoutParams)
                        isAddBlankView = true
                        //然后添加新的StepNodeView
                        val view = StepNodeView(context)
                        view.alpha = 0f
                        val layoutParams2 = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Index 0 puts the card above the spacer, which stays last.
                        addView(view, 0, layoutParams2)
                        checkNodeViewAction(view, config)
                    } else {
                        // Appending needs an existing page. The early return also leaves
                        // recentNodeViewConfig unchanged.
                        if (childCount < 1) {
                            return
                        } else {
                            if (config.action == Action.MIC_RECORD) {
                                setupExpandAnimation()
                            } else {
                                setupAlphaAnimation()
                            }
                            val view = StepNodeView(context)
                            view.alpha = 0f
                            val layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.topMargin = SizeUtils.mm2px(context, 43f)
                            // At most two cards are kept. With the spacer, [A, B, spacer] becomes
                            // [B, new, spacer]; without it, [A, B] becomes [B, new].
                            if (isAddBlankView) {
                                if (childCount > 2)
                                    removeViewAt(0)
                                addView(view, 1, layoutParams)
                            } else {
                                if (childCount > 1)
                                    removeViewAt(0)
                                addView(view, layoutParams)
                            }
                            checkNodeViewAction(view, config)
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Recorded even when position is null or neither CENTER nor BOTTOM.
        recentNodeViewConfig = config
    }

    /**
     * A MIC_RECORD card becomes the speaking card, which later addSpeakNodeView calls stream into.
     */
    private fun checkNodeViewAction(nodeView: StepNodeView, config: NodeViewConfig) {
        if (Action.MIC_RECORD == config.action) {
            speakNodeView = nodeView
            isNowTalikingAndNodeAlreadyAdd = true
            config?.content?.let { nodeView.setSpeakContentWhenTalking(it, config.title ?: "") }
        } else {
            isNowTalikingAndNodeAlreadyAdd = false
            config?.content?.let { nodeView.setContent(it, config.title ?: "") }
        }
    }

    /**
     * While a speaking card exists, content is appended to it. Otherwise empty content is ignored
     * and a new card goes through addNodeView.
     */
    fun addSpeakNodeView(config: NodeViewConfig) {
        if (isNowTalikingAndNodeAlreadyAdd) {
            config.content?.let { speakNodeView?.setSpeakContentWhenTalking(it, config.title ?: "") }
        } else {
            if (config?.content.isNullOrEmpty()) {
                return
            }
            addNodeView(config)
        }
    }

    fun removeCurrentSpeakNodeView(isNewPage: Boolean) {
        if (isNewPage) {
            // A new page also drops the spacer and every other card.
            removeAllViews()
        } else {
            speakNodeView?.let { removeView(it) }
        }
        speakNodeView = null
        isNowTalikingAndNodeAlreadyAdd = false
    }

    fun postInvalidateSpeakNodeView() {
        speakNodeView?.postInvalidateContent()
    }

    fun setCurrentSpeakNodeWhenTalkFinished(checkContentIsEmpty: (String) -> Unit) {
        // With no speaking card the callback still runs, with "".
        if (speakNodeView == null) {
            checkContentIsEmpty("")
        } else {
            speakNodeView?.setSpeakContentWhenFinished(checkContentIsEmpty)
        }
    }

}
