package com.zalterix.sdk.live.pull.presenter

import android.content.Context

import com.zalterix.sdk.live.lib.business.bean.LiveRoom
import com.zalterix.sdk.live.lib.business.bean.LiveUser
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate
import com.zalterix.sdk.live.lib.http.AsyncCallback
import com.zalterix.sdk.live.lib.log.LiveLog
import com.zalterix.sdk.live.lib.task.UiThreadHelper
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter
import com.zalterix.sdk.live.lib.utils.GSONUtil
import com.zalterix.sdk.live.lib.utils.LiveNumberUtil
import com.zalterix.sdk.live.lib.utils.LiveStringUtil
import com.zalterix.sdk.live.lib.utils.LiveToastUtil
import com.zalterix.sdk.live.lib.utils.LogUploader
import com.zalterix.sdk.live.pull.R
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail
import com.zalterix.sdk.live.pull.bean.chatMessage.LiveRoomStatusInfo
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveStatus
import com.zalterix.sdk.live.pull.constant.SessionConstant
import com.zalterix.sdk.live.pull.constant.SessionStatusType
import com.zalterix.sdk.live.pull.event.message.PushModeUpdateEvent
import com.zalterix.sdk.live.pull.event.message.RoomStatusUpdateEvent
import com.zalterix.sdk.live.pull.http.ApiErrorConstants
import com.zalterix.sdk.live.pull.http.HttpAPI
import com.zalterix.sdk.live.pull.manager.LiveInfoManager
import com.zalterix.sdk.live.pull.manager.LivePullRepository

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveSessionPresenter(private val context: Context, private val viewListener: IViewListener) : IPresenter {

  private val liveRoom: LiveRoom
  private val liveUser: LiveUser

  private var liveJoinInfo: LiveJoinInfo? = null // 加入直播间的网络请求结果
  private var liveRoomDetail: LiveRoomDetail? = null

  private var currentLiveRoomStatusInfo: LiveRoomStatusInfo? = null
  private var refreshStatusTimer: Timer? = null
  private var isDestroyed = false

  init {
    liveRoom = LiveInfoManager.getInstance().liveRoom
    liveUser = LiveInfoManager.getInstance().liveUser
    EventDelegate.register(this)
  }

  override fun onDestroy() {
    // Unregisters first so no event arrives while the timer is being stopped.
    EventDelegate.unregister(this)
    isDestroyed = true
    stopRefreshStatusTimer()
  }

  /**
   * @目的: 加入直播
   */
  fun join(isBeginStatus: Boolean) {
    // Cached join info is reused only when it carries a room; otherwise the server is asked again.
    if (null == liveJoinInfo || null == liveJoinInfo!!.room) {
      joinServer(isBeginStatus)
    } else {
      handleJoinInfo(isBeginStatus)
    }
  }

  /**
   * @目的: 加入直播
   */
  fun joinServer(isBeginStatus: Boolean) {
    if (isDestroyed) {
      return
    }
    HttpAPI.getInstance()
      .joinLiveByQueue(liveRoom, liveUser, object : AsyncCallback() {
        override fun onFailure(statusCode: Int, responseString: String) {
          processJoinQueueFailure(statusCode, responseString, isBeginStatus)
        }

        override fun onSuccess(responseString: String) {
          liveJoinInfo = GSONUtil.getResponse(responseString, LiveJoinInfo::class.java)
          // An empty string is set when no session id came back, so logs never carry a stale id.
          LogUploader.setAttribute(liveJoinInfo?.room?.sessionId ?: "") // 上传日志中添加sessionId

          handleJoinInfo(isBeginStatus)
        }
      })
  }

  /**
   * @目的: 加入直播，错误处理
   */
  private fun processJoinQueueFailure(statusCode: Int, responseString: String, isBeginStatus: Boolean) {
    // -1000 is the network-failure code, the same one getLiveStatus retries on.
    if (statusCode == -1000) {
      viewListener.showErrorDialog(R.string.live_pull_no_net_live_player_yxtsdk)
    } else {
      when (ApiErrorConstants.getErrorKey(responseString)) {
        "global.invalid.pwd" -> {
          LiveToastUtil.showShortToast(context, R.string.login_pwd_invalid_live_pull_yxtsdk)
          afterPlayPwdError()
        }
        "apis.zhibo.room.validation.notStarted" -> {
          // A room that has not started is not an error; polling its status waits for the start.
          getLiveStatus(isBeginStatus)
        }
        "apis.auth.client.status.invalid" -> {
          viewListener.showSingleQuitDialog(R.string.room_status_invalid_live_pull_yxtsdk)
        }
        "apis.zhibo.room.validation.notExisted" -> {
          viewListener.showTwoButtonQuitDialog(R.string.login_room_invalid_live_pull_yxtsdk)
        }
        "apis.zhibo.validation.trialorg.exceedlimituser" -> {
          viewListener.showTwoButtonQuitDialog(R.string.login_room_invalid_live_pull_yxtsdk)
        }
        "apis.zhibo.orgadmin.validation.service.expired" -> {
          viewListener.showTwoButtonQuitDialog(R.string.room_service_invalid_live_pull_yxtsdk)
        }
        else -> {
          viewListener.showErrorDialog()
        }
      }
    }
  }

  /**
   * @目的: 输入直播口令后返回错误
   */
  private fun afterPlayPwdError() {
    HttpAPI.getInstance().getLiveLessInfo(liveRoom.roomId, object : AsyncCallback() {
      override fun onFailure(statusCode: Int, responseString: String) {
        when (ApiErrorConstants.getErrorKey(responseString)) {
          "global.invalid.pwd" -> {
            viewListener.showTwoButtonQuitDialog(R.string.login_pwd_invalid_live_pull_yxtsdk)
          }
          "apis.zhibo.room.validation.notExisted" -> {
            viewListener.showTwoButtonQuitDialog(R.string.login_room_invalid_live_pull_yxtsdk)
          }
          "apis.zhibo.orgadmin.validation.service.expired" -> {
            viewListener.showTwoButtonQuitDialog(R.string.room_service_invalid_live_pull_yxtsdk)
          }
          else -> {
            viewListener.showErrorDialog()
          }
        }
      }

      // Room info is fetched only to get the sessionId for the login screen; if it does not parse,
      // nothing is shown.
      override fun onSuccess(responseString: String) {
        val liveInit = GSONUtil.getResponse(responseString, LiveRoomDetail::class.java)
        liveInit?.let {
          viewListener.gotoLogin(it.sessionId, liveRoom.roomId)
        }
      }
    })
  }

  fun handleJoinInfo(isBeginStatus: Boolean) {
    // A response that did not parse is retried after 1000 ms, so joining keeps looping through
    // joinServer until a usable answer arrives.
    if (null == liveJoinInfo) {
      joinAfterQueue(1000, isBeginStatus)
      return
    }

    // Any queueStatus other than 1 means still queued: retry after the server's waitTime, or 1000
    // ms when none is given.
    if (liveJoinInfo!!.queueStatus != 1) {
      joinAfterQueue(liveJoinInfo?.queue?.waitTime ?: 1000, isBeginStatus)
      return
    }

    // Only streamStatus 2 starts playback; any other value falls back to a status check that
    // decides begin or live handling.
    if (liveJoinInfo!!.room != null && liveJoinInfo!!.room.streamStatus == SessionStatusType.LIVING) {
      // 队列直播
      liveRoomDetail = liveJoinInfo!!.room
      LivePullRepository.liveJoinInfo = liveJoinInfo
      LivePullRepository.liveRoomDetail = liveRoomDetail
      // 队列直播
      viewListener.onSessionInit()
    } else {
      getLiveStatus(isBeginStatus)
    }
  }

  /**
   * @目的: 请求加入直播的api过多，需要排队等待
   */
  private fun joinAfterQueue(queueTime: Long, isBeginStatus: Boolean) {
    UiThreadHelper.postDelayed(Runnable { joinServer(isBeginStatus) }, queueTime)
  }

  /**
   * @目的: 从服务器获取直播间状态
   */
  internal fun getLiveStatus(isBeginStatus: Boolean) {
    HttpAPI.getInstance().getLiveStatus(liveRoom.roomId, object : AsyncCallback() {
      override fun onFailure(statusCode: Int, responseString: String) {
        // 网络异常时定时重新请求状态
        if (statusCode == -1000) {
          startRefreshStatusTimer(isBeginStatus)
        } else {
          processStatusError(responseString)
        }
      }

      override fun onSuccess(responseString: String) {
        val liveStatus = GSONUtil.getResponse(responseString, LiveStatus::class.java)
        liveStatus?.let {
          if (isBeginStatus) {
            verifyBeginStatus(it.status)
          } else {
            verifyLiveStatus(it.status)
          }
        }
      }
    })
  }


  /**
   * @目的: 获取状态发生错误
   */
  private fun processStatusError(responseString: String) {
    // Error keys not listed here are ignored with no message.
    when (ApiErrorConstants.getErrorKey(responseString)) {
      "global.invalid.pwd" -> {
        LiveToastUtil.showLongToast(context, R.string.login_pwd_invalid_live_pull_yxtsdk)
        afterPlayPwdError()
      }
      "apis.zhibo.room.validation.notExisted" -> {
        LiveToastUtil.showLongToast(context, R.string.login_room_invalid_live_pull_yxtsdk)
        viewListener.gotoLogin("", "")
      }
      "apis.zhibo.orgadmin.validation.service.expired" -> {
        LiveToastUtil.showLongToast(context, R.string.room_service_invalid_live_pull_yxtsdk)
        viewListener.gotoLogin("", "")
      }
    }
  }

  private fun verifyBeginStatus(liveStatus: Int) {
    if (liveStatus == SessionStatusType.LIVING) {
      // 直播开始
      stopRefreshStatusTimer()
      // Once live, join again so the queue and room details are fetched fresh.
      joinServer(true)
    } else {
      // 直播未开始
      startRefreshStatusTimer(true)
    }
  }

  private fun verifyLiveStatus(liveStatus: Int) {
    // 0未直播1暂停3待直播2直播中
    if (liveStatus == SessionStatusType.LIVING) {
      // 直播开始
      stopRefreshStatusTimer()
      viewListener.onSessionLiving()
    } else if (liveStatus == 1
      || liveStatus == 3) {
      // 直播未开始
      viewListener.onSessionPaused()
    } else if (liveStatus == 0) {
      // 直播结束
      stopRefreshStatusTimer()
      viewListener.onSessionCompleted()
    }
  }

  /**
   * @目的: 启动定时循环请求状态
   */
  private fun startRefreshStatusTimer(isBeginStatus: Boolean) {
    // Only one timer runs at a time; a later call with a different isBeginStatus is ignored until
    // the current timer is stopped.
    if (refreshStatusTimer != null || isDestroyed) {
      return
    }
    refreshStatusTimer = Timer()
    val refreshStatusTimerTask = RefreshLiveStatusTimerTask(isBeginStatus)
    // Zero delay makes the first check immediate, then it repeats every 5000 ms until a final
    // status stops it.
    refreshStatusTimer?.scheduleAtFixedRate(refreshStatusTimerTask, 0, 5000)
  }

  /**
   * @目的: 停止定时循环请求状态线程
   */
  private fun stopRefreshStatusTimer() {
    if (refreshStatusTimer != null) {
      refreshStatusTimer!!.cancel()
      refreshStatusTimer = null
    }
  }

  internal inner class RefreshLiveStatusTimerTask(val isBeginStatus: Boolean) : TimerTask() {
    override fun run() {
      // 切回主线程请求状态
      UiThreadHelper.post(Runnable { getLiveStatus(isBeginStatus) })
    }
  }

  fun stopRefreshTimer() {
    stopRefreshStatusTimer()
  }

  fun onPlayerPrepared() {
    // Drops the last pushed status so a stale event is not reused after playback resumes; later
    // failures then fall back to polling.
    currentLiveRoomStatusInfo = null
  }


  fun onPlayerCompleted() {
    refreshLiveStatusNow()
  }

  fun onPlayerFailed() {
    refreshLiveStatusDelay()
  }

  /**
   * @目的: 直播被断流或停流，立即请求一次
   */
  private fun refreshLiveStatusNow() {
    if (null == currentLiveRoomStatusInfo) {
      startRefreshStatusTimer(false)
    } else {
      updateJoinInfoFromLiveRoomStatus()
      verifyLiveStatus(SessionStatusType.convertPushStatusToSessionStatus(currentLiveRoomStatusInfo!!.status))
    }
  }

  /**
   * @目的: 观看中播放被中断，3秒后根据当前直播间状态重新校验
   */
  private fun refreshLiveStatusDelay() {
    if (null == currentLiveRoomStatusInfo) {
      startRefreshStatusTimer(false)
    } else {
      updateJoinInfoFromLiveRoomStatus()
      // The status is read again after 3000 ms because onPlayerPrepared may have cleared it
      // meanwhile.
      UiThreadHelper.postDelayed(Runnable {
        if (null != currentLiveRoomStatusInfo) {
          verifyLiveStatus(SessionStatusType.convertPushStatusToSessionStatus(currentLiveRoomStatusInfo!!.status))
        } else {
          startRefreshStatusTimer(false)
        }
      }, 3000)
    }
  }


  /**
   * @目的: 接收服务器推送的直播间状态，处理推流和停流。
   */
  private fun updateLiveStatusByEvent() {
    val roomStatusInfo = currentLiveRoomStatusInfo ?: return

    // Pushed status codes differ from session codes (see convertPushStatusToSessionStatus): here 1
    // means the stream started and 3 means it ended.
    if (roomStatusInfo.status == SessionStatusType.PUSH_LIVING) {
      // Without room details there is nothing to replay, so the start event is ignored.
      if (liveRoomDetail != null) {
        // 直播从停止到开始，8秒后再切换播放器
        updateJoinInfoFromLiveRoomStatus()
        UiThreadHelper.postDelayed(Runnable { viewListener.replay() }, 8000)
      }
    } else if (roomStatusInfo.status == SessionStatusType.PUSH_COMPLETE) {
      // 结束直播
      if (!viewListener.isPlayerPlaying()) {
        // 播放器不在播放状态
        stopRefreshStatusTimer()
        viewListener.onSessionCompleted()
      }
    }
  }

  /**
   * @目的: 收到事件，更新直播信息
   */
  private fun updateJoinInfoFromLiveRoomStatus() {
    if (null != currentLiveRoomStatusInfo && null != liveRoomDetail) {
      liveRoomDetail?.hostId = currentLiveRoomStatusInfo?.hostId
      liveRoomDetail?.sessionId = currentLiveRoomStatusInfo?.sessionId
      liveRoomDetail?.landscape = currentLiveRoomStatusInfo!!.landscape
      liveRoomDetail?.streamStatus = SessionStatusType.convertPushStatusToSessionStatus(currentLiveRoomStatusInfo!!.status)
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: RoomStatusUpdateEvent) {
    currentLiveRoomStatusInfo = event.data
    updateLiveStatusByEvent()
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: PushModeUpdateEvent) {
    val data = event.data
    val sessionId = data.sessionId
    val sessionLandscape = data.sessionLandscape
    val hostId = data.hostId
    val guestEnter = data.isGuestEnter
    LiveLog.d("test", "onPushModeUpdateEvent: ${GSONUtil.toString(data)} ")
    // 当前直播的sessionId与liveRoomDetail的sessionId一致或有嘉宾进入时，进行切换推流的处理
    if (!guestEnter && (LiveStringUtil.isEmpty(sessionId) || LiveStringUtil.isEmpty(sessionLandscape))) {
      return
    }
    if (LiveStringUtil.equals(liveRoomDetail?.sessionId, sessionId) || guestEnter) {
      // A landscape value of 2 is passed as isPortraitPush = true.
      viewListener.showSwitchPushView(LiveNumberUtil.getInt(sessionLandscape) == SessionConstant.PUSH_PORTRAIT_MODE)
      UiThreadHelper.postDelayed(Runnable {
        if (liveRoomDetail != null) {
          liveRoomDetail!!.landscape = LiveNumberUtil.getInt(sessionLandscape)
          liveRoomDetail!!.hostId = hostId
          // Forcing streamStatus 2 on the shared room object makes handleJoinInfo take the
          // onSessionInit path, provided queueStatus is still 1.
          liveRoomDetail!!.streamStatus = SessionStatusType.LIVING
          handleJoinInfo(true)
        } else {
          // With no room details yet, a full join is done instead.
          joinServer(true)
        }
      }, 8000)
    }
  }

  interface IViewListener {
    fun onSessionInit()

    fun onSessionCompleted()

    fun onSessionLiving()

    fun onSessionPaused()

    fun replay()

    fun showErrorDialog(resId: Int)

    fun showErrorDialog()

    fun showSingleQuitDialog(resId: Int)

    fun showTwoButtonQuitDialog(resId: Int)

    fun gotoLogin(sessionId: String, roomId: String)

    fun isPlayerPlaying(): Boolean

    fun showSwitchPushView(isPortraitPush: Boolean)
  }
}
