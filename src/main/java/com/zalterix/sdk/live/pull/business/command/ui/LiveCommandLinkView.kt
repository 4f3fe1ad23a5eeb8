package com.zalterix.sdk.live.pull.business.command.ui

import android.content.Context
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandEntity
import com.zalterix.sdk.live.pull.business.command.model.OnButtonClickListener
import com.zalterix.sdk.live.pull.ui.widget.IDialogView

/**
 * Overlay card for one command. Hiding it also drops the entity and listener, so a stale callback
 * can never fire.
 */
internal class LiveCommandLinkView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IDialogView {

    private var entity: LiveCommandEntity? = null
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        initView()
        initListener()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.widget_command_link_live_pull, this)
    }

    private fun initListener() {
        // Lets long command text scroll inside a fixed-size TextView.
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod()
        findViewById<ImageView>(R.id.iv_command_link_close).setOnClickListener { hide() }
        // After hide() the listener is null, so taps on submit do nothing.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { buttonClickListener?.onButtonClick() }
        // The root consumes taps so they do not fall through to views beneath the overlay.
        setOnClickListener(LiveCommandLinkViewClickListener)
    }

    private fun bindData() {
        entity?.let {
            findViewById<ImageView>(R.id.iv_cmd_header).setImageResource(it.headerAvatar)
            findViewById<RelativeLayout>(R.id.layout_content).setBackgroundResource(it.contentBgRes)
            if (!TextUtils.isEmpty(it.contentText)) {
                findViewById<TextView>(R.id.tv_content).text = it.contentText
            } else {
                // getText keeps any styling in the string resource, whereas getString would
                // flatten it.
                findViewById<TextView>(R.id.tv_content).text = context.getText(it.contentDefaultText)
            }
            findViewById<TextView>(R.id.tv_submit).text = context.getString(it.btnText)
            findViewById<LinearLayout>(R.id.layout_round).invalidate()
        }
    }

    /**
     * Calling show again replaces the entity and listener and rebinds every field.
     */
    fun show(entity: LiveCommandEntity, listener: OnButtonClickListener) {
        visibility = View.VISIBLE
        this.entity = entity
        this.buttonClickListener = listener
        bindData()
    }

    override fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
        entity = null
        buttonClickListener = null
    }

}
