package com.zalterix.sdk.live.pull.presenter

import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.zalterix.sdk.live.chat.LiveKit
import com.zalterix.sdk.live.chat.controller.GiftBoardManager
import com.zalterix.sdk.live.lib.action.LivePullAction
import com.zalterix.sdk.live.lib.business.bean.LiveUser
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.eventbus.login.EventLogout
import com.zalterix.sdk.live.lib.eventbus.user.HostProfileEvent
import com.zalterix.sdk.live.lib.eventbus.user.UserProfileEvent
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.LiveNumberUtil
import com.zalterix.sdk.live.lib.utils.LiveStringUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo
import com.zalterix.sdk.live.pull.bean.jsonBean.RCTokenInfo
import com.zalterix.sdk.live.pull.event.message.PublicSilentEvent
import com.zalterix.sdk.live.pull.event.message.SessionNameUpdateEvent
import com.zalterix.sdk.live.pull.event.message.ViewerStatusUpdateEvent
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.manager.LivePullRepository
import com.zalterix.sdk.live.pull.manager.LiveStreamUrlManager
import com.zalterix.sdk.live.pull.model.LivePullModel
import com.zalterix.sdk.log.LogEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类的介绍:直播播放页Presenter
 */
class LivePullPresenter(
    private val context: Context,
    private val view: IView
) : IPresenter {

    /**
     * Captured once at construction. The profile handler below writes the new name and avatar into
     * this same object.
     */
    private val liveUser: LiveUser = LiveInfoManager.getInstance().liveUser

    private var liveJoinInfo: LiveJoinInfo? = null
    private var liveRoomDetail: LiveRoomDetail? = null

    /**
     * Registering in init means events can arrive before initSessionData has run. The session name
     * handler therefore checks liveRoomDetail for null.
     */
    init {
        EventDelegate.register(this)
    }

    interface IView {
        fun updateSilentView(isSilent: Boolean)
        fun updateSessionNameView(sessionName: String)
        fun updateAnchorView(name: String, avatar: String)
        fun finishView()
    }

    override fun onDestroy() {
        EventDelegate.unregister(this)
    }

    /**
     * 初始化各类数据
     */
    fun initSessionData() {
        liveJoinInfo = LivePullRepository.liveJoinInfo
        liveRoomDetail = LivePullRepository.liveRoomDetail
        // If either value is missing, nothing below runs: no model data, no token header, no
        // stream URLs and no log uploader.
        if (liveJoinInfo == null || liveRoomDetail == null) {
            return
        }
        LivePullModel.initData()
        val user = liveJoinInfo!!.user as RCTokenInfo
        if (LiveStringUtil.isValid(user.zhiboToken)) {
            // An invalid token leaves this call out, so no header is set here.
            HttpAPI.getInstance().setHttpHeader("zhiboToken", user.zhiboToken)
        }
        liveRoomDetail?.let { room ->
            LiveStreamUrlManager.init(room.avatarStreamDetail)
        }
        // Must stay after the assignments above, because it reads both liveJoinInfo and
        // liveRoomDetail.
        initLogUploader()
    }

    /**
     * 初始化日志收集
     * 初始化要放在初始化数据之后
     */
    private fun initLogUploader() {
        // Does nothing when no init listener is registered with LogUploader.
        if (liveRoomDetail == null || LogUploader.getInitListener() == null){
            return
        }
        // Local non-null copies, so the fields are read once and used without !!.
        val liveJoinInfo = liveJoinInfo ?: return
        val liveRoomDetail = liveRoomDetail ?: return

        val logEntity = LogEntity()
        //机构ID（租户ID）
        logEntity.orgid = liveRoomDetail.orgId
        //机构名称
        logEntity.orgname = ""
        //用户ID
        logEntity.userid = liveUser.userId
        //用户名称
        logEntity.username = liveUser.userName
        logEntity.sex = liveJoinInfo.user.zhiboToken
        LogUploader.getInitListener()?.onInit(logEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublicSilentEvent(event: PublicSilentEvent) {
        view.updateSilentView(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onViewerStatusUpdateEvent(event: ViewerStatusUpdateEvent) {
        val viewerSpeakStatus = event.data
        // A status of 1 means speaking is allowed and 0 means silenced. Any other value leaves the
        // view unchanged.
        when (LiveNumberUtil.getInt(viewerSpeakStatus.speakStatus)) {
            1 -> {
                view.updateSilentView(false)
            }
            0 -> {
                view.updateSilentView(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionNameUpdateEvent(event: SessionNameUpdateEvent) {
        val updateName = event.data
        // Invalid names are dropped, so the stored and shown session name is never replaced by
        // one.
        if (liveRoomDetail == null || !LiveStringUtil.isValid(updateName)) {
            return
        }
        liveRoomDetail?.sessionName = updateName
        view.updateSessionNameView(updateName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostProfileEvent(event: HostProfileEvent) {
        val profile = event.data
        view.updateAnchorView(profile.nickName, profile.avatarUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserProfileEvent(event: UserProfileEvent) {
        val profile = event.data
        val newNickName = profile.nickName
        val newAvatarUrl = profile.avatarUrl
        // 更新LiveKit用户信息
        updateLiveKitUser(newNickName, newAvatarUrl)
        // 更新礼物面板用户名
        GiftBoardManager.getInstance().setUserName(newNickName)
        // 更新LiveUser
        liveUser.userName = newNickName
        liveUser.userAvatar = newAvatarUrl
    }

    /**
     * 更新LiveKit的用户信息
     */
    private fun updateLiveKitUser(newNickName: String, newAvatarUrl: String) {
        val currentUser = LiveKit.getCurrentUser()
        if (currentUser != null) {
            // A missing name or portrait counts as empty, so the comparisons below always have a
            // string.
            val originNickName = currentUser.name ?: ""
            val originAvatarUrl = currentUser.portraitUri?.toString() ?: ""
            // Empty new values never overwrite the current ones, and equal values are not
            // reassigned.
            if (!TextUtils.isEmpty(newNickName) && newNickName != originNickName) {
                currentUser.name = newNickName
            }
            if (!TextUtils.isEmpty(newAvatarUrl) && newAvatarUrl != originAvatarUrl) {
                currentUser.portraitUri = Uri.parse(newAvatarUrl)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(logoutEvent: EventLogout) {
        // User info is cleared and the exit logged before the view is closed.
        AutoLoginPresenter.clearUserInfo()
        LogUploader.logInfoUp(LivePullAction.LIVE_EXIT)
        view.finishView()
    }

}
