package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.OnClickPlayerLastNextListener;
import com.zalterix.sdk.course.bplayer.PlayerStatusListener;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.WaterMarkBg;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.widege.PHMarqueeSurfaceView;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.blankj.utilcode.util.SizeUtils;

public class MplayerViewBase extends MplayerBase {
    protected final String TAG = "TAG";
    protected RelativeLayout mViewHolder;

    protected ImageView imgFullScreen, imgBack, imgLockScreen, imgAudioAnimation,
            imgDownloadVideo, im_sdk_player_center_last, im_sdk_player_center_next,
            img_replay, img_play_mask_back;
    protected TextView tvVideoRate, tvSelectedVideoPosition, tvVideoTitle, tv_touch_replay, tv_replay
            , tv_sdk_advertisement_timing;
    protected SimpleMediaController mediaController; // 拖动播放滚动条
    protected View parentView; // mplayerview
    protected LayoutInflater inflater = null;//加载布局
    protected BPlayGestureDView media_bplaygesturedetectorView;// 上下滑动控制音量 左右滑动控制进度
    protected RelativeLayout rl_loading_video, rlAudio, ll_replay_view, rlBottomContainerView, rlTopBar;
    protected LottieAnimationView lottie_animation_view;//加载动画
    protected AdvertisementImgView sdk_play_advertisementimgview;// 播放全屏广告
    protected ImageView linear_sdk_advertisement_mute;// 静音按钮
    protected ImageView linear_sdk_advertisement_full;// 全屏按钮
    protected LinearLayout linear_sdk_advertisement_timing;// 广告倒计时按钮
    protected LinearLayout linear_sdk_advertisement_bottom_adjust;// 广告调整 控制栏
    protected LinearLayout llSelectVideoSelections, llTopBarBack;
    private String AK = "YOUR_ACCESS_KEY";

    protected PHMarqueeSurfaceView bplay_marqueeview;//滚动标题
    boolean isShowWatermark = false;
    protected ImageView im_player_watermark;// 水印


    public MplayerViewBase(Activity context) {
        super(context);
    }

    public MplayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ImageView showWatermark(String waterMarkStrTop, int textSize, boolean isShowWatermark) {
        // Defaults: colour #555555, alpha 80, right margin 80dp, bottom margin 60dp.
        return showWatermark(waterMarkStrTop, textSize, Color.parseColor("#555555"), 80, SizeUtils.dp2px(80), SizeUtils.dp2px(60), isShowWatermark);
    }

    @Override
    public ImageView showWatermark(String waterMarkStrTop, boolean isShowWatermark) {
        return showWatermark(waterMarkStrTop, SizeUtils.dp2px(14), Color.parseColor("#555555"), 80, SizeUtils.dp2px(80), SizeUtils.dp2px(60), isShowWatermark);
    }

    /**
     * 显示水印功能
     */
    @Override
    public ImageView showWatermark(String waterMarkStrTop, int textSize, int color, int alpha, int marginRight, int marginBottom, boolean isShowWatermark) {
        // The flag is stored before the judge runs, because ShowWatermarkJudge reads it.
        this.isShowWatermark = isShowWatermark;
        WaterMarkBg waterMarkBg = new WaterMarkBg(
                waterMarkStrTop,
                textSize,
                color,
                alpha,
                marginRight,
                marginBottom);
        im_player_watermark.setBackgroundDrawable(waterMarkBg);
        // Called with true so that an enabled watermark shows at once, without waiting for a
        // player state callback.
        ShowWatermarkJudge(true);
        return im_player_watermark;
    }

    /**
     * 判断是否显示水印
     */
    protected void ShowWatermarkJudge(boolean isPlaying) {
        // The watermark is visible only while playing and enabled. When it is disabled, the image
        // drawable is also cleared, while the background set by showWatermark stays. Preparing
        // shows it; completion and error hide it.
        if (isPlaying) {
            if (isShowWatermark) {
                im_player_watermark.setVisibility(VISIBLE);
            } else {
                im_player_watermark.setImageDrawable(null);
                im_player_watermark.setVisibility(GONE);
            }
        } else {
            //非播放状态下 不显示水印
            im_player_watermark.setVisibility(GONE);
        }
    }

    @Override
    protected void init(final Activity context) {
        super.init(context);

    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        inflater = LayoutInflater.from(getContext());
        parentView = inflater.inflate(R.layout.sdk_player_view_video, null);
        addView(parentView);
        // The holder has to be found before bVideoView is added to it below.
        mViewHolder = (RelativeLayout) parentView.findViewById(R.id.rl_video_player_container);
        rl_loading_video = (RelativeLayout) parentView.findViewById(R.id.rl_loading_video);
        lottie_animation_view = (LottieAnimationView) parentView.findViewById(R.id.lottie_animation_view);

        //广告view
        linear_sdk_advertisement_timing = (LinearLayout) parentView.findViewById(R.id.linear_sdk_advertisement_timing);
        tv_sdk_advertisement_timing = (TextView) parentView.findViewById(R.id.tv_sdk_advertisement_timing);
        linear_sdk_advertisement_bottom_adjust = (LinearLayout) parentView.findViewById(R.id.linear_sdk_advertisement_bottom_adjust);
        linear_sdk_advertisement_mute = (ImageView) parentView.findViewById(R.id.linear_sdk_advertisement_mute);
        linear_sdk_advertisement_full = (ImageView) parentView.findViewById(R.id.linear_sdk_advertisement_full);

        media_bplaygesturedetectorView = (BPlayGestureDView) parentView.findViewById(R.id.media_bplaygesturedetectorView);
        mediaController = (SimpleMediaController) parentView.findViewById(R.id.media_controller_bar);

        sdk_play_advertisementimgview = (AdvertisementImgView) parentView.findViewById(R.id.sdk_play_advertisementimgview);
        bplay_marqueeview = (PHMarqueeSurfaceView) parentView.findViewById(R.id.bplay_marqueeview);
        im_player_watermark = (ImageView) parentView.findViewById(R.id.im_player_watermark);

        rlAudio = (RelativeLayout) parentView.findViewById(R.id.rl_audio_bg);
        imgAudioAnimation = (ImageView) parentView.findViewById(R.id.img_audio_animation);
        imgDownloadVideo = (ImageView) parentView.findViewById(R.id.img_download_video);
        tvVideoRate = (TextView) parentView.findViewById(R.id.tv_video_rate);
        imgFullScreen = (ImageView) parentView.findViewById(R.id.img_full_screen);
        imgLockScreen = (ImageView) parentView.findViewById(R.id.img_lock_screen);
        imgBack = (ImageView) parentView.findViewById(R.id.img_back);
        im_sdk_player_center_last = (ImageView) parentView.findViewById(R.id.im_sdk_player_center_last);
        im_sdk_player_center_next = (ImageView) parentView.findViewById(R.id.im_sdk_player_center_next);
        tvSelectedVideoPosition = (TextView) parentView.findViewById(R.id.tv_selected_video_position);
        llSelectVideoSelections = (LinearLayout) parentView.findViewById(R.id.ll_select_video_selections);
        rlBottomContainerView = (RelativeLayout) parentView.findViewById(R.id.rl_bottom_container_view);
        tvVideoTitle = (TextView) parentView.findViewById(R.id.tv_video_title);
        llTopBarBack = (LinearLayout) parentView.findViewById(R.id.ll_top_bar_back);
        ll_replay_view = (RelativeLayout) parentView.findViewById(R.id.ll_replay_view);
        tv_touch_replay = (TextView) parentView.findViewById(R.id.tv_touch_replay);
        img_replay = (ImageView) parentView.findViewById(R.id.img_replay);
        tv_replay = (TextView) parentView.findViewById(R.id.tv_replay);
        img_play_mask_back = (ImageView) parentView.findViewById(R.id.img_play_mask_back);
        rlTopBar = (RelativeLayout) parentView.findViewById(R.id.rl_top_bar);

        // The gesture view adjusts volume through the same AudioManager as this player.
        media_bplaygesturedetectorView.setmAudioManager(mAudioManager);
        // 设置视频画面的显示模式
        bVideoView.setVideoScalingMode(1);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The video view fills the holder and is centred in it.
        mViewHolder.addView(bVideoView, lp);// 将播放器添加进holder并设置宽高

        //广告
        linear_sdk_advertisement_full.setOnClickListener(this);
        linear_sdk_advertisement_mute.setOnClickListener(this);
        sdk_play_advertisementimgview.setOnClickListener(this);
        linear_sdk_advertisement_timing.setOnClickListener(this);
        im_sdk_player_center_last.setOnClickListener(this);
        im_sdk_player_center_next.setOnClickListener(this);

        // Both calls must follow the findViewById above, because mediaController is null before
        // then.
        mediaController.setMediaPlayerControl(bVideoView);
        mediaController.setMplayerViewBase(this);
        // The session value is read and written back through setIsHideMultiple, so the controller
        // and the session agree from the start.
        setIsHideMultiple(!PlaymoduleLogic.getIns().getPlayerSession().isShowPlaySpeedBtn());// 后台控制显示隐藏

    }

    @Override
    public void registerPlayerStatusListener(PlayerStatusListener listener) {
        super.registerPlayerStatusListener(listener);
        // mediaController is null until initView has run. Afterwards the controller also receives
        // the listener.
        if (mediaController != null) {
            mediaController.setPlayerStatusListener(listener);
        }
    }

    // 上下首监听
    boolean isShowLastNext = false;//是否显示上下首

    @Override
    public void registerOnClickPlayerLastNextListener(OnClickPlayerLastNextListener onClickPlayerLastNextListener) {
        isShowLastNext = true;
        super.registerOnClickPlayerLastNextListener(onClickPlayerLastNextListener);
        // Registering a listener shows both buttons. Hiding them again goes through
        // setLastVisiable and setNextVisiable.
        im_sdk_player_center_next.setVisibility(VISIBLE);
        im_sdk_player_center_last.setVisibility(VISIBLE);
    }

    /**
     * 是否可以点击下一首
     *
     * @param flag true可以点击
     */
    @Override
    public void setNextEnabled(boolean flag) {
        im_sdk_player_center_next.setEnabled(flag);
        im_sdk_player_center_next.setClickable(flag);
        //写在这里一定要设置 点击事件
        im_sdk_player_center_next.setOnClickListener(flag ? this : null);

    }

    /**
     * 是否可以点击前一首
     *
     * @param flag true可以点击
     */
    @Override
    public void setLastEnabled(boolean flag) {
        im_sdk_player_center_last.setEnabled(flag);
        im_sdk_player_center_last.setClickable(flag);
        //写在这里一定要设置 点击事件
        im_sdk_player_center_last.setOnClickListener(flag ? this : null);
    }

    /**
     * 设置上一首按钮显示
     *
     * @param flag true显示 false隐藏
     */
    public void setLastVisiable(boolean flag) {
        im_sdk_player_center_last.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * 设置下一首按钮显示
     *
     * @param flag true显示 false隐藏
     */
    public void setNextVisiable(boolean flag) {
        im_sdk_player_center_next.setVisibility(flag ? VISIBLE : GONE);
    }

    @Override
    public int getCurrPosition() {
        int ret;
        // In the error state, the last position recorded in mLastPos is used instead of asking the
        // player. It is divided by 1000 and truncated, so 12500 gives 12.
        if (getPlayState() == BDCloudVideoView.PlayerState.STATE_ERROR) {
            ret = (int) (mLastPos / 1000.f);
        } else {
            ret = super.getCurrPosition();
        }
        return ret;
    }


    /**
     * 设置播放缓冲画面是否可见
     */
    @Override
    public void setCachingViewVisibility(boolean flag) {
        if (flag) {
            lottie_animation_view.playAnimation();
            rl_loading_video.setVisibility(VISIBLE);
        } else {
            lottie_animation_view.cancelAnimation();
            rl_loading_video.setVisibility(GONE);
        }

    }

    @Override
    public void play(PlayInfo playInfo) {
        // Measuring with UNSPECIFIED on both axes gives the view's natural height, which is stored
        // in portion before playback starts.
        measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec
                .makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
        portion = getMeasuredHeight();
        super.play(playInfo);
    }

    @Override
    protected void playWithTokenThis(String playUrl, String token, int startPos, boolean isLoop) {
        super.playWithTokenThis(playUrl, token, startPos, isLoop);
        // mLastPos is replaced by the new start position only when a previous URL exists, the URL
        // has changed, and the call is not a loop replay. Otherwise the stored position is kept.
        if (mLastUrl != null) {
            if (!mLastUrl.equals(playUrl)) {
                if (!isLoop)
                {
                    mLastPos = startPos;
                }
            }
        }
    }

    @Override
    protected synchronized void playWithTokenOriginal(String originalUrl,
                                                      String token, int startPos, boolean isLoop) {
        super.playWithTokenOriginal(originalUrl, token, startPos, isLoop);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each id branch runs at most one action, and the instrumentation enter and exit calls
        // bracket every click, including ids that match no branch.
        int i = v.getId();
        //控制音量
        if (i == R.id.linear_sdk_advertisement_mute) {
            resetVolum(linear_sdk_advertisement_mute.isSelected());

        } else if (i == R.id.sdk_play_advertisementimgview) {
            // Playback is paused before the ad link opens.
            onPausePlayIgnoreMp3();
            PlaymoduleLogic.getIns(getContext()).openLink(getContext(), advertisementBean.getLogoLinkUrl(), advertisementBean, false);

        } else if (i == R.id.im_sdk_player_center_last) {
            if (onClickPlayerLastNextListener != null)
                onClickPlayerLastNextListener.onClickLast(getContext());
        } else if (i == R.id.im_sdk_player_center_next) {
            if (onClickPlayerLastNextListener != null)
                onClickPlayerLastNextListener.onClickNext(getContext());
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStatePREPARING(playerState);
        ShowWatermarkJudge(true);
    }

    @Override
    public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStateCOMPLETED(playerState);
        ShowWatermarkJudge(false);
    }

    @Override
    public void onPlayerStateERROR(BDCloudVideoView.PlayerState playerState, int what, int extra) {
        super.onPlayerStateERROR(playerState, what, extra);
        ShowWatermarkJudge(false);
    }

    @Override
    public void onPlayBack() {
    }


    @Override
    protected void resetVolum(boolean isMute) {
        // isMute is the button's current selected state, and selected means the music stream is
        // muted, so each call toggles it. Only the muting direction is logged.
        if (isMute) {
            linear_sdk_advertisement_mute.setSelected(false);
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            linear_sdk_advertisement_mute.setSelected(true);
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            LogDetailUtils.logInfoActionUp(LogActionEnum.advertisementMute);
        }
    }

    @Override
    public void retSpeed() {
        super.retSpeed();
        // The controller's speed display goes back to 1x together with the player speed.
        mediaController.setVideo_multiple(1f);
    }

    @Override
    protected void setProgressBar(int pos) {
        if (mediaController != null)
            mediaController.setProgress(pos);
    }

    @Override
    public void setMbIsDragging(boolean flag) {
        if (mediaController != null)
            mediaController.setMbIsDragging(flag);
    }

    @Override
    public void onViewConfigChanged(Configuration newConfig) {
        if (mediaController != null)
            mediaController.onViewConfigChanged(newConfig);
        if (sdk_play_advertisementimgview != null)
            sdk_play_advertisementimgview.onViewConfigChanged(newConfig);
        // In portrait the ad full-screen button is shown, and the marquee is hidden unless
        // portrait display was requested. In landscape the button is hidden, and the marquee is
        // only redrawn, with its visibility unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            linear_sdk_advertisement_full.setVisibility(VISIBLE);
            if (bplay_marqueeview != null && !isShowMarqueePORTRAIT) {
                bplay_marqueeview.setVisibility(View.GONE);
            }
        } else {
            linear_sdk_advertisement_full.setVisibility(GONE);
            bplay_marqueeview.invalidate();
        }


    }

    @Override
    public int getLearnTime() {
        // Before initView there is no controller, and learning time reads as 0.
        if (mediaController == null) {
            return 0;
        }
        return mediaController.getLearnTime();
    }

    @Override
    public int getRealTime() {
        // Same rule as getLearnTime: 0 until the controller exists.
        if (mediaController == null) {
            return 0;
        }
        return mediaController.getRealTime();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here and routed to onPlayBack, which does nothing in this
            // class.
            case KeyEvent.KEYCODE_BACK: {
                onPlayBack();
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {//音量+
                // While an ad is still playing and the mute button is selected, volume keys are
                // consumed so they cannot change the muted stream. Once the ad has completed, or
                // it is not muted, returning false hands the key to the system.
                if (advertisementBean.isPlayCompleted() || !linear_sdk_advertisement_mute.isSelected()) {
                    return false;
                }
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (advertisementBean.isPlayCompleted() || !linear_sdk_advertisement_mute.isSelected()) {
                    return false;
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mediaController != null && bVideoView != null) {
            if (!playInfo.isLocal()) {
                // Buffered position = duration * percent / 100, with the multiplication done first
                // so integer division does not drop it to 0. For example, 200000 * 35 / 100 =
                // 70000. Local files report no cache progress.
                mediaController.onTotalCacheUpdate(bVideoView.getDuration() * percent / 100);
            }
        }
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {
        super.onPlayerStateChanged(playerState);
        if (mediaController != null)
            mediaController.changeState();
    }

    @Override
    public void seekToPlay(int position) {
        super.seekToPlay(position);
        // position is multiplied by 1000 here, so 42 becomes 42000. The bar is moved only for a
        // value strictly between 0 and the duration, while playing or paused. A seek to 0 leaves
        // the bar where it is.
        int positionMs = position * 1000;
        if (bVideoView != null && positionMs > 0 && positionMs < bVideoView.getDuration() && (bVideoView.isPlaying() || bVideoView.isPause())) {
            if (mediaController != null) {
                mediaController.setProgress(positionMs);
            }
        }
    }

    @Override
    public void setDragEnable(boolean enable) {
        if (mediaController != null) {
            mediaController.setCanDrag(enable);
        }
        if (media_bplaygesturedetectorView != null) {
            media_bplaygesturedetectorView.setCanDrag(enable);
        }
    }

    // 启动跑马灯
    int marqueeTextSize = 40;

    @Override
    public PHMarqueeSurfaceView startMarqueeText(String marTextStr) {
        // Defaults: text size 40, speed 100, hidden in portrait.
        return startMarqueeText(marTextStr, getResources().getColor(R.color.c_sdk_play_fef318), 40, 100, false);
    }

    int portion = 0;//测量高度
    boolean isShowMarqueePORTRAIT = false;

    @Override
    public PHMarqueeSurfaceView startMarqueeText(String marTextStr, int textColor, int textSize, int speed, boolean isShowMarqueePORTRAIT) {
        // The portrait flag is stored before the null check, so it still applies to later
        // configuration changes.
        this.isShowMarqueePORTRAIT = isShowMarqueePORTRAIT;
        marqueeTextSize = textSize;
        if (bplay_marqueeview == null) {
            return bplay_marqueeview;
        }
        // The marquee becomes visible at once only in landscape after the ad has completed.
        // Otherwise it still scrolls while hidden, so setMarqueeShow can reveal it later.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && advertisementBean.isPlayCompleted()) {
            bplay_marqueeview.setVisibility(VISIBLE);
        } else {
            bplay_marqueeview.setVisibility(GONE);
        }
        bplay_marqueeview.setText(marTextStr, textColor, marqueeTextSize, speed);
        bplay_marqueeview.startScroll();
        bplay_marqueeview.setmTextSize(marqueeTextSize);
        bplay_marqueeview.invalidate();
        return bplay_marqueeview;
    }

    public void stopMarqueeText() {
        // When the session supports the circulating lamp, the marquee is only hidden and keeps
        // scrolling. Otherwise scrolling is stopped as well.
        if (PlaymoduleLogic.getIns(getContext()).getPlayerSession().isSupportCirculatingLamp()) {
            bplay_marqueeview.setVisibility(GONE);
        } else {
            if (bplay_marqueeview != null) {
                bplay_marqueeview.stopScroll();//设置TV宽为0;
                bplay_marqueeview.setVisibility(GONE);
            }
        }
    }

    public void setMarqueeGone() {
        if (bplay_marqueeview != null)
            bplay_marqueeview.setVisibility(GONE);
    }


    /**
     * The marquee is hidden first and made visible again only when it is running, the ad has
     * completed, the screen is landscape or portrait display is allowed, and the player is
     * playing.
     */
    public void setMarqueeShow() {
        bplay_marqueeview.setVisibility(GONE);
        if (bplay_marqueeview != null && bplay_marqueeview.isRun() && advertisementBean.isPlayCompleted()) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || isShowMarqueePORTRAIT) {
                if (getPlayState() == BDCloudVideoView.PlayerState.STATE_PLAYING)
                    bplay_marqueeview.setVisibility(VISIBLE);
            }
        }
    }


    @Override
    public void setIsHideMultiple(boolean isHideMultiple) {
        if (mediaController != null)
            mediaController.setIsHideMultiple(isHideMultiple);
        // The inverse value is stored in the session, so later reads in initView see the same
        // choice.
        PlaymoduleLogic.getIns().getPlayerSession().setShowPlaySpeedBtn(!isHideMultiple);
    }
}
