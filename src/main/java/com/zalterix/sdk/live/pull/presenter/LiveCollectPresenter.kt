package com.zalterix.sdk.live.pull.presenter

import android.content.Context
import android.view.View

import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.ViewHelper
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo
import com.zalterix.sdk.live.pull.event.message.PlayerInfoCollectEvent
import com.zalterix.sdk.live.pull.manager.CollectManager
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.ui.widget.CollectLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收集信息Presenter
 */
class LiveCollectPresenter(private val context: Context, private val viewListener: IViewListener) : IPresenter {
    /**
     * init must run before any collect event or back press, or this lateinit access throws.
     */
    private lateinit var collectLayout: CollectLayout

    init {
        EventDelegate.register(this)
    }

    override fun onDestroy() {
        EventDelegate.unregister(this)
    }

    fun init(collectLayout: CollectLayout) {
        this.collectLayout = collectLayout
    }

    private fun showCollectView(collectPlayerInfo: CollectPlayerInfo) {
        // Requests that arrive while the layout is on screen are ignored.
        if (collectLayout.isShown) {
            return
        }
        val user = LiveInfoManager.getInstance().liveUser
        val currentUserId = user.userId
        // Once a user submits, the same notifyId is not shown to them again.
        if (CollectManager.hasCollected(collectPlayerInfo.notifyId, currentUserId)) {
            return
        }
        ViewHelper.hideKeyboard(collectLayout)
        // Locked to portrait here. Switching is re-enabled only when the layout is closed.
        viewListener.keepInPortrait()
        viewListener.makeViewUp(collectLayout)
        collectLayout.show(collectPlayerInfo, object : CollectLayout.OnCollectSubmitListener {
            override fun onSubmitSucceed() {
                // Saved only on a successful submit. Closing without submitting lets the next
                // event show it again.
                CollectManager.saveCollectRecord(collectPlayerInfo.notifyId, currentUserId)
                collectLayout.clear()
            }

            override fun onCollectClosed() {
                viewListener.enableSwitchOrientation()
            }
        })
    }

    /**
     * 如果收集view正在显示，则隐藏
     */
    fun hideCollectLayout() {
        if (collectLayout.isShow) {
            collectLayout.hideView()
        }
    }

    /**
     * Returns true when the back press was used to hide the layout.
     */
    fun onBackPressed(): Boolean {
        if (collectLayout.isShow) {
            collectLayout.hideView()
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerInfoCollectEvent(event: PlayerInfoCollectEvent) {
        val collectPlayerInfo = event.data
        showCollectView(collectPlayerInfo)
    }

    interface IViewListener {
        fun makeViewUp(view: View)

        fun keepInPortrait()

        fun enableSwitchOrientation()
    }
}
