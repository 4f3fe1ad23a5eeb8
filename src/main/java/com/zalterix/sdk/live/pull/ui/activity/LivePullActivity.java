package com.zalterix.sdk.live.pull.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.live.chat.LiveKit;
import com.zalterix.sdk.live.chat.controller.GiftAnimManager;
import com.zalterix.sdk.live.chat.controller.GiftBoardManager;
import com.zalterix.sdk.live.chat.eventbus.EventEmojiPanelStatus;
import com.zalterix.sdk.live.lib.action.LivePullAction;
import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.gift.EventGiftBoardStatus;
import com.zalterix.sdk.live.lib.eventbus.ui.UIActionEvent;
import com.zalterix.sdk.live.lib.eventbus.util.EventKeyBoardStatus;
import com.zalterix.sdk.live.lib.helper.SingleButtonDialogBuilder;
import com.zalterix.sdk.live.lib.helper.TwoButtonDialogBuilder;
import com.zalterix.sdk.live.lib.log.LiveLog;
import com.zalterix.sdk.live.lib.ui.SlideTipDialogFragment;
import com.zalterix.sdk.live.lib.ui.adapter.LiveViewPageAdapter;
import com.zalterix.sdk.live.lib.ui.fragment.LiveDialogFragment;
import com.zalterix.sdk.live.lib.ui.listener.OnSingleButtonClickListener;
import com.zalterix.sdk.live.lib.ui.listener.OnTwoButtonClickListener;
import com.zalterix.sdk.live.lib.ui.presenter.IPresenter;
import com.zalterix.sdk.live.lib.utils.CommonUtil;
import com.zalterix.sdk.live.lib.utils.DisplayUtil;
import com.zalterix.sdk.live.lib.utils.KeyBoardManager;
import com.zalterix.sdk.live.lib.utils.LiveCompactUtils;
import com.zalterix.sdk.live.lib.utils.LiveDialogUtil;
import com.zalterix.sdk.live.lib.utils.LiveStringUtil;
import com.zalterix.sdk.live.lib.utils.LiveToastUtil;
import com.zalterix.sdk.live.lib.utils.LogUploader;
import com.zalterix.sdk.live.lib.utils.ViewHelper;
import com.zalterix.sdk.live.player.utils.LiveScreenHelper;
import com.zalterix.sdk.live.player.view.LivePlayerStatusListener;
import com.zalterix.sdk.live.player.view.LivePlayerView;
import com.zalterix.sdk.live.player.zoom.LiveZoomManager;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.LiveAdInfo;
import com.zalterix.sdk.live.pull.bean.LiveRoomDetail;
import com.zalterix.sdk.live.pull.bean.jsonBean.LiveJoinInfo;
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandBean;
import com.zalterix.sdk.live.pull.business.command.ui.LiveCommandLinkView;
import com.zalterix.sdk.live.pull.business.command.ui.LiveCommandSignView;
import com.zalterix.sdk.live.pull.business.lottery.LotteryPresenter;
import com.zalterix.sdk.live.pull.business.lottery.ui.IRotateView;
import com.zalterix.sdk.live.pull.business.lottery.ui.LotteryDrawingView;
import com.zalterix.sdk.live.pull.business.lottery.ui.LotteryResultView;
import com.zalterix.sdk.live.pull.constant.VideoRateType;
import com.zalterix.sdk.live.pull.constant.VideoScaleType;
import com.zalterix.sdk.live.pull.event.message.AdUpdateEvent;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveActivityManager;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.manager.LiveMessageManager;
import com.zalterix.sdk.live.pull.manager.LivePullRepository;
import com.zalterix.sdk.live.pull.manager.LiveSoundHelper;
import com.zalterix.sdk.live.pull.manager.LiveStreamUrlManager;
import com.zalterix.sdk.live.pull.manager.WXLoginManager;
import com.zalterix.sdk.live.pull.model.LivePullModel;
import com.zalterix.sdk.live.pull.presenter.LiveAnswerPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveChatPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveChatStatusPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveCollectPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveCommandPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveGiftPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveNetworkPresenter;
import com.zalterix.sdk.live.pull.presenter.LivePullPresenter;
import com.zalterix.sdk.live.pull.presenter.LiveSessionPresenter;
import com.zalterix.sdk.live.pull.ui.fragment.LiveZoomTipDialogFragment;
import com.zalterix.sdk.live.pull.ui.widget.AnswerLayout;
import com.zalterix.sdk.live.pull.ui.widget.BaseBottomView;
import com.zalterix.sdk.live.pull.ui.widget.BasePullView;
import com.zalterix.sdk.live.pull.ui.widget.CollectLayout;
import com.zalterix.sdk.live.pull.ui.widget.LandscapePlayOverlayView;
import com.zalterix.sdk.live.pull.ui.widget.LiveAdLayout;
import com.zalterix.sdk.live.pull.ui.widget.LiveAudioView;
import com.zalterix.sdk.live.pull.ui.widget.LivePlayCompletedView;
import com.zalterix.sdk.live.pull.ui.widget.LivePlayLoadingView;
import com.zalterix.sdk.live.pull.ui.widget.LivePlayPauseView;
import com.zalterix.sdk.live.pull.ui.widget.LivePlayWaitingView;
import com.zalterix.sdk.live.pull.ui.widget.LivePortraitModeEmptyView;
import com.zalterix.sdk.live.pull.ui.widget.LivePullLandscapeView;
import com.zalterix.sdk.live.pull.ui.widget.LivePullPortraitView;
import com.zalterix.sdk.live.pull.utils.AnimUtil;
import com.zalterix.sdk.live.pull.utils.LiveAdAnimHelper;
import com.zalterix.sdk.live.pull.utils.LiveAdUtil;
import com.zalterix.sdk.live.pull.utils.LivePickerProvinceCityUtil;
import com.zalterix.sdk.live.pull.utils.WifiStateMonitor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePullActivity extends LivePullPermissionBaseActivity implements LivePlayerStatusListener,
        LiveCommandPresenter.IViewListener, LiveAnswerPresenter.IViewListener, LiveCollectPresenter.IViewListener,
        LiveNetworkPresenter.IViewListener, LiveGiftPresenter.IViewListener, LiveChatPresenter.IViewListener,
        LiveSessionPresenter.IViewListener, LivePullPresenter.IView {
    public NBSTraceUnit _nbs_trace;
    private ViewGroup rootLayout, playerRoot;
    private ViewGroup playerFrame, landscapeFrame;
    private ViewPager portraitViewPager;
    private LivePlayerView livePlayerView;

    private CollectLayout collectLayout;
    private AnswerLayout answerLayout;
    private LandscapePlayOverlayView landscapePlayOverlayView;
    private LivePlayLoadingView playLoadingView;
    private LivePlayWaitingView livePlayWaitingView;
    private LivePlayPauseView playPauseView;
    private LivePlayCompletedView playCompletedView;
    private LivePullPortraitView livePullPortraitView;
    private LivePullLandscapeView livePullLandscapeView;
    private LiveCommandSignView signView;
    private LiveCommandLinkView linkView;
    private LiveAudioView liveAudioView;
    private boolean isAudioMode;
    private ImageView landscapeBg, imgLandscapeClose;
    private ImageView topAdView, bottomAdView;
    private BasePullView currentPullView;
    private BaseBottomView currentBottomView;
    /**
     * isPortraitMode is replaced by the push mode on each session init.
     */
    private boolean isPortraitMode = true, showTopAd = false, showBottomAd = false;
    private LiveZoomTipDialogFragment zoomTipDialogFragment;
    private LiveAdAnimHelper adAnimHelper;
    private SlideTipDialogFragment slideTipDialogFragment;
    private LiveSoundHelper liveSoundHelper;
    private LiveScreenHelper liveScreenHelper;

    // variables for ad
    private LiveAdLayout adContentLayout;
    private LiveAdInfo currentLiveAdInfo;
    private boolean isAdMode = false;

    // variables for command link
    private boolean isCommandLink = false;
    private String commandLinkUrl = "";

    // presenters
    private LiveChatPresenter chatPresenter;
    private LiveGiftPresenter giftPresenter;
    private LiveAnswerPresenter answerPresenter;
    private LiveCollectPresenter collectPresenter;
    private LivePullPresenter livePullPresenter;
    private LiveCommandPresenter commandPresenter;
    private LotteryPresenter lotteryPresenter;
    private LiveSessionPresenter sessionPresenter;
    private LiveChatStatusPresenter liveChatStatusPresenter;

    // rotate view
    private LotteryDrawingView lotteryDrawingView;
    private LotteryResultView lotteryResultView;
    private List<IRotateView> rotateViewList;
    private LiveRoomDetail liveRoomDetail;

    /**
     * Duration passed to the ad icon scale animation.
     */
    private static final int AD_ANIM_TIME = 250;

    private List<IPresenter> presenterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventDelegate.register(this);
        WifiStateMonitor.INSTANCE.init(this);
        // Only phones get the compact UI adaptation.
        if (!LivePullManager.isTablet()) {
            // 手机才需要适配
            LiveCompactUtils.compactUI(this);
        }
        setContentView(R.layout.activity_live_pull_live_pull_yxtsdk);
        // This is reset to false in destroyManager().
        LiveActivityManager.getInstance().setPlayerRunning(true);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The order matters. Views must exist before listeners and presenters bind them, and the
     * portrait view from initLiveUI() must exist before any session view uses it.
     */
    private void init() {
        initData();
        initView();
        initListener();
        initLiveUI();
        initWaitingView();
        initPresenter();
        // Joining waits for the permission result. It relies on sessionPresenter, which
        // initPresenter() has just created.
        askAllPermission(() -> sessionPresenter.join(true));
        LogUploader.logActivityInfoUp(LivePullAction.ACCESS_LIVE_PULL);
    }

    /**
     * Old messages are cleared before any presenter starts. Presenters are destroyed in the order
     * they are added here. The screen helper is not a presenter and is not destroyed with them.
     */
    private void initPresenter() {
        LiveMessageManager.getInstance().clearMessage();
        LiveNetworkPresenter networkPresenter = new LiveNetworkPresenter(this, this);
        networkPresenter.startMonitor();
        addPresenter(networkPresenter);

        liveChatStatusPresenter = new LiveChatStatusPresenter();
        addPresenter(liveChatStatusPresenter);

        liveScreenHelper = new LiveScreenHelper(this);

        answerPresenter = new LiveAnswerPresenter(this, this);
        answerPresenter.init(answerLayout);
        addPresenter(answerPresenter);

        collectPresenter = new LiveCollectPresenter(this, this);
        collectPresenter.init(collectLayout);
        addPresenter(collectPresenter);

        commandPresenter = new LiveCommandPresenter(this, this);
        commandPresenter.init(signView, linkView);
        addPresenter(commandPresenter);

        lotteryPresenter = new LotteryPresenter(rootLayout, lotteryDrawingView, lotteryResultView);
        addPresenter(lotteryPresenter);

        giftPresenter = new LiveGiftPresenter(this, this);
        addPresenter(giftPresenter);

        chatPresenter = new LiveChatPresenter(this, this);
        addPresenter(chatPresenter);

        sessionPresenter = new LiveSessionPresenter(this, this);
        addPresenter(sessionPresenter);

        livePullPresenter = new LivePullPresenter(this, this);
        addPresenter(livePullPresenter);
    }

    private void addPresenter(IPresenter presenter) {
        presenterList.add(presenter);
    }

    private void updateOthers() {
        currentLiveAdInfo = this.liveRoomDetail.getAd();
    }

    /**
     * Nothing replays while the chat presenter reports offline.
     */
    @Override
    public void replay() {
        if (!chatPresenter.isOffline()) {
            changeUrl();
        }
    }

    /**
     * Only video is reloaded; in audio mode this does nothing.
     */
    private void changeUrl() {
        LiveRoomDetail liveRoomDetail = LivePullRepository.INSTANCE.getLiveRoomDetail();
        if (liveRoomDetail == null) {
            return;
        }
        if (!isAudioMode) {
            String url = LiveStreamUrlManager.INSTANCE.getCurrentVideoUrl();
            if (LiveStringUtil.isValid(url)) {
                livePlayerView.changeUrl(url);
            }
        }
    }

    private void exitPortraitMode() {
        portraitViewPager.setVisibility(View.GONE);
    }

    /**
     * The landscape view is created once and reset with onBackAction() on later calls. The frame
     * is emptied before addView, so the view is never attached twice. currentPullView is set
     * before the height setup because both height methods call into it.
     */
    private void initLandscapeMode() {
        if (livePullLandscapeView == null) {
            livePullLandscapeView = new LivePullLandscapeView(this);
        } else {
            livePullLandscapeView.onBackAction();
        }
        landscapeBg.setVisibility(View.VISIBLE);
        landscapeFrame.removeAllViewsInLayout();
        landscapeFrame.setVisibility(View.VISIBLE);
        landscapeFrame.addView(livePullLandscapeView);

        currentPullView = livePullLandscapeView;
        currentBottomView = livePullLandscapeView.getBottomPanel();
        if (DisplayUtil.isPortrait(this)) {
            initSmallPlayViewHeight();
        } else {
            initFullPlayViewHeight();
        }
    }

    /**
     * Both the old and the new audio view start hidden. Closing the new one returns to video.
     */
    private void updateLiveAudioView(LiveAudioView audioView) {
        if (liveAudioView != null) {
            ViewHelper.hideView(liveAudioView);
        }
        liveAudioView = audioView;
        if (liveAudioView != null) {
            ViewHelper.hideView(liveAudioView);
            liveAudioView.setOnCloseListener(v -> exitAudioModeAndEnterVideoMode());
        }
    }

    private void initSmallPlayViewHeight() {
        // The player takes a 16:9 strip across the width, e.g. width 1080 gives 1080 * 9 / 16 =
        // 607 by integer division. The bullet frame starts just below that strip.
        int playViewHeight = DisplayUtil.getRootWidth(this) * 9 / 16;
        ViewHelper.updateViewParams(playerRoot, ViewGroup.LayoutParams.MATCH_PARENT, playViewHeight);
        RelativeLayout.LayoutParams bulletFrameParams = (RelativeLayout.LayoutParams) landscapeFrame
                .getLayoutParams();
        bulletFrameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        bulletFrameParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bulletFrameParams.topMargin = playViewHeight;
        landscapeFrame.setLayoutParams(bulletFrameParams);
        landscapePlayOverlayView.onSmallScreenMode();
        currentPullView.onSmallScreen();
        currentPullView.setVisibility(View.VISIBLE);
        landscapeBg.setVisibility(View.VISIBLE);
        currentBottomView.setBottomMenuVisibility(View.VISIBLE);
        LiveZoomManager.getInstance().resetZoom();
        LiveZoomManager.getInstance().setZoomDisable();
        hideDialogFragment(zoomTipDialogFragment);
        handleBottomAd(true);
    }

    private void initFullPlayViewHeight() {
        ViewHelper.updateViewParams(playerRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int rootWidth = DisplayUtil.getScreenWidth(this), rootHeight = DisplayUtil.getScreenHeight(this);
        RelativeLayout.LayoutParams bulletFrameParams = (RelativeLayout.LayoutParams) landscapeFrame
                .getLayoutParams();

        // In full screen the bullet frame covers a quarter of the screen at the top, e.g. a 2340 x
        // 1080 screen gives 1170 x 540.
        bulletFrameParams.width = rootWidth / 2;
        bulletFrameParams.height = rootHeight / 2;
        bulletFrameParams.topMargin = 0;
        landscapeFrame.setLayoutParams(bulletFrameParams);
        landscapePlayOverlayView.onFullScreenMode();
        currentPullView.onFullScreen();
        if (landscapePlayOverlayView.isBulletChecked()) {// 允许弹幕
            ViewHelper.showView(livePullLandscapeView);
            ViewHelper.showView(landscapeBg);
        } else {
            ViewHelper.hideView(livePullLandscapeView);
            ViewHelper.hideView(landscapeBg);
        }
        currentBottomView.setBottomMenuVisibility(View.GONE);
        LiveZoomManager.getInstance().resetZoom();
        LiveZoomManager.getInstance().setZoomEnable();
        // The zoom tip is not shown over the waiting view, and only when the dialog itself says it
        // should be.
        if (!ViewHelper.isShow(livePlayWaitingView) && LiveZoomTipDialogFragment.shouldShowZoomTip()) {
            zoomTipDialogFragment = LiveZoomTipDialogFragment.showDialog(getSupportFragmentManager());
        }
        handleBottomAd(true);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        hideLoading();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Plays only once the room detail is known and a valid stream URL exists.
     */
    private void startPlay() {
        livePlayerView.setVideoScaleMode(VideoScaleType.getBDVideoMode(
                LivePullManager.getLiveOptions().getVideoScaleType(), LivePullModel.INSTANCE.isPushPortraitMode()));
        if (liveRoomDetail != null) {
            String playUrl = LiveStreamUrlManager.INSTANCE.getProperVideoStreamUrl();
            if (LiveStringUtil.isValid(playUrl)) {
                livePlayerView.changeUrl(playUrl);
            }
        }
    }

    // 直播播放状态回调

    @Override
    public void onLivePrepared() {
        // The weak-network toast is hooked up only after playback is first prepared.
        livePrepared();
        sessionPresenter.onPlayerPrepared();
        WifiStateMonitor.INSTANCE.setCallback(
                () -> LiveToastUtil.showShortToast(LivePullActivity.this, R.string.live_pull_netStatus_weak),
                120L);
    }

    @Override
    public void onLiveCompleted() {
        livePaused();
        sessionPresenter.onPlayerCompleted();
    }

    @Override
    public void onLiveFailed() {
        livePaused();
        sessionPresenter.onPlayerFailed();
    }

    /**
     * Hides every waiting, loading, pause and completed state and shows the UI for the current
     * mode. The ad icons are redrawn on each prepare.
     */
    private void livePrepared() {
        if (livePlayWaitingView.isShowWaiting()) {
            livePlayWaitingView.hide();
        }
        hideLoading();
        playLoadingView.hide();
        playPauseView.hide();
        playCompletedView.hide();
        ViewHelper.hideView(imgLandscapeClose);

        if (isPortraitMode) {
            ViewHelper.showView(portraitViewPager);
            if (SlideTipDialogFragment.shouldShowSlideTip()) {
                slideTipDialogFragment = SlideTipDialogFragment.showDialog(getSupportFragmentManager());
            }
        } else {
            ViewHelper.showView(landscapeFrame);
            ViewHelper.showView(landscapePlayOverlayView);
        }
        if (currentPullView != null) {
            currentPullView.onLivePrepared();
            currentBottomView.onLivePrepared();
        }
        initAdView();
    }

    /**
     * Completed and failed player callbacks both end up here; the loading view is shown until the
     * stream recovers.
     */
    private void livePaused() {
        // 直播卡顿
        hideLoading();
        playLoadingView.show();

        if (currentPullView != null) {
            currentPullView.onLivePaused();
            currentBottomView.onLivePaused();
        }
    }

    /**
     * The session has ended: the chat room is destroyed, audio mode is left and the lottery is
     * hidden.
     */
    private void liveComplete() {
        // 直播完成
        playLoadingView.hide();
        playPauseView.hide();
        playCompletedView.show();

        if (!isPortraitMode) {
            ViewHelper.showView(imgLandscapeClose);
        }
        if (currentPullView != null) {
            currentPullView.onLiveCompleted();
            currentBottomView.onLiveCompleted();

            currentPullView.destroyChatRoom();
        }
        if (isAudioMode) {
            exitAudioMode();
        }
        lotteryPresenter.hideLotteryView();
    }

    private void initListener() {
        livePlayerView.registerLivePlayerStatusListener(this);
        imgLandscapeClose.setOnClickListener(view -> showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit));

        View.OnClickListener adClickListener = view -> {
            if (currentLiveAdInfo == null || TextUtils.isEmpty(currentLiveAdInfo.getAdLink())) {
                return;
            }
            onAdClick(view);
            LogUploader.logInfoUp(LivePullAction.AD_SHOW);
        };
        topAdView.setOnClickListener(adClickListener);
        bottomAdView.setOnClickListener(adClickListener);
        // Created once here so that add and clear in the zoom manager always refer to the same
        // object.
        exitAdListener = () -> exitAdMode();

        KeyBoardManager.getInstance().startListener(this);

        registerRotateView(playCompletedView);
        registerRotateView(lotteryDrawingView);
        registerRotateView(lotteryResultView);
        registerRotateView(answerLayout);
    }

    private void onAdClick(View view) {
        ViewHelper.hideKeyboard(view);
        AnimUtil.createAdScaleAnimator(view, AD_ANIM_TIME).start();
        switchToAdMode();
    }

    private void switchToAdMode() {
        initAdMode();
        if (adAnimHelper == null) {
            adAnimHelper = new LiveAdAnimHelper(this, playerRoot, playerFrame, adContentLayout);
        }
        if(isPortraitMode) {
            portraitToAdMode();
        } else {
            landscapeToAdMode();
        }
    }

    /**
     * Enters ad mode. Only the active icon is hidden, and the top icon is checked first, in the
     * same order clearAdMode() uses to restore it. A tap on the player or a zoom gesture leaves ad
     * mode. For a landscape push, orientation changes stop and zoom is reset and disabled while
     * the ad content is up.
     */
    private void initAdMode() {
        isAdMode = true;
        if (showTopAd) {
            topAdView.setVisibility(View.GONE);
        } else if (showBottomAd) {
            bottomAdView.setVisibility(View.GONE);
        }
        playerRoot.setOnClickListener(view-> exitAdMode());
        LiveZoomManager.getInstance().addZoomListener(exitAdListener);
        if(isPortraitMode) {
            portraitViewPager.setVisibility(View.GONE);
        } else {
            liveScreenHelper.onStopChangeOrientation();
            landscapePlayOverlayView.setVisibility(View.GONE);
            livePullLandscapeView.setVisibility(View.GONE);
            landscapeBg.setVisibility(View.GONE);
            LiveZoomManager.getInstance().resetZoom();
            LiveZoomManager.getInstance().setZoomDisable();
        }
    }

    private LiveZoomManager.ZoomListener exitAdListener;

    private void portraitToAdMode() {
        adAnimHelper.portraitToAdMode(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                adContentLayout.setAdUrl(getLink());
            }
        });
    }

    private void landscapeToAdMode() {
        adAnimHelper.landscapeToAdMode(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                adContentLayout.setAdUrl(getLink());
            }
        });
    }

    private void exitAdMode() {
        if (isPortraitMode) {
            portraitExitAdMode();
        } else {
            landscapeExitAdMode();
        }
    }

    /**
     * Undoes initAdMode() with no animation. onOfflineMode(), onGuestLoadingMode(),
     * keepInPortrait() and ad updates call it directly. Zoom comes back only when the display is
     * currently landscape, which matches initFullPlayViewHeight().
     */
    private void clearAdMode() {
        isAdMode = false;
        playerRoot.setOnClickListener(null);
        // The listener must be the same instance that initAdMode() added, which is why it is kept
        // in a field.
        LiveZoomManager.getInstance().clearZoomListener(exitAdListener);
        if (showTopAd) {
            ViewHelper.showView(topAdView);
        } else if (showBottomAd) {
            ViewHelper.showView(bottomAdView);
        }
        if (isPortraitMode) {
            ViewHelper.showView(portraitViewPager);
            ViewHelper.updateViewParams(playerFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewHelper.updateViewParams(playerRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            liveScreenHelper.onStartChangeOrientation();
            ViewHelper.showView(landscapePlayOverlayView);
            if (landscapePlayOverlayView.isBulletChecked()) {
                ViewHelper.showView(livePullLandscapeView);
                ViewHelper.showView(landscapeBg);
            } else {
                ViewHelper.hideView(livePullLandscapeView);
                ViewHelper.hideView(landscapeBg);
            }
            if(!DisplayUtil.isPortrait(this)) {
                LiveZoomManager.getInstance().setZoomEnable();
            }

        }
        adAnimHelper.clearAdContent();
        LogUploader.logInfoUp(LivePullAction.AD_CLOSE);
    }

    private void portraitExitAdMode() {
        adAnimHelper.portraitExitAdMode(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearAdMode();
            }
        });
    }

    private void landscapeExitAdMode() {
        adAnimHelper.landscapeExitAdMode(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearAdMode();
            }
        });
    }

    @Override
    public void updateAnchorView(String url, String name) {
        if (currentPullView != null) {
            currentPullView.setAnchorView(url, name);
        }
    }

    private void showSingleButtonDialog(int msgRes, OnSingleButtonClickListener clickListener) {
        LiveDialogUtil.showSingleButtonDialog(new SingleButtonDialogBuilder(this)
                .setTitle(R.string.common_tips)
                .setContent(msgRes)
                .setButtonText(R.string.common_btn_confirm)
                , clickListener);
    }

    private void showTwoButtonDialog(int msgRes, OnTwoButtonClickListener clickListener) {
        LiveDialogUtil.showTwoButtonDialog(new TwoButtonDialogBuilder(this)
                .setTitle(R.string.common_tips)
                .setContent(msgRes)
                .setLeftButtonText(R.string.common_btn_cancel)
                .setRightButtonText(R.string.common_btn_confirm)
                , clickListener);
    }

    private void showLivePausedView() {
        // 直播暂停
        playLoadingView.hide();
        playPauseView.show();
        if (!isPortraitMode) {
            ViewHelper.showView(imgLandscapeClose);
        }
        if (isAudioMode) {
            exitAudioMode();
        }
    }

    private void initWaitingView() {
        livePlayWaitingView.showWaitingMode(view -> showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit));
    }

    private void initOfflineView(String offlineStatement) {
        livePlayWaitingView.showOfflineMode(offlineStatement,
                view -> {
                    initWaitingView();
                    sessionPresenter.joinServer(true);
                    LogUploader.logInfoUp(LivePullAction.LIVE_REJOIN);
                },
                view -> showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit));
    }

    /**
     * The orientation follows the push mode. Audio mode is left first because the mode-specific
     * setup replaces liveAudioView. The old mode is torn down before the new one is built, then
     * both modes share initCommonSetting().
     */
    private void initSessionView() {
        LiveKit.clearEventHandler();
        if (isAudioMode) {
            exitAudioMode();
        }
        this.isPortraitMode = LivePullModel.INSTANCE.isPushPortraitMode();
        if (isPortraitMode) {
            // 横屏变竖屏
            exitLandscapeMode();
            initPortraitMode();
            initPortraitSetting();
        } else {
            // 竖屏变横屏
            exitPortraitMode();
            initLandscapeMode();
            initLandscapeSetting();
        }
        initCommonSetting();
    }

    private void initCommonSetting() {
        // 初始化横竖屏的通用配置
        if (currentPullView != null) {

            currentPullView.initPullView();
        }
        if (currentBottomView != null) {
            currentBottomView.initBottomView();
        }

        giftPresenter.initGiftBoard(liveRoomDetail);
    }

    /**
     * Location 4 shows the top icon and location 2 the bottom icon. Any other value, or no ad
     * info, hides both. At most one icon is ever shown. The image call gets false for its last
     * argument while ad mode is active.
     */
    private void initAdView() {
        // 初始化广告位
        showTopAd = currentLiveAdInfo != null && currentLiveAdInfo.getAdLocation() == 4;
        showBottomAd = currentLiveAdInfo != null && currentLiveAdInfo.getAdLocation() == 2;
        if (showTopAd) {
            bottomAdView.setVisibility(View.GONE);
            LiveAdUtil.displayAdImage(topAdView, currentLiveAdInfo.getAdImgUrl(), !isAdMode);
        } else if (showBottomAd) {
            topAdView.setVisibility(View.GONE);
            LiveAdUtil.displayAdImage(bottomAdView, currentLiveAdInfo.getAdImgUrl(), !isAdMode);
        } else {
            topAdView.setVisibility(View.GONE);
            bottomAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Full screen is quit only when the display is currently landscape. Orientation changes are
     * always locked afterwards.
     */
    private void exitLandscapeMode() {
        if (!DisplayUtil.isPortrait(this)) {
            liveScreenHelper.quitFullScreen();
        }
        liveScreenHelper.onStopChangeOrientation();
        if (livePullLandscapeView != null) {
            livePullLandscapeView.onExitLandscapeMode();
        }
        landscapePlayOverlayView.onExitLandscapeMode();
        landscapeFrame.setVisibility(View.GONE);
        landscapeBg.setVisibility(View.GONE);
    }

    private void initPortraitMode() {
        if (livePullPortraitView != null) {
            currentPullView = livePullPortraitView;
            currentBottomView = livePullPortraitView.getBottomPanel();
        }
        ViewHelper.updateViewParams(playerRoot,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * A portrait push never allows zoom.
     */
    private void initPortraitSetting() {
        currentPullView.setSessionName(LivePullModel.INSTANCE.getSessionName());
        LivePullPortraitView livePullPortraitView = (LivePullPortraitView) currentPullView;
        if (livePullPortraitView != null) {
            updateLiveAudioView(livePullPortraitView.getLiveAudioView());
        } else {
            updateLiveAudioView(null);
        }
        LiveZoomManager.getInstance().resetZoom();
        LiveZoomManager.getInstance().setZoomDisable();
    }

    @Override
    public void makeViewUp(View view) {
        reAddView(view);
    }

    /**
     * Removing and re-adding the view makes it the last child, so it draws above its siblings in
     * the root layout.
     */
    private void reAddView(View view) {
        rootLayout.removeView(view);
        rootLayout.addView(view);
    }

    /**
     * In landscape the bottom menu is visible only in small-screen mode.
     */
    private void revertBottomView() {
        if (currentPullView != null) {
            currentPullView.onBackAction();
        }
        if (!isPortraitMode) {
            if (landscapePlayOverlayView.isFullScreen()) {
                currentBottomView.setBottomMenuVisibility(View.GONE);
            } else {
                currentBottomView.setBottomMenuVisibility(View.VISIBLE);
            }
        }
    }

    private void initLandscapeSetting() {
        initLandscapeOverlay();
        liveScreenHelper.onStartChangeOrientation();
        // In landscape the audio view comes from the activity layout, not from the pull view.
        updateLiveAudioView((LiveAudioView) findViewById(R.id.land_audio_view));
    }

    private void initLandscapeOverlay() {
        landscapePlayOverlayView.onLandscapeMode();

        landscapePlayOverlayView.setLiveName(LivePullModel.INSTANCE.getSessionName());
        landscapePlayOverlayView
                .setOnCloseBtnClickedListener(view -> showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit));
        landscapePlayOverlayView.setChangeScreenClickedListener(new LandscapePlayOverlayView.ChangeScreenClickedListener() {
            @Override
            public void onFullScreenClicked() {
                liveScreenHelper.setFullScreen();
            }

            @Override
            public void onSmallScreenClicked() {
                liveScreenHelper.quitFullScreen();
            }
        });
        landscapePlayOverlayView.setBulletCheckedListener(new LandscapePlayOverlayView.BulletCheckedListener() {
            @Override
            public void onBulletChecked() {
                currentPullView.setVisibility(View.VISIBLE);
                landscapeBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBulletUnchecked() {
                currentPullView.setVisibility(View.GONE);
                landscapeBg.setVisibility(View.GONE);
            }
        });
    }

    private void initVideoPlayerView() {
        playerRoot = findViewById(R.id.player_root);
        livePlayerView = createPlayerView();

        ViewHelper.createLayoutParams(livePlayerView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerFrame = (ViewGroup) findViewById(R.id.player_frame);
        playerFrame.addView(livePlayerView);
        imgLandscapeClose = (ImageView) findViewById(R.id.img_landscape_status_close);
        playLoadingView = (LivePlayLoadingView) findViewById(R.id.view_live_play_loading);
        playPauseView = (LivePlayPauseView) findViewById(R.id.view_live_play_pause);
        playCompletedView = (LivePlayCompletedView) findViewById(R.id.view_live_play_completed);
    }

    /**
     * The scale mode here assumes a portrait push; startPlay() sets it again from the real push
     * mode.
     */
    private LivePlayerView createPlayerView() {
        int videoScaleMode = VideoScaleType.getBDVideoMode(
                LivePullManager.getLiveOptions().getVideoScaleType(), true);
        return new LivePlayerView(this, videoScaleMode);
    }

    @Override
    public void onChatRoomInit() {
        currentPullView.onChatRoomInit();
        liveChatStatusPresenter.onStart();
    }

    /**
     * A missing room, an empty room id or a missing user shows a toast and finishes the activity.
     */
    private void initData() {
        LiveRoom liveRoom = LiveInfoManager.getInstance().getLiveRoom();
        LiveUser liveUser = LiveInfoManager.getInstance().getLiveUser();
        if (liveRoom == null || LiveStringUtil.isEmpty(liveRoom.getRoomId())) {
            LiveLog.e("session", "LivePullActivity: Empty room");
            LiveToastUtil.showLongToast(this, R.string.login_room_live_pull_yxtsdk);
            finish();
            return;
        }
        if (liveUser == null) {
            LiveLog.e("session", "LivePullActivity: Empty user");
            LiveToastUtil.showLongToast(this, R.string.login_name_live_pull_yxtsdk);
            finish();
        }
    }

    private void changeToPortrait() {
        if (!DisplayUtil.isPortrait(this)) {
            liveScreenHelper.quitFullScreen();
        }
    }

    private void initView() {
        rootLayout = findViewById(R.id.root_layout);
        initVideoPlayerView();
        initPortraitView();
        initLandscapeView();
        initBusinessView();
    }

    private void initPortraitView() {
        portraitViewPager = findViewById(R.id.viewpager_ui_show);
    }

    private void initLandscapeView() {
        landscapePlayOverlayView = findViewById(R.id.view_overlay);
        landscapeFrame = findViewById(R.id.landscape_frame);
        landscapeBg = findViewById(R.id.img_landscape_bg);
    }

    private void initBusinessView() {
        answerLayout = findViewById(R.id.answer_layout);
        collectLayout = findViewById(R.id.collect_layout);
        topAdView = findViewById(R.id.top_right_ad_view);
        bottomAdView = findViewById(R.id.bottom_right_ad_view);
        adContentLayout = findViewById(R.id.ad_content_view);
        livePlayWaitingView = findViewById(R.id.view_play_waiting);
        signView = findViewById(R.id.view_cmd_sign);
        linkView = findViewById(R.id.view_cmd_link);
        lotteryDrawingView = findViewById(R.id.view_lottery_draw);
        lotteryResultView = findViewById(R.id.view_lottery_result);
    }

    private void initLiveUI() {
        landscapeFrame.setVisibility(View.GONE);
        landscapeBg.setVisibility(View.GONE);
        View emptyView = new LivePortraitModeEmptyView(this);
        ViewHelper.createLayoutParams(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        livePullPortraitView = new LivePullPortraitView(this);
        ViewHelper.createLayoutParams(livePullPortraitView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        List<View> turnPageViewList = new ArrayList<>();
        turnPageViewList.add(emptyView);
        turnPageViewList.add(livePullPortraitView);

        LiveViewPageAdapter liveViewPageAdapter = new LiveViewPageAdapter(turnPageViewList);
        portraitViewPager.setAdapter(liveViewPageAdapter);
        // Page 0 is an empty page, so swiping to it hides the portrait UI. Playback starts on page
        // 1. Any scroll hides the keyboard.
        portraitViewPager.setCurrentItem(1);
        portraitViewPager.setVisibility(View.VISIBLE);
        portraitViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 关闭软键盘
                ViewHelper.hideKeyboard(portraitViewPager);
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 切换码率或线路后重新播放
    private void changeRate() {
        // Rates 0, 1 and 2 each log their own action, and other values log nothing. Logging
        // happens even while offline. In audio mode the audio URL is used if it is valid;
        // otherwise the code falls through to the current video URL.
        switch (LiveStreamUrlManager.INSTANCE.getCurrentVideoRate()) {
            case VideoRateType.HIGH:
                LogUploader.logInfoUp(LivePullAction.RATE_SWITCH_HIGH);
                break;
            case VideoRateType.STANDARD:
                LogUploader.logInfoUp(LivePullAction.RATE_SWITCH_STANDRAND);
                break;
            case VideoRateType.FLUENCY:
                LogUploader.logInfoUp(LivePullAction.RATE_SWITCH_FLUENCY);
                break;
        }
        if (!chatPresenter.isOffline()) {
            if (isAudioMode) {
                String url = LiveStreamUrlManager.INSTANCE.getCurrentAudioUrl();
                if (LiveStringUtil.isValid(url)) {
                    livePlayerView.changeUrl(url);
                    return;
                }
            }
            String url = LiveStreamUrlManager.INSTANCE.getCurrentVideoUrl();
            livePlayerView.changeUrl(url);
        }
    }

    /**
     * Back is handled in priority order: ad content first, which may go back inside its own page,
     * then the gift board, the collect layout and the lottery. The quit dialog appears only if the
     * screen helper allows it. super is never called, so back never finishes the activity
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (isAdMode) {
            if (!adContentLayout.handleBackPress()) {
                exitAdMode();
            }
            return;
        }
        ViewHelper.hideKeyboard(rootLayout);
        if (GiftBoardManager.getInstance().isBoardVisible()) {
            GiftBoardManager.getInstance().closeBoard();
            return;
        }
        if (collectPresenter.onBackPressed()) {
            return;
        }
        if (lotteryPresenter.onBackPressed()) {
            return;
        }
        if (liveScreenHelper.canPlayBack()) {
            showTwoButtonQuitDialog(R.string.live_pull_alert_msg_confirmExit);
            LogUploader.logInfoUp(LivePullAction.LIVE_EXIT);
        }
    }

    /**
     * Orientation sensing is stopped while the activity is not visible. onStart() turns it back
     * on.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        if (!isPortraitMode) {
            liveScreenHelper.onStopChangeOrientation();
        }
    }

    /**
     * Events are unregistered first so no subscriber touches views that are being destroyed. Views
     * go before presenters and shared managers.
     */
    @Override
    protected void onDestroy() {
        EventDelegate.unregister(this);
        destroyView();
        destroyPresenter();
        destroyManager();
        super.onDestroy();
    }

    private void destroyView() {
        livePlayWaitingView.stopWaitingAnimation();
        livePlayerView.onDestroy();

        if (currentPullView != null) {
            currentPullView.destroyChatRoom();
        }
    }

    private void destroyPresenter() {
        for (IPresenter presenter : presenterList) {
            presenter.onDestroy();
        }
    }

    /**
     * Shared singletons are cleared so the next live session starts empty. The running flag set in
     * onCreate() is reset, and the close listener is told last.
     */
    private void destroyManager() {
        WifiStateMonitor.INSTANCE.destroy(this);
        LiveActivityManager.getInstance().setPlayerRunning(false);
        LiveMessageManager.getInstance().clearMessage();
        KeyBoardManager.getInstance().clear();
        GiftBoardManager.getInstance().clear();
        GiftAnimManager.getInstance().clear();
        LivePickerProvinceCityUtil.getInstance().clear();
        WXLoginManager.clear();
        LiveZoomManager.getInstance().clear();
        if (LivePullManager.getCloseLiveListener() != null) {
            LivePullManager.getCloseLiveListener().onLiveClosed();
        }
    }

    /**
     * The screen helper sees the change first, then the layout is resized, popups close and rotate
     * views are updated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        liveScreenHelper.onViewConfigChanged(newConfig);
        changeVideoOrientation(newConfig.orientation);
        dismissPopupWindow();
        updateRotateView(newConfig);
    }

    /**
     * Only landscape and portrait are handled. Any other orientation value leaves the layout and
     * the log untouched.
     */
    private void changeVideoOrientation(int orientation) {
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            // 变横屏
            initFullPlayViewHeight();
            LogUploader.logInfoUp(LivePullAction.FULLSCREEN_OPEN);
        } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            // 变竖屏
            initSmallPlayViewHeight();
            LogUploader.logInfoUp(LivePullAction.FULLSCREEN_CLOSE);
        }
    }

    /**
     * The list is created on first use. Nothing stops a view from being registered twice, in which
     * case it gets updated twice.
     */
    private void registerRotateView(IRotateView view){
        if (rotateViewList == null) {
            rotateViewList = new ArrayList<>();
        }
        rotateViewList.add(view);
    }
    /**
     * Only views that are currently showing are re-laid out. Hidden views keep their old layout
     * until they next change orientation while shown.
     */
    private void updateRotateView(Configuration newConfig) {
        if (!CommonUtil.isValid(rotateViewList)) {
            return;
        }
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        for (IRotateView rotateView : rotateViewList) {
            if (rotateView.isShow()) {
                if (isPortrait) {
                    rotateView.showPortraitView();
                } else if (isLandScape) {
                    rotateView.showLandView();
                }
            }
        }
    }

    /**
     * Sensing resumes only for a landscape push and only while the collect layout is hidden.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        if (!isPortraitMode && !ViewHelper.isShow(collectLayout)) {
            liveScreenHelper.onStartChangeOrientation();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * 1000 must match the request code used in bindPhone().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            giftPresenter.bindPhoneResult(data);
        }
    }

    // 更新静音按钮

    @Override
    public void updateSilentView(boolean isMuted) {
        if (currentPullView != null) {
            currentPullView.setSilentStatus(isMuted);
        }
    }

    // 更新直播间名称

    @Override
    public void updateSessionNameView(String name) {
        if (isPortraitMode) {
            if (currentPullView != null) {
                currentPullView.setSessionName(name);
            }
        } else {
            if (landscapePlayOverlayView != null) {
                landscapePlayOverlayView.setLiveName(name);
            }
        }
    }

    // 离线状态

    @Override
    public void showOfflineView(String tips) {
        onOfflineMode();
        initOfflineView(tips);
    }

    /**
     * Tears down everything live before the offline view is shown: playback pauses, the chat room
     * is left, the heartbeat stops, and dialogs, panels, ad mode, audio mode and business overlays
     * are closed. Ad mode is cleared with no animation.
     */
    private void onOfflineMode() {
        hideLoading();
        revertBottomView();
        livePlayerView.onPausePlay();
        if (currentPullView != null) {
            currentPullView.quitChatRoom();
        }
        if (currentBottomView != null) {
            currentBottomView.onOfflineMode();
        }
        chatPresenter.stopHeartBeatTimer(); // 取消心跳包定时任务

        hideDialogFragment(slideTipDialogFragment);
        hideDialogFragment(zoomTipDialogFragment);
        if (GiftBoardManager.getInstance().isBoardVisible()) {
            GiftBoardManager.getInstance().closeBoard();
        }
        if (isAdMode) {
            clearAdMode();
        }
        hideAdIcon();
        if (isAudioMode) {
            exitAudioMode();
        }
        collectPresenter.hideCollectLayout();
        answerPresenter.hideAnswerView();
        commandPresenter.hideCommandView();
        lotteryPresenter.hideLotteryView();
    }

    private void dismissPopupWindow() {
        if (landscapePlayOverlayView != null) {
            landscapePlayOverlayView.dismissRatePopupWindow();
        }
        if (currentBottomView != null) {
            currentBottomView.dismissPopWindow();
        }
        hideDialogFragment(slideTipDialogFragment);
    }

    // 展示直播间切换

    @Override
    public void showSwitchPushView(boolean isRestore) {
        // A restore also stops orientation changes during the switch.
        if (isRestore) {
            liveScreenHelper.onStopChangeOrientation();
        }
        // 停止直播并展示loading
        onGuestLoadingMode();
        showLoading(R.string.live_pull_switch_viewLoading);
    }

    /**
     * This does the same teardown as offline mode, but the chat room and heartbeat stay alive. The
     * display is also forced back to portrait before the switch loading shows.
     */
    private void onGuestLoadingMode() {
        hideLoading();
        dismissPopupWindow();
        changeToPortrait();
        if (livePlayerView != null) {
            livePlayerView.onPausePlay();
        }
        if (GiftBoardManager.getInstance().isBoardVisible()) {
            GiftBoardManager.getInstance().closeBoard();
        }
        if (isAdMode) {
            clearAdMode();
        }
        hideAdIcon();
        if (isAudioMode) {
            exitAudioMode();
        }
        collectPresenter.hideCollectLayout();
        answerPresenter.hideAnswerView();
        commandPresenter.hideCommandView();
        lotteryPresenter.hideLotteryView();
    }

    private void hideAdIcon() {
        showTopAd = false;
        showBottomAd = false;
        topAdView.setVisibility(View.GONE);
        bottomAdView.setVisibility(View.GONE);
    }

    // 保持竖屏显示

    @Override
    public void keepInPortrait() {
        // Exits ad mode, then leaves full screen and locks orientation. This applies only to a
        // landscape push, since a portrait push never unlocked it.
        LiveLog.d("screen","keepInPortrait");
        if (isAdMode) {
            clearAdMode();
        }

        if (!isPortraitMode) {
            LiveLog.d("screen","keepInPortrait isPortraitMode=false");
            if (!liveScreenHelper.isPortrait()) {
                LiveLog.d("screen","keepInPortrait isFullScreen");
                liveScreenHelper.quitFullScreen();
            }
            LiveLog.d("screen","keepInPortrait onStopChangeOrientation");
            liveScreenHelper.onStopChangeOrientation();
        }
    }

    @Override
    public void enableSwitchOrientation() {
        // Orientation changes are unlocked only for a landscape push.
        if (!isPortraitMode) {
            liveScreenHelper.onStartChangeOrientation();
        }
    }

    // 广告更新事件

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdUpdateEvent(AdUpdateEvent evt) {
        // The new ad replaces the current one even when it is null. The room detail is updated
        // only for a non-null ad. Any open ad content is dropped without animation before the
        // icons are redrawn.
        currentLiveAdInfo = evt.getData();
        if (liveRoomDetail != null && currentLiveAdInfo != null) {
            liveRoomDetail.setAd(currentLiveAdInfo);
        }
        if (isAdMode) {
            clearAdMode();
        }
        if (adContentLayout != null) {
            adContentLayout.clearAdUrl();
        }
        initAdView();
    }

    // 切换到纯音频

    private void switchToAudioMode() {
        // Audio mode is entered only when an audio URL exists; otherwise the state stays as it is
        // and a toast is shown. The screen may turn off while only audio plays, and
        // exitAudioMode() sets the keep-on flag again.
        String url = LiveStreamUrlManager.INSTANCE.getCurrentAudioUrl();
        if (LiveStringUtil.isValid(url)) {
            isAudioMode = true;
            livePlayerView.changeUrl(url);
            liveAudioView.startAudioMode();
            if (currentBottomView != null) {
                currentBottomView.switchAudioMode(true);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            showShortToast(R.string.audio_mode_switch_error_live_pull_yxtsdk);
        }
    }

    /**
     * The video stream is switched only when a valid URL exists; otherwise the player keeps its
     * current URL.
     */
    private void exitAudioModeAndEnterVideoMode() {
        exitAudioMode();
        String videoUrl = LiveStreamUrlManager.INSTANCE.getCurrentVideoUrl();
        if (LiveStringUtil.isValid(videoUrl)) {
            livePlayerView.changeUrl(videoUrl);
        }
    }

    /**
     * Resets the audio UI and flags but leaves the stream alone. Callers that need video again use
     * exitAudioModeAndEnterVideoMode().
     */
    private void exitAudioMode() {
        isAudioMode = false;
        liveAudioView.exitAudioMode();
        if (currentBottomView != null) {
            currentBottomView.switchAudioMode(false);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogUploader.logInfoUp(LivePullAction.AUDIO_SWITCH_OUT);
    }

    /**
     * 礼物板事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGiftBoardStatus event) {
        handleBottomAd(!event.isShow());
    }

    /**
     * 表情板事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEmojiPanelStatus event) {
        handleBottomAd(!event.isShow());
    }

    /**
     * 键盘事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventKeyBoardStatus event) {
        handleBottomAd(!event.isShow());
    }

    /**
     * isShow is true when no gift board, emoji panel or keyboard covers the screen, because
     * callers pass the negated panel state. Only the bottom icon changes; the top icon is never
     * touched here. In ad mode nothing changes, so clearAdMode() stays the only place that
     * restores the icon.
     */
    private void handleBottomAd(boolean isShow) {
        if (isAdMode) {
            return;
        }
        // When the display is not portrait, the bottom icon stays visible whatever the panels do.
        if (!DisplayUtil.isPortrait(this)) {
            if (showBottomAd) {
                // 在全屏模式下，不显示键盘和弹板均显示广告位
                ViewHelper.showView(bottomAdView);
            }
            return;
        }

        if (showBottomAd) {
            if (isShow) {
                ViewHelper.showView(bottomAdView);
            } else {
                ViewHelper.hideView(bottomAdView);
            }
        }
    }

    @Override
    public void playSound() {
        if (liveSoundHelper == null) {
            liveSoundHelper = new LiveSoundHelper(this);
        }
        liveSoundHelper.playSignVoice();
    }

    /**
     * Accepts null and dialogs that are already hidden.
     */
    private void hideDialogFragment(LiveDialogFragment dialogFragment) {
        if (dialogFragment != null && dialogFragment.isShowing()) {
            dialogFragment.hide();
        }
    }

    /**
     * The link is stored before the ad page opens because getLink() reads it when the page loads.
     * If ad mode is already active, the open page loads the new link directly. Otherwise the
     * normal ad-click path runs, with the link view as the view that scales.
     */
    @Override
    public void showLinkMode(LiveCommandBean linkCommand) {
        isCommandLink = true;
        commandLinkUrl = linkCommand.getLink();
        if (isAdMode) {
            adContentLayout.setAdUrl(getLink());
        } else {
            onAdClick(linkView);
        }
    }

    /**
     * Returns a pending command link once and then clears it, so the next call falls back to the
     * current ad's link. It runs when the enter-ad animation ends, so the command flag must
     * already be set when the animation starts.
     */
    private String getLink() {
        String link;
        if (isCommandLink) {
            link = commandLinkUrl;
            commandLinkUrl = "";
            isCommandLink = false;
        } else {
            link = currentLiveAdInfo.getAdLink();
        }
        return link;
    }

    @Override
    public void bindPhone() {
        Intent intent = ActivityRouter.createBind(this);
        // The result comes back through onActivityResult() under this same code.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void showErrorDialog() {
        showErrorDialog(R.string.room_login_error_live_pull_yxtsdk);
    }

    @Override
    public void showErrorDialog(int resId) {
        // Confirm only stops the refresh timer; the activity stays open.
        showSingleButtonDialog(resId, () -> sessionPresenter.stopRefreshTimer());
    }

    @Override
    public void showSingleQuitDialog(int resId) {
        showSingleButtonDialog(resId, this::finish);
    }

    /**
     * Cancel does nothing. Confirm clears the log attribute and then finishes.
     */
    @Override
    public void showTwoButtonQuitDialog(int resId) {
        showTwoButtonDialog(resId, new OnTwoButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                LogUploader.setAttribute("");
                finish();
            }
        });
    }

    @Override
    public void gotoLogin(String joinRoomSessionId, String joinRoomSessionName) {
        Intent intent = ActivityRouter.createLogin(this);
        LiveRoom liveRoom = new LiveRoom();
        liveRoom.setSessionId(joinRoomSessionId);
        liveRoom.setRoomId(joinRoomSessionName);
        LiveInfoManager.getInstance().setLiveRoom(liveRoom);
        startActivity(intent);
        finish();
    }

    /**
     * The order matters here. The room detail must be set before initSessionView(), which passes
     * it to the gift board, and before startPlay(), which plays nothing while it is null.
     * updateOthers() also reads it. If the join info is missing, nothing changes.
     */
    @Override
    public void onSessionInit() {
        LiveJoinInfo liveJoinInfo = LivePullRepository.INSTANCE.getLiveJoinInfo();
        if (liveJoinInfo == null) {
            return;
        }
        liveRoomDetail = liveJoinInfo.getRoom();
        livePullPresenter.initSessionData();
        initSessionView();
        chatPresenter.initChat();
        startPlay();
        // Only stores the ad info. The icons are drawn later, by initAdView() in livePrepared().
        updateOthers();
        LogUploader.logInfoUp(LivePullAction.LIVE_JOIN);
    }

    /**
     * In audio mode only the audio stream reconnects, with no new join. If the audio URL is
     * invalid, a join runs as in video mode.
     */
    @Override
    public void onSessionLiving() {
        if (isAudioMode) {
            String url = LiveStreamUrlManager.INSTANCE.getCurrentAudioUrl();
            if (LiveStringUtil.isValid(url)) {
                livePlayerView.changeUrl(url);
                return;
            }
        }
        sessionPresenter.join(false);
    }

    @Override
    public void onSessionPaused() {
        showLivePausedView();
    }

    @Override
    public void onSessionCompleted() {
        // The heartbeat stops before the completed UI is shown.
        chatPresenter.stopHeartBeatTimer();
        liveComplete();
    }

    @Override
    public boolean isPlayerPlaying() {
        return livePlayerView.isPlayerPlaying();
    }

    /**
     * 操作事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UIActionEvent event) {
        // Each action type expects its own data type, and a mismatch throws ClassCastException at
        // the cast. Unknown actions are ignored.
        String actionType = event.getActionType();
        switch (actionType) {
            case "rate_change":
                onRateChange((Integer) event.getData());
                break;
            case "audio_change":
                onAudioChange((Boolean) event.getData());
                break;
            case "line_change":
                onLineChange((Integer) event.getData());
                break;
            default:
                break;
        }
    }

    /**
     * The new rate is stored first so that leaving audio mode already picks up the new rate's
     * video URL. changeRate() then plays that URL again, this time as video, because audio mode
     * has been left.
     */
    private void onRateChange(int rate) {
        LiveStreamUrlManager.INSTANCE.updateCurrentRate(rate);
        if (isAudioMode) {
            exitAudioModeAndEnterVideoMode();
        }
        changeRate();
    }

    /**
     * The loading hint shown here is hidden by livePrepared() once the new line plays.
     */
    private void onLineChange(int line) {
        LiveStreamUrlManager.INSTANCE.updateCurrentLine(line);
        showLoading(R.string.live_pull_refereshMsg_lineswitching);
        changeRate();
    }

    private void onAudioChange(boolean enableAudio) {
        if (enableAudio) {
            switchToAudioMode();
        } else {
            exitAudioModeAndEnterVideoMode();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
