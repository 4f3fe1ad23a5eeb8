package com.zalterix.sdk.live.pull.presenter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.zalterix.sdk.live.chat.LiveKit
import com.zalterix.sdk.live.chat.chatMessage.UserIdentity
import com.zalterix.sdk.live.chat.util.LiveSendMessageHelper
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.lib.utils.LiveStringUtil
import com.zalterix.sdk.live.pull.LivePullManager
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo
import com.zalterix.sdk.live.pull.bean.jsonBean.RCTokenInfo
import com.zalterix.sdk.live.pull.entity.ChatInfo
import com.zalterix.sdk.live.pull.event.message.ClientOfflineEvent
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.manager.LivePullRepository
import com.zalterix.sdk.live.pull.manager.LiveRCConnectManager

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 聊天Presenter
 */
class LiveChatPresenter(private val context: Context, private val viewListener: IViewListener) : IPresenter {
    //上一次连接的信息
    private var chatInfo = ChatInfo("", "", "")
    /**
     * Empty until the first connection attempt. It is compared with the room's chatroomId to
     * decide whether a reconnect is needed.
     */
    private var currentChatRoomId = ""
    /**
     * Set by the offline event and cleared only after a successful join. While true, initChat
     * reconnects even for the same room.
     */
    var isOffline = false

    init {
        // Registered here so offline events arrive from construction on. onDestroy must
        // unregister.
        EventDelegate.register(this)
    }

    override fun onDestroy() {
        EventDelegate.unregister(this)
        stopHeartBeatTimer()
    }

    /**
     * 初始化聊天
     */
    fun initChat() {
        // These casts throw if the repository has not been filled yet.
        val liveJoinInfo = LivePullRepository.liveJoinInfo as LiveJoinInfo
        val currentRoomInfo = LivePullRepository.liveRoomDetail as LiveRoomDetail

        //融云Token
        val rcTokenInfo = liveJoinInfo.user as RCTokenInfo
        //直播Token
        val liveToken = rcTokenInfo.zhiboToken
        //直播等级
        val level = rcTokenInfo.level
        //设置http token
        initRongToken(liveToken, level)
        //只要判断两次调用的聊天室id 是否相同就能判断是否设置过
        if (LiveStringUtil.equals(currentRoomInfo.chatroomId, currentChatRoomId) && !isOffline) {
            //防止多次调用 没有调用 chatRoomInit
            viewListener.onChatRoomInit()
        } else {
            // Recorded before the connection result is known and cleared again if connecting or
            // joining fails. A later call for the same room skips connecting unless isOffline is set.
            currentChatRoomId = currentRoomInfo.chatroomId
            //填充ChatInfo
            val roomInfo = ChatInfo(currentRoomInfo.sessionId, currentRoomInfo.chatroomId, currentRoomInfo.attendeeId)
            //链接聊天室
            connectChat(rcTokenInfo.token, roomInfo)
        }

        //开始刷新自己在听课参会人记录
        startHeartBeatTimer(currentRoomInfo.attendeeId)

    }


    /**
     * Runs on every initChat, even when the room is unchanged.
     */
    private fun initRongToken(zhiboToken: String, userLevel: Int) {
        //设置token
        HttpAPI.getInstance().setHttpHeader("zhiboToken", zhiboToken)
        val liveUser = LiveInfoManager.getInstance().liveUser
        // An empty or null avatar gives a null Uri instead of parsing an empty string.
        val userAvatar = if (!TextUtils.isEmpty(liveUser.userAvatar)) {
            Uri.parse(liveUser.userAvatar)
        } else {
            null
        }
        LiveKit.setCurrentUser(UserInfo(liveUser.userId, liveUser.userName, userAvatar))
        LiveKit.setUserLevel(userLevel)
        LiveKit.setUserIdentity(UserIdentity.VIEWER)
    }

    private fun connectChat(rcToken: String, chatInfo: ChatInfo) {
        // Stored before connecting because the callbacks read chatInfo.
        this.chatInfo = chatInfo
        connectRongCloud(rcToken)
    }

    /**
     * 通过融云Token连接融云
     */
    private fun connectRongCloud(rcToken: String) {
        LiveRCConnectManager.connect(rcToken, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                // The room is joined only after the connection succeeds.
                joinChatRoom()
            }

            // Failures are logged and clear the room id so the next initChat connects again. There
            // is no retry and the view is not told.
            override fun onError(errorCode: RongIMClient.ErrorCode) {
                currentChatRoomId = ""
                val map = dumpBaseMap

                map["sessionId"] = chatInfo.sessionId
                map["errorCode"] = errorCode.toString()
                LiveLog.e("test", "connectRongCloud onError: $map")
            }

            override fun onTokenIncorrect() {
                currentChatRoomId = ""
                val map = dumpBaseMap

                map["sessionId"] = chatInfo.sessionId
                LiveLog.e("test", "connectRongCloud onTokenIncorrect: $map")
            }
        })
    }

    /**
     * 加入聊天室
     */
    private fun joinChatRoom() {
        LiveKit.joinChatRoom(chatInfo.chatRoomId, -1, object : RongIMClient.OperationCallback() {
            override fun onSuccess() {
                LiveSendMessageHelper.sendJoinRoomMessage()
                // Offline state is cleared only here, after a successful join.
                isOffline = false
                viewListener.onChatRoomInit()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                currentChatRoomId = ""
                LiveLog.e("message", "joinChatRoom onError, sessionId = " + chatInfo.sessionId + ", errorCode = " + errorCode)
            }
        })
    }

    /**
     * Builds a new map on each access, so each callback can add its own keys.
     */
    private val dumpBaseMap: HashMap<String, String>
        get() {
            val extra = HashMap<String, String>()
            val user = LiveInfoManager.getInstance().liveUser
            val room = LiveInfoManager.getInstance().liveRoom
            extra["room"] = GSONUtil.toString(room)
            extra["user"] = GSONUtil.toString(user)
            return extra
        }


    /**
     * 开启心跳
     */
    private var currentAttendeeId = ""
    private var chatHeartBeatTimer: Timer? = null

    //每分钟刷新自己是正在旁听状态
    private val CHAT_HEART_DELAY = (1000 * 60).toLong()

    private fun startHeartBeatTimer(newAttendeeId: String) {
        // The same attendee keeps the running timer, so repeated initChat calls do not reset its
        // one minute period.
        if (LiveStringUtil.equals(newAttendeeId, currentAttendeeId)) {
            return
        }
        currentAttendeeId = newAttendeeId
        // Cancel the old timer first so only one heartbeat runs.
        if (chatHeartBeatTimer != null) {
            chatHeartBeatTimer!!.cancel()
        }
        chatHeartBeatTimer = Timer()
        // First beat after 60000 ms, then every 60000 ms, on the Timer thread rather than the main
        // thread.
        chatHeartBeatTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                sendHeartBeat()
            }
        }, CHAT_HEART_DELAY, CHAT_HEART_DELAY)
    }

    private fun sendHeartBeat() {
        // sessionId is read at each beat, not captured when the timer starts.
        HttpAPI.getInstance().sendHeartBeat(LiveInfoManager.getInstance().liveRoom.sessionId, currentAttendeeId, null)
    }


    fun stopHeartBeatTimer() {
        // Clearing the id lets a later start with the same attendee create a new timer.
        currentAttendeeId = ""
        if (chatHeartBeatTimer != null) {
            chatHeartBeatTimer!!.cancel()
            chatHeartBeatTimer = null
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientOfflineEvent(event: ClientOfflineEvent) {
        // Makes the next initChat reconnect even for the same room.
        isOffline = true
        viewListener.showOfflineView(event.data)
        if (LivePullManager.getOtherClientEnterLiveListener() != null) {
            // Throws if context is not an Activity.
            LivePullManager.getOtherClientEnterLiveListener().onOtherClientEnter(context as Activity)
        }
    }

    interface IViewListener {
        fun showOfflineView(deviceInfo: String)
        fun onChatRoomInit()
    }
}
