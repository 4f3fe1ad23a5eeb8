package com.zalterix.sparring.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.zalterix.sparring.R
import com.zalterix.sparring.databinding.ViewStepNodeBinding
import com.zalterix.sparring.ui.scroll2top
import com.zalterix.sparring.utils.thread.AppExecutors

/**
 * Card with a title and a content text. During speech, streamed chunks build up in buffer and a
 * looping loading animation is drawn after the text.
 */
class StepNodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val buffer: StringBuffer = StringBuffer()

    private var binding: ViewStepNodeBinding? = null

    private var mTxtLoadingLottieView: LottieDrawable

    var imageSpan: ImageSpan

    private var foregroundColorSpan: ForegroundColorSpan

    init {
        buffer.setLength(0)
        binding = initBinding()
        binding?.tvCardContent?.movementMethod = ScrollingMovementMethod.getInstance()

        //        文字加载动画
        mTxtLoadingLottieView = LottieDrawable()
        // The composition loads asynchronously, so bounds are set again once it arrives, when the
        // intrinsic size comes from the composition.
        LottieCompositionFactory.fromRawRes(context, R.raw.lottie_txt_loading).addListener(object : LottieListener<LottieComposition> {
            override fun onResult(result: LottieComposition) {
                mTxtLoadingLottieView.composition = result
                mTxtLoadingLottieView.repeatCount = LottieDrawable.INFINITE
                mTxtLoadingLottieView.setBounds(0, 0, mTxtLoadingLottieView.intrinsicWidth, mTxtLoadingLottieView.intrinsicHeight)
                mTxtLoadingLottieView.scale = 0.5f
            }
        })
        mTxtLoadingLottieView.setBounds(0, 0, mTxtLoadingLottieView.intrinsicWidth, mTxtLoadingLottieView.intrinsicHeight)

        // The same drawable and span instances are reused for every streamed update of this card.
        imageSpan = ImageSpan(mTxtLoadingLottieView)

        foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.ai_color_text_Highlight))
    }

    private fun initBinding() = ViewStepNodeBinding.inflate(LayoutInflater.from(context), this, true)


    fun setTitle(title: String) {
        binding?.apply {
            tvCardTitle?.text = title
        }
    }

    /**
     * 设置内容
     */
    fun setContent(content: String, title: String) {
        binding?.apply {
            // Empty content hides the content view; an empty title hides the title.
            tvCardContent?.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
            tvCardContent?.text = content
            tvCardContent?.scroll2top()
            tvCardTitle?.apply {
                visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
                text = title
            }
        }
    }

    fun postInvalidateContent() {
        binding?.tvCardContent?.postInvalidate()
    }

    /**
     * Adds content to the text received since the last finish. Only the chunk just added is
     * highlighted.
     */
    fun setSpeakContentWhenTalking(content: String, title: String) {
        binding?.tvCardTitle?.apply {
            visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            text = title
        }

        buffer.trimEnd()
        // preLength marks where the new chunk starts in the accumulated text.
        val preLength: Int = buffer.length
        buffer.append(content)
        if (!buffer.isBlank()) {
            // 末尾空格用于放置加载动画
            val spannableString = SpannableString("$buffer ")
            if (!mTxtLoadingLottieView.isAnimating) mTxtLoadingLottieView.playAnimation()
            spannableString.setSpan(imageSpan, spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Example: buffer "Hello" (5) plus " world" gives a color span over 5..11 and the
            // image span on index 11, the trailing space.
            spannableString.setSpan(foregroundColorSpan, preLength, content.length + preLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding?.tvCardContent?.text = spannableString
            scroll2Bottom()
        }
    }

    /**
     * Delayed by 100 ms so the new text is laid out before its bottom is read. Nothing scrolls if
     * binding is gone.
     */
    private fun scroll2Bottom() {
        AppExecutors.mainHandler().postDelayed(object : Runnable {
            override fun run() {
                val height = binding?.tvCardContent?.bottom ?: return
                binding?.scroCard?.scrollTo(0, height)
            }
        }, 100)
    }

    /**
     * Stops the animation and empties the buffer so the next speech starts fresh. The callback
     * gets the shown text trimmed at the end, or "" when nothing is shown.
     */
    fun setSpeakContentWhenFinished(checkContentIsEmpty: (String) -> Unit) {
        mTxtLoadingLottieView.cancelAnimation()
        buffer.setLength(0)
        binding?.tvCardContent?.text?.trimEnd().toString().also {
            if (it.isNotEmpty()) {
                it.replaceRange(it.lastIndex, it.length, "")
                binding?.tvCardContent?.text = it
                checkContentIsEmpty(it)
            } else {
                checkContentIsEmpty("")
            }
        }
    }

}
