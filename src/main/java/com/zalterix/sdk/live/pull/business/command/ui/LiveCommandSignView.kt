/*
 * Shows one command card at a time: show fills the header, background, text and button from a
 * LiveCommandEntity and keeps the listener. The close icon and hide both make the card GONE and
 * clear the listener, so the button does nothing until the next show. Calling show again while
 * visible replaces the listener. isShowing counts only VISIBLE, not INVISIBLE.
 */
package com.zalterix.sdk.live.pull.business.command.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandEntity
import com.zalterix.sdk.live.pull.business.command.model.OnButtonClickListener
import com.zalterix.sdk.live.pull.ui.widget.IDialogView

/**
 * Overlay card of the host's sign-in command: its text and a sign-in button. Hiding it drops the
 * listener, like the link card.
 */
internal class LiveCommandSignView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), IDialogView {

    private var buttonClickListener: OnButtonClickListener? = null

    init {
        // Inflated into this view itself, so the findViewById calls below find the card's parts
        // among its children.
        LayoutInflater.from(context).inflate(R.layout.widget_command_sign_live_pull, this)
        findViewById<ImageView>(R.id.iv_command_sign_close).setOnClickListener { hide() }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { buttonClickListener?.onButtonClick() }
        // Setting any click listener makes the card clickable, so taps on its blank area stop here
        // instead of reaching views underneath.
        setOnClickListener(LiveCommandLinkViewClickListener)
    }

    fun show(entity: LiveCommandEntity, listener: OnButtonClickListener) {
        visibility = View.VISIBLE
        buttonClickListener = listener
        findViewById<ImageView>(R.id.iv_cmd_header).setImageResource(entity.headerAvatar)
        findViewById<View>(R.id.layout_content).setBackgroundResource(entity.contentBgRes)
        // TextUtils.isEmpty covers null as well, so a missing or empty command text shows the
        // entity's default string.
        findViewById<TextView>(R.id.tv_content).text =
            if (!TextUtils.isEmpty(entity.contentText)) entity.contentText else context.getText(entity.contentDefaultText)
        findViewById<TextView>(R.id.tv_submit).text = context.getString(entity.btnText)
    }

    override fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
        buttonClickListener = null
    }
}
