package com.zalterix.sdk.live.pull.presenter

import android.app.Dialog
import android.content.Context

import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.helper.SingleButtonDialogBuilder
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.netmonitor.LiveNetworkManager
import com.zalterix.sdk.live.lib.netmonitor.NetworkManagerListener
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.LiveDialogUtil
import com.zalterix.sdk.live.lib.utils.LiveToastUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.pull.LivePullManager
import com.zalterix.sdk.live.pull.R

/**
 * 类的介绍:直播网络状态监听
 */
class LiveNetworkPresenter(
    private val context: Context,
    private val viewListener: IViewListener
) : IPresenter {

    /**
     * Keeps the last dialog shown so a later reconnect can dismiss it. Each disconnect report
     * replaces it.
     */
    private var noNetDialog: Dialog? = null

    override fun onDestroy() {
        stopMonitor()
    }

    fun startMonitor() {
        // These toasts reflect the state at the moment monitoring starts. Later changes arrive
        // only through the listener below.
        if (!LiveNetworkManager.getInstance().isNetWorkAvailable()) {
            LiveToastUtil.showLongToast(context, R.string.live_pull_no_net_live_player_yxtsdk)
        } else if (LiveNetworkManager.getInstance().isMobileNetwork()) {
            LiveToastUtil.showLongToast(context, R.string.live_pull_netStatus_cellular)
        }

        // Regaining any connection calls replay(), which is how playback resumes after a drop. A
        // switch from Wi-Fi to mobile only warns and does not replay.
        LiveNetworkManager.getInstance().registerNetworkManagerListener(object : NetworkManagerListener {
            override fun onWifiOpened() {
                dismissNetDisconnectDialog()
                viewListener.replay()
            }

            override fun onMobileNetworkOpened() {
                dismissNetDisconnectDialog()
                viewListener.replay()
                // The toast depends on the alert setting, but replay and the usage log always
                // happen.
                if (LivePullManager.isShowMobileAlert()) {
                    LiveToastUtil.showLongToast(context, R.string.live_pull_netStatus_cellular)
                }
                LiveLog.d("net", "onMobileNetworkOpened")
                LogUploader.logInfoUp(LivePullAction.MOBILE_NET_USE)
            }

            override fun onNetworkDisconnected() {
                // When the disconnect alert is off, the drop is only logged.
                if (LivePullManager.isShowDisconnectedAlert()) {
                    showNetDisconnectDialog(R.string.live_pull_no_net_live_player_yxtsdk)
                }
                LiveLog.d("net", "onNetworkDisconnected")
            }

            override fun onWifi2Mobile() {
                if (LivePullManager.isShowMobileAlert()) {
                    LiveToastUtil.showLongToast(context, R.string.live_pull_netStatus_cellular)
                }
                LiveLog.d("net", "onWifi2Mobile")
            }

            override fun onMobile2Wifi() {
                viewListener.replay()
                LiveLog.d("net", "onMobile2Wifi")
            }
        })
    }

    private fun stopMonitor() {
        // Takes no listener argument, so one call from onDestroy ends monitoring for this
        // presenter.
        LiveNetworkManager.getInstance().unregisterNetworkManagerListener()
    }

    private fun dismissNetDisconnectDialog() {
        noNetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * resStr is a string resource id used as the dialog body. The title and button text are fixed.
     */
    private fun showNetDisconnectDialog(resStr: Int) {
        noNetDialog = LiveDialogUtil.showSingleButtonDialog(
            SingleButtonDialogBuilder(context)
                .setTitle(R.string.common_tips)
                .setContent(resStr)
                .setButtonText(R.string.common_btn_confirm),
            null
        )
    }

    interface IViewListener {
        fun replay()
    }
}
