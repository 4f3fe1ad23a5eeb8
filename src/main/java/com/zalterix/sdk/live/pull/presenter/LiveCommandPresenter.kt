package com.zalterix.sdk.live.pull.presenter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.LiveToastUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandBean
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandEnum
import com.zalterix.sdk.live.pull.business.command.model.OnButtonClickListener
import com.zalterix.sdk.live.pull.business.command.ui.LiveCommandLinkView
import com.zalterix.sdk.live.pull.business.command.ui.LiveCommandSignView
import com.zalterix.sdk.live.pull.business.command.util.buildEntity
import com.zalterix.sdk.live.pull.event.message.LiveCommandEvent
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers for command events as soon as it is built and unregisters in onDestroy. Call init
 * before any event arrives, because the views are lateinit and touching them earlier throws.
 */
internal class LiveCommandPresenter(private val context: Context, private val viewListener: IViewListener) : IPresenter {

	private lateinit var signView: LiveCommandSignView
	private lateinit var linkView: LiveCommandLinkView

	init {
		EventDelegate.register(this)
	}

	override fun onDestroy() {
		EventDelegate.unregister(this)
	}

	fun init(signView: LiveCommandSignView, linkView: LiveCommandLinkView) {
		this.signView = signView
		this.linkView = linkView
	}

	fun showView(bean: LiveCommandBean) {
		// Only the sign type gets the sign view. Every other type, including unknown ones, takes
		// the link path.
		if (bean.type == LiveCommandEnum.COMMAND_SIGN.ordinal) {
			showSignView(bean)
		} else {
			showLinkView(bean)
		}
	}

	private fun showSignView(bean: LiveCommandBean) {
		// At most one command view is visible, so the other one is hidden before showing.
		hideLinkView()
		viewListener.playSound()
		viewListener.makeViewUp(signView)
		signView.show(bean.buildEntity(), object : OnButtonClickListener {
			override fun onButtonClick() {
				hideSignView()
				onSignClick(bean)
				uploadActionLog(bean.type)
			}
		})
	}

	private fun showLinkView(bean: LiveCommandBean) {

		// A link command with no link is logged and dropped, and no view appears.
		if (TextUtils.isEmpty(bean.link)) {
			LiveLog.e("test", "command invalid: bean = $bean")
			return
		}

		hideSignView()
		viewListener.playSound()
		linkView.show(bean.buildEntity(), object : OnButtonClickListener {
			override fun onButtonClick() {
				hideLinkView()
				viewListener.showLinkMode(bean)
				uploadActionLog(bean.type)
			}

		})
	}

	/**
	 * Hides only when showing, so it can be called repeatedly. It still needs init to have run.
	 */
	fun hideSignView() {
		if (signView.isShowing)  signView.hide()
	}

	fun hideLinkView() {
		if (linkView.isShowing) linkView.hide()
	}

	fun hideCommandView() {
		hideSignView()
		hideLinkView()
	}

	private fun onSignClick(bean: LiveCommandBean) {
		postSign(bean.notifyId)
		LogUploader.logInfoUp(LivePullAction.SIGN_CLICK)
	}

	/**
	 * notifyId may be null and is passed on unchanged. A toast reports the result either way.
	 */
	private fun postSign(notifyId: String?) {
		val user = LiveInfoManager.getInstance().liveUser
		HttpAPI.getInstance().postSign(notifyId, user.userId, user.userName, object : AsyncCallback() {
			override fun onSuccess(responseString: String) {
				LiveToastUtil.showShortToast(context, R.string.live_pull_msg_signSuccess)
			}

			override fun onFailure(statusCode: Int, responseString: String) {
				LiveToastUtil.showShortToast(context, R.string.sign_failed_live_pull_yxtsdk)
			}
		})
	}

	/**
	 * Types matching none of these branches upload nothing.
	 */
	fun uploadActionLog(type: Int) {
		if (type == LiveCommandEnum.COMMAND_SIGN.type) {
			LogUploader.logInfoUp(LivePullAction.SIGN_CLICK)
		} else if (type == LiveCommandEnum.COMMAND_INVESTIGATION.type) {
			LogUploader.logInfoUp(LivePullAction.INVESTIGATION_DIALOG_CLICK)
		} else if (type == LiveCommandEnum.COMMAND_TEST.type) {
			LogUploader.logInfoUp(LivePullAction.EXAM_DIALOG_CLICK)
		} else if (type == LiveCommandEnum.COMMAND_REGISTER.type) {
			LogUploader.logInfoUp(LivePullAction.REGISTER_DIALOG_CLICK)
		} else if (type == LiveCommandEnum.COMMAND_LEARN.type) {
			LogUploader.logInfoUp(LivePullAction.LEARN_DIALOG_CLICK)
		} else if (type == LiveCommandEnum.COMMAND_OTHER.type) {
			LogUploader.logInfoUp(LivePullAction.OTHER_DIALOG_CLICK)
		}
	}

	/**
	 * MAIN delivery keeps view updates on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: LiveCommandEvent) {
		val bean = event.data
		showView(bean)
	}

	interface IViewListener {
		fun playSound()
		fun makeViewUp(view: View)
		fun showLinkMode(bean: LiveCommandBean)
	}
}
