package com.zenletix.ui.xuanke.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zenletix.R
import com.zalterix.base.frame.utils.Utils
import com.zhy.autolayout.AutoRelativeLayout

class XuankeMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    :AutoRelativeLayout(context, attrs, defStyle){

    // Inflates the layout before initView, because the synthetic view references need the inflated
    // children.
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_xuanke_menu, this)
        initView()

    }

    private var animator : ValueAnimator? = null
    private fun initView(){
        // Each tip label and the image with the same number report the same menu type.
        findViewById<View>(R.id.tip_1).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_IMAGE)
        }
        findViewById<View>(R.id.tip_2).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_AUDIO_WITH_IMAGE)
        }
        findViewById<View>(R.id.tip_3).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_AUDIO)
        }
        findViewById<View>(R.id.tip_4).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_VIDEO)
        }
        findViewById<View>(R.id.tip_5).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_MY)
        }
        findViewById<View>(R.id.image_1).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_IMAGE)
        }
        findViewById<View>(R.id.image_2).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_AUDIO_WITH_IMAGE)
        }
        findViewById<View>(R.id.image_3).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_AUDIO)
        }
        findViewById<View>(R.id.image_4).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_VIDEO)
        }
        findViewById<View>(R.id.image_5).setOnClickListener {
            viewListener?.onMenuSelect(MENU_TYPE_MY)
        }
        findViewById<View>(R.id.background).setOnClickListener {
            viewListener?.onCancel()
        }
    }

    // Cancels any running slide so its listener no longer touches the layout after destroy.
    fun onDestroy(){
        animator?.cancel()
        animator = null
    }

    fun showView(){
        // The slide distance is 425 dp converted to pixels.
        val endBottomMargin = Utils.dip2px(425f)

        // Cancels any slide still in progress, so show and hide never run at the same time.
        animator?.cancel()
        animator = ValueAnimator()
        animator?.duration = 500
        animator?.setFloatValues(1f, 0f)
        animator?.addUpdateListener{
            var layoutParams: LayoutParams = findViewById<View>(R.id.menu_content_layout).layoutParams as LayoutParams
            // The value goes from 1 to 0, so bottomMargin moves from -425 dp to 0. At a value of
            // 0.5 with 425 px, the margin is -212.
            layoutParams.bottomMargin = (endBottomMargin * -1 * ( it.animatedValue as Float)).toInt()
            findViewById<View>(R.id.menu_content_layout).layoutParams = layoutParams
            // Becomes visible on the first frame, so the panel never shows at its final position
            // before it moves.
            if(visibility == View.GONE) visibility = View.VISIBLE
        }
        animator?.start()
    }

    fun hideView(){
        val endBottomMargin = Utils.dip2px(425f)

        animator?.cancel()
        animator = ValueAnimator()
        animator?.duration = 500
        // Goes from 0 to 1, sliding the margin back down to -425 dp.
        animator?.setFloatValues( 0f, 1f)
        animator?.addUpdateListener{
            var layoutParams: LayoutParams = findViewById<View>(R.id.menu_content_layout).layoutParams as LayoutParams
            layoutParams.bottomMargin = (endBottomMargin * -1 * ( it.animatedValue as Float)).toInt()
            findViewById<View>(R.id.menu_content_layout).layoutParams = layoutParams
        }
        animator?.addListener(object:Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Hides the view only after the slide ends; onAnimationEnd also fires after a cancel,
            // for example when showView interrupts.
            override fun onAnimationEnd(animation: Animator?) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator?.start()
    }


    interface IViewListener{
        fun onMenuSelect(type: Int)
        fun onCancel()
    }

    fun setViewListener(viewListener: IViewListener){
        this.viewListener = viewListener
    }

    private var viewListener : IViewListener? = null

    // These are the type values passed to onMenuSelect; note that AUDIO is 4 while VIDEO is 3.
    companion object {
        const val MENU_TYPE_IMAGE = 1
        const val MENU_TYPE_AUDIO_WITH_IMAGE = 2
        const val MENU_TYPE_VIDEO = 3
        const val MENU_TYPE_AUDIO = 4
        const val MENU_TYPE_MY = 5
    }
}
