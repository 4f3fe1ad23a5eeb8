package com.zalterix.sdk.live.pull.presenter

import android.content.Context
import android.content.Intent
import com.zalterix.sdk.live.chat.controller.GiftBoardContract
import com.zalterix.sdk.live.chat.controller.GiftBoardManager
import com.zalterix.sdk.live.chat.model.GiftModel
import com.zalterix.sdk.live.chat.util.LiveSendMessageHelper
import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.business.bean.WXLoginInfo
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.task.UiThreadHelper
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.CommonUtil
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.lib.utils.LiveStringUtil
import com.zalterix.sdk.live.lib.utils.LiveToastUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.GiftEntity
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail
import com.zalterix.sdk.live.pull.bean.jsonBean.BindResponse
import com.zalterix.sdk.live.pull.http.ApiErrorConstants
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.manager.WXLoginManager

/**
 * Keeps three balances in step: the user's points, the room detail's points and the gift board's
 * points.
 */
class LiveGiftPresenter(private val context: Context, private val viewListener: IViewListener) : IPresenter {

	private var liveRoomDetail: LiveRoomDetail? = null

	fun initGiftBoard(liveRoomDetail: LiveRoomDetail) {
		this.liveRoomDetail = liveRoomDetail
		GiftBoardManager.getInstance().setShowWechat(true)
		GiftBoardManager.getInstance().setShowPhone(true)
		GiftBoardManager.getInstance().setBindData(0, 0)
		fetchGiftList()

		GiftBoardManager.getInstance().setOnStateListener(object : GiftBoardContract.OnStateListener {
			override fun onSendBegin(giftId: String) {
			}

			override fun onSendComplete(giftModel: GiftModel, giftCount: Int) {
				// The gift request is posted to the UI thread rather than sent inside the listener
				// callback.
				UiThreadHelper.post(Runnable { postGift(giftModel, giftCount) })
			}
		})
		GiftBoardManager.getInstance().setOnBindClickListener(object : GiftBoardContract.OnBindClickListener {
			override fun onBindClick(bindType: Int) {
				// 1: WeChat, 2: phone
				if (bindType == 1) {
					onWechatBind()
				} else if (bindType == 2) {
					onPhoneBind()
				}
			}
		})
	}

	/**
	 * 获取礼物列表
	 */
	private fun fetchGiftList() {
		// The gift board is a shared singleton, so the list is fetched only while it holds no
		// data.
		if (GiftBoardManager.getInstance().hasData()) return

		HttpAPI.getInstance().getGiftList(object : AsyncCallback() {
			override fun onFailure(statusCode: Int, responseString: String) {
				LiveLog.d("test", "getGiftList error: "+responseString)
			}

			override fun onSuccess(responseString: String) {
				val response = GSONUtil.getResponse(responseString, GiftEntity::class.java)
				// An unparsable response or an invalid list leaves the board as it was.
				if (response == null || !CommonUtil.isValid(response.datas)) {
					return
				}
				GiftBoardManager.getInstance().setData(response.datas)
			}
		})
	}

	internal fun postGift(giftModel: GiftModel, giftCount: Int) {
		// Without both a session and a host, nothing is sent and nothing is reported.
		if (LiveStringUtil.isEmpty(liveRoomDetail?.sessionId)) return
		if (LiveStringUtil.isEmpty(liveRoomDetail?.hostId)) return
		val liveUser = LiveInfoManager.getInstance().liveUser
		HttpAPI.getInstance().postGift(liveRoomDetail!!.sessionId, liveUser.userId, liveRoomDetail!!.hostId, giftModel.pid, giftCount, object : AsyncCallback() {
			override fun onSuccess(responseString: String) {
				// The balance is deducted locally, not read from the server. For example, 500
				// points minus a 20-point gift times 3 leaves 440.
				val leftPoints = liveUser.userPoints - giftModel.point * giftCount
				liveUser.userPoints = leftPoints
				updatePoints(leftPoints)
				GiftBoardManager.getInstance().updatePoints(leftPoints)
				LiveSendMessageHelper.sendGiftMessage(giftModel, giftCount)
			}

			override fun onFailure(statusCode: Int, responseString: String) {
				LiveToastUtil.showShortToast(context, R.string.gift_send_failure_tip_live_pull_yxtsdk)
				// userPoints is unchanged on failure, so this resets the board to the last
				// confirmed balance.
				GiftBoardManager.getInstance().updatePoints(liveUser.userPoints)
			}
		})
	}

	override fun onDestroy() {}

	private fun onPhoneBind() {
		viewListener.bindPhone()
	}

	private fun onWechatBind() {
		viewListener.showLoading()
		WXLoginManager.login(object : WXLoginManager.WXLoginManagerListener {
			override fun onGotWXUninstalled() {
				viewListener.hideLoading()
				LiveToastUtil.showLongToast(context, R.string.wx_uninstalled_live_pull_yxtsdk)
			}

			override fun onGotWXLoginInfo(isWXLoginAllowed: Boolean, wxLoginInfo: WXLoginInfo?) {
				viewListener.hideLoading()
				if (isWXLoginAllowed && wxLoginInfo != null) {
					// The login info is stored before the bind request and is kept even if binding
					// fails.
					LiveInfoManager.getInstance().liveUser.wxLoginInfo = wxLoginInfo
					bindWechat(wxLoginInfo.unionId)
				} else {
					LiveToastUtil.showLongToast(context, R.string.wx_login_errcode_live_pull_yxtsdk)
				}
			}
		})
	}

	private fun bindWechat(unionId: String) {
		val user = LiveInfoManager.getInstance().liveUser
		HttpAPI.getInstance().postBindWechat(user.userId, unionId, object : AsyncCallback() {
			override fun onStart() {
				viewListener.showLoading()

			}

			override fun onFinish() {
				viewListener.hideLoading()
			}

			override fun onSuccess(responseString: String) {
				LiveToastUtil.showShortToast(context, R.string.bind_wechat_success_tip_live_pull_yxtsdk)
				val response = GSONUtil.getResponse(responseString, BindResponse::class.java)
				// If the response cannot be parsed, the board's own given-point value is used as
				// the reward.
				val jiangliPoint = if (response != null) response.largessPoint else GiftBoardManager.getInstance().getGivenPoint()
				bindSuccess(jiangliPoint)
				LogUploader.logInfoUp(LivePullAction.WECHAT_BIND)
			}

			override fun onFailure(statusCode: Int, responseString: String) {

				val errorCode = ApiErrorConstants.getErrorKey(responseString)
				// Only the already-bound error key gets its own dialog. Every other failure shows
				// the generic one.
				if (LiveStringUtil.equals(errorCode, "apis.zhibo.binding.weixin.exist")) {
					viewListener.showConfirmDialog(R.string.bind_wechat_exist_tip_live_pull_yxtsdk)
				} else {
					viewListener.showConfirmDialog(R.string.bind_wechat_error_tip_live_pull_yxtsdk)
				}
			}
		})
	}

	fun bindPhoneResult(data: Intent?) {
		// A null intent or a missing extra falls back to the board's given-point value.
		val jiangliPoint = if (data != null && data.hasExtra("GIVEN_POINTS")) {
			data.getIntExtra("GIVEN_POINTS", 0)
		} else {
			GiftBoardManager.getInstance().getGivenPoint()
		}
		bindSuccess(jiangliPoint)
		LogUploader.logInfoUp(LivePullAction.MOBILE_BIND)
	}

	fun bindSuccess(point: Int) {
		// A reward of zero or less leaves the balances untouched, but the bind view is hidden
		// either way. For example, 100 plus 50 gives 150.
		if (point > 0) {
			val newPoints = LiveInfoManager.getInstance().liveUser.userPoints + point
			LiveInfoManager.getInstance().liveUser.userPoints = newPoints
			GiftBoardManager.getInstance().updatePoints(newPoints)
			updatePoints(newPoints)
		}
		GiftBoardManager.getInstance().hideBindView()
	}

	/**
	 * Does nothing until initGiftBoard has set the room detail.
	 */
	private fun updatePoints(points: Int) {
		liveRoomDetail?.userPoint = points
	}

	interface IViewListener {

		fun bindPhone()

		fun showLoading()

		fun hideLoading()

		fun showConfirmDialog(resId: Int)
	}
}
