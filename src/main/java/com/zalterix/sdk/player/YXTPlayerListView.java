package com.zalterix.sdk.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.WaterMarkBg;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;
import com.zalterix.sdk.player.utils.TimerUtils;
import com.zalterix.sdk.player.widget.RatesListPopupWindow;
import com.zalterix.sdk.player.widget.YXTMarqueeView;
import com.zalterix.sdk.player.widget.YXTPlayGestureDView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yxtsdk.ccb.player.JZUtils;

import java.util.List;

public class YXTPlayerListView extends YXTPlayerListBase {
    //主界面
    private View rootView;
    //底部操作栏
    private RelativeLayout linear_bottom_bar;
    private RatesListPopupWindow ratesListPopupWindow;
    private TextView tv_sdk_player_current_time;
    private TextView tv_sdk_player_duration;
    private SeekBar sb_sdk_player_seekbar;
    private SeekBar sb_sdk_player_seekbar_bottom;
    private ImageView im_sdk_player_center_last;
    private ImageView im_sdk_player_center_next;
    private ImageView im_sdk_player_center_status;
    private ImageView im_sdk_screen;
    //顶部操作栏
    private View layout_top_bar;
    private TextView tv_video_rate;
    private View layout_replay_view, layout_retry_view;
    private RelativeLayout rl_sdk_player_animation_container;
    private LottieAnimationView layout_loading_lottie_animation;
    private ImageView img_lock_screen;
    private ImageView img_player_watermark;
    private TextView tv_video_title;
    private YXTMarqueeView layout_player_marqueeview;
    //滑动手势控制
    private YXTPlayGestureDView controlGesturedetectorView;
    //单击手势控制
    private GestureDetector singleTapGestureDetector;
    //播放暂停按钮
    private ImageView img_video_status;
    private ImageView img_top_bar_back;
    private ImageView img_play_mask_back;
    private View layout_play_tip_view;

    BDCloudVideoView.PlayerState nowStatus;

    boolean isShowWatermark = false;
    boolean isSupportMarqueeText = false;
    int marqueeTextSize = 16;
    /**
     * Cleared when leaving full screen.
     */
    private boolean isScreenLock = false; //是否锁屏
    /**
     * Set by playAttatch and read by showControlView.
     */
    boolean isSeamlessPlayer = false;


    public YXTPlayerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YXTPlayerListView(Activity activity) {
        super(activity);
    }

    @Override
    protected void init(Activity activity) {
        super.init(activity);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates and attaches rootView only once, so a repeated initView does not stack a second
        // layout.
        if (rootView == null) {
            rootView=inflater.inflate(R.layout.yxt_player_list_view, null);
            addView(rootView);
        }

        // All touches on the player surface go to onTouch.
        rootView.setOnTouchListener(this);

        layout_top_bar = rootView.findViewById(R.id.layout_top_bar);
        img_top_bar_back = (ImageView) rootView.findViewById(R.id.img_top_bar_back);
        tv_video_title = (TextView) rootView.findViewById(R.id.tv_video_title);
        rl_sdk_player_animation_container = (RelativeLayout) rootView.findViewById(R.id.rl_sdk_player_animation_container);

        img_player_watermark = (ImageView) rootView.findViewById(R.id.img_player_watermark);
        layout_player_marqueeview = (YXTMarqueeView) rootView.findViewById(R.id.layout_player_marqueeview);
        linear_bottom_bar = (RelativeLayout) rootView.findViewById(R.id.linear_bottom_bar);
        layout_loading_lottie_animation = (LottieAnimationView) rootView.findViewById(R.id.layout_loading_lottie_animation);
        img_video_status = (ImageView) rootView.findViewById(R.id.img_video_status);
        //底部中间按钮
        im_sdk_player_center_status = (ImageView) rootView.findViewById(R.id.im_sdk_player_center_status);
        im_sdk_player_center_last = (ImageView) rootView.findViewById(R.id.im_sdk_player_center_last);
        im_sdk_player_center_next = (ImageView) rootView.findViewById(R.id.im_sdk_player_center_next);

        tv_sdk_player_current_time = (TextView) rootView.findViewById(R.id.tv_sdk_player_current_time);
        tv_sdk_player_duration = (TextView) rootView.findViewById(R.id.tv_sdk_player_duration);
        sb_sdk_player_seekbar = (SeekBar) rootView.findViewById(R.id.sb_sdk_player_seekbar);
        tv_video_rate = (TextView) rootView.findViewById(R.id.tv_video_rate);
        im_sdk_screen = (ImageView) rootView.findViewById(R.id.im_sdk_screen);
        sb_sdk_player_seekbar_bottom = (SeekBar) rootView.findViewById(R.id.sb_sdk_player_seekbar_bottom);

        controlGesturedetectorView = (YXTPlayGestureDView) rootView.findViewById(R.id.controlGesturedetectorView);
        img_lock_screen= (ImageView) rootView.findViewById(R.id.img_lock_screen);

        layout_play_tip_view = rootView.findViewById(R.id.layout_play_tip_view);
        img_play_mask_back = (ImageView) rootView.findViewById(R.id.img_play_mask_back);
        layout_replay_view = rootView.findViewById(R.id.layout_replay_view);
        layout_retry_view = rootView.findViewById(R.id.layout_retry_view);
        img_video_status.setOnClickListener(this);
        im_sdk_player_center_status.setOnClickListener(this);
        im_sdk_screen.setOnClickListener(this);
        tv_video_rate.setOnClickListener(this);
        img_lock_screen.setOnClickListener(this);
        img_top_bar_back.setOnClickListener(this);
        img_play_mask_back.setOnClickListener(this);
        layout_replay_view.setOnClickListener(this);
        layout_retry_view.setOnClickListener(this);
        bVideoView.setVideoScalingMode(1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The video view fills the animation container and is centred in it.
        rl_sdk_player_animation_container.addView(bVideoView, layoutParams);


        // The bottom bar starts hidden until a tap or a state change shows it.
        linear_bottom_bar.setVisibility(GONE);
        // Max stays 0 until STATE_PREPARED supplies the duration.
        sb_sdk_player_seekbar.setMax(0);
        sb_sdk_player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for programmatic setProgress calls from onPositionUpdate. In both
                // cases the time label and the bottom bar follow the main bar.
                onPositionUpdate(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, the auto-hide timer stays stopped so the bar cannot
                // vanish mid-drag. The timer is restarted on release.
                setDraggingProgress(true);
                stopBottomBarGoneTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking waits until a duration is known. Progress is in milliseconds because the
                // bar's max is set to the duration in ms, so it passes straight to seekTo.
                if (bVideoView.getDuration() > 0 && bVideoView != null) {
                    int progress = seekBar.getProgress();
                    bVideoView.seekTo(progress);
                    resume();
                }
                setDraggingProgress(false);
                startBottomBarGoneTimer();
            }
        });
        ratesListPopupWindow = new RatesListPopupWindow(getContext(), mplayerVideoPresenter);
        controlGesturedetectorView.setYxtPlayerListBase(this);
        singleTapGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                SingleBDCloudVideoView.PlayerState mPlayerState = bVideoView.getCurrentPlayerState();
                // Controls toggle only while playing or paused. In other states the tap is still
                // consumed.
                if (mPlayerState == SingleBDCloudVideoView.PlayerState.STATE_PLAYING || mPlayerState == SingleBDCloudVideoView.PlayerState.STATE_PAUSED) {
                    if (linear_bottom_bar.getVisibility() == View.GONE) {
                        showControlView(true);
                        startBottomBarGoneTimer();
                    } else {
                        stopBottomBarGoneTimer();
                        showControlView(false);
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Anything that is not paused is treated as playing and gets pause().
                if (bVideoView.isPause()){
                    resume();
                }else {
                    pause();
                }
                return true;
            }
        });

        initPlayLoadingImg();
    }


    private void initPlayLoadingImg() {
        layout_loading_lottie_animation.setImageAssetsFolder("images/");//图片地址
        layout_loading_lottie_animation.setAnimation("data.json");//json 名称
        // -1 loops the loading animation until setCachingViewVisibility(false) pauses it.
        layout_loading_lottie_animation.setRepeatCount(-1);
        layout_loading_lottie_animation.setProgress(0f);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When locked, every touch is consumed. In landscape the touch only brings back the unlock
        // button, and the timer hides it again. In portrait nothing is shown.
        if (isScreenLock){
            //横屏时显示解锁按钮
            if (ScreenUtils.isLandscape()){
                img_lock_screen.setVisibility(VISIBLE);
                startBottomBarGoneTimer();
            }
            return true;
        }else{
            // Single-tap and double-tap detection runs in both orientations. Swipe gestures are
            // passed on only in landscape.
            singleTapGestureDetector.onTouchEvent(event);
            if (ScreenUtils.isLandscape())
                controlGesturedetectorView.onTouchEvent(event);
        }
        // Returns true in all cases, so touches never reach the views beneath the player.
        return true;
    }


    @Override
    public ImageView setWaterMark(String logoStr, boolean isShow) {
        // Defaults are a 14dp grey label, translucence 80, on an 80x60dp tile.
        return setWaterMark(logoStr, SizeUtils.dp2px(14f), Color.parseColor("#555555"), 80, SizeUtils.dp2px(80f), SizeUtils.dp2px(60f), isShow);
    }

    @Override
    public ImageView setWaterMark(String logoStr, int fontSize, int fontColor, int waterTranslucence, int wigth, int height, boolean isShow) {
        isShowWatermark = isShow;
        WaterMarkBg watermarkbg = new WaterMarkBg(logoStr,fontSize,fontColor,waterTranslucence,wigth,height);
        img_player_watermark.setBackgroundDrawable(watermarkbg);
        // Applies the isShow flag at once.
        showWatermarkJudge(true);
        return img_player_watermark;
    }

    protected void showWatermarkJudge(boolean show) {
        // With show=false the watermark is hidden without touching the flag. With show=true it
        // appears only if the flag is set, and otherwise its image is cleared.
        if (show) {
            if (isShowWatermark)
                img_player_watermark.setVisibility(VISIBLE);
            else {
                img_player_watermark.setImageDrawable(null);
                img_player_watermark.setVisibility(GONE);
            }
        } else
            img_player_watermark.setVisibility(GONE);
    }

    @Override
    public YXTMarqueeView setMarqueeText(boolean isSupport, String logoStr) {
        // Defaults are font size 40 and speed 200.
        return setMarqueeText(isSupport,logoStr, getResources().getColor(R.color.c_sdk_play_fef318),40,200);
    }

    @Override
    public YXTMarqueeView setMarqueeText(boolean isSupport, String logoStr, int fontColor,int fontSize,int randomSpeed) {
        isSupportMarqueeText = isSupport;
        marqueeTextSize = fontSize;
        if (layout_player_marqueeview!=null){
            layout_player_marqueeview.setText(logoStr,fontColor,fontSize,randomSpeed);
            layout_player_marqueeview.setOnMargueeListener(new YXTMarqueeView.OnMargueeListener() {
                @Override
                public void onRollOver() {
                    randomMarqueeHeight();
                }
            });
            // Portrait uses the size minus 10, for example 40 becomes 30. resetMarqueeHeight
            // assigns the sizes the other way round, and it runs right after an orientation
            // request.
            if (ScreenUtils.isPortrait()){
                layout_player_marqueeview.setmTextSize(marqueeTextSize-10);
            }else{
                layout_player_marqueeview.setmTextSize(marqueeTextSize);
            }
        }
        return layout_player_marqueeview;
    }

    public void startMarqueeText(){
        if (layout_player_marqueeview!=null && isSupportMarqueeText){
            layout_player_marqueeview.setVisibility(VISIBLE);
            layout_player_marqueeview.startScroll();
        }
    }

    public void stopMarqueeText(){
        if (layout_player_marqueeview!=null && isSupportMarqueeText){
            layout_player_marqueeview.stopScroll();
            layout_player_marqueeview.setVisibility(GONE);
        }
    }

    /**
     * Moves the marquee to a random row after each pass. In portrait it stays within the player
     * minus a 35dp strip. For example, a 600px player at density 3 gives topMargin 0..494.
     */
    protected void randomMarqueeHeight() {
        if (!isSupportMarqueeText)return;
        if (ScreenUtils.isPortrait()) {
            int playerHeight = bVideoView.getHeight() - SizeUtils.dp2px(35f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_player_marqueeview.getLayoutParams();
            layoutParams.topMargin = (int) (Math.random() * playerHeight);
            layout_player_marqueeview.setLayoutParams(layoutParams);
            Log.e("MplayerListBase", "-----randomHeight---111--playerHeight- : " + playerHeight);
        } else {
            int height = getContext().getResources().getDisplayMetrics().heightPixels - SizeUtils.dp2px(35f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_player_marqueeview.getLayoutParams();
            // The landscape range starts 35dp down. For example, heightPixels 1080 at density 3
            // gives topMargin 105..1079. Math.random() is below 1, so the cast never reaches the
            // upper bound.
            layoutParams.topMargin = (int) (Math.random() * height + SizeUtils.dp2px(35f));
            layout_player_marqueeview.setLayoutParams(layoutParams);
            Log.e("MplayerListBase", "-----randomHeight---222--height- : " + height);
        }
    }

    protected void resetMarqueeHeight() {
        if (!isSupportMarqueeText)return;
        // Each screen-mode switch puts the marquee back at a fixed 45dp top margin until its next
        // pass moves it.
        int marginHeight = SizeUtils.dp2px(45f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_player_marqueeview.getLayoutParams();
        layoutParams.topMargin = marginHeight;
        layout_player_marqueeview.setLayoutParams(layoutParams);
        if (ScreenUtils.isPortrait()){
            layout_player_marqueeview.setmTextSize(marqueeTextSize);
        }else{
            layout_player_marqueeview.setmTextSize(marqueeTextSize-10);
        }
    }

    /**
     * Shows or hides both bars together. The thin bottom seek bar appears only when the controls
     * are hidden in portrait. The lock button appears only in landscape.
     */
    public void showControlView(boolean isShow) {
        if (isShow){
            layout_top_bar.setVisibility(View.VISIBLE);
            linear_bottom_bar.setVisibility(View.VISIBLE);
            if (ScreenUtils.isLandscape()){
                img_lock_screen.setVisibility(VISIBLE);
            }
            sb_sdk_player_seekbar_bottom.setVisibility(GONE);
            // In seamless mode the last/next group, the parent of the last button, replaces the
            // centre play button. Hiding always clears that group.
            if (isSeamlessPlayer){
                ((View)im_sdk_player_center_last.getParent()).setVisibility(VISIBLE);
            }else {
                im_sdk_player_center_status.setVisibility(VISIBLE);
            }
        }else{
            layout_top_bar.setVisibility(GONE);
            im_sdk_player_center_status.setVisibility(View.GONE);
            linear_bottom_bar.setVisibility(GONE);
            img_lock_screen.setVisibility(GONE);
            if (ScreenUtils.isPortrait()){
                sb_sdk_player_seekbar_bottom.setVisibility(VISIBLE);
            }
            ((View)im_sdk_player_center_last.getParent()).setVisibility(GONE);
        }
    }

    @Override
    public void onTimerTaskEndCallBack() {
        super.onTimerTaskEndCallBack();
        // When the auto-hide timer ends, the controls are hidden, including the lock button.
        showControlView(false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        if (v.getId() == R.id.im_sdk_player_center_status
                || v.getId() == R.id.img_video_status) {
            // Icons are swapped before pause() or resume(). When the player is neither playing nor
            // paused, only the icons change and playback is not started here.
            if (bVideoView.isPlaying()) {
                Log.d("MplayerListBase", "playButton: Will invoke pause()");
                im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_suspend);
                img_video_status.setImageResource(R.drawable.sdk_player_start_video_df_ly);
                pause();
            } else {
                Log.d("MplayerListBase", "playButton: Will invoke resume()");
                im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_start);
                img_video_status.setImageResource(R.drawable.sdk_player_pause_video_df_ly);
                if (bVideoView.isPause()){
                    resume();
                }
            }
        } else if (v.getId() == R.id.im_sdk_screen
                || v.getId() == R.id.img_top_bar_back
                || v.getId() == R.id.img_play_mask_back) {
            if (ScreenUtils.isPortrait()) {
                startWindowFullscreen();
            } else {
                startWindowHalfScreen();
            }
        } else if (v.getId() == R.id.tv_video_rate) {
            stopBottomBarGoneTimer();
            ratesListPopupWindow.showPopupWindow( linear_bottom_bar);
        } else if (v.getId() == R.id.img_lock_screen) {
            //锁屏
            if (isScreenLock){
                isScreenLock = false;
                img_lock_screen.setImageResource(R.drawable.sdk_player_lock_ly);
                showControlView(true);
                startBottomBarGoneTimer();
            }else{
                // Locking hides the controls but leaves the unlock button up until the auto-hide
                // timer ends. That timer's callback hides it through showControlView(false).
                isScreenLock = true;
                img_lock_screen.setImageResource(R.drawable.sdk_player_locked_ly);
                showControlView(false);
                img_lock_screen.setVisibility(VISIBLE);
                startBottomBarGoneTimer();
            }
        } else if (v.getId() == R.id.layout_replay_view) {
            //重播
            if (NetworkUtils.isConnected()){
                // Reached only when connected. Offline taps leave the replay overlay in place.
                layout_replay_view.setVisibility(GONE);
                mplayerVideoPresenter.repeatPlay();
            }
        } else if (v.getId() == R.id.layout_retry_view) {
            //重试
            if (NetworkUtils.isConnected()){
                layout_retry_view.setVisibility(GONE);
                mplayerVideoPresenter.retryPlay();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reparents rootView from this view into the activity's content view. The video view sits
     * inside rootView's container, so it moves with it and the player keeps its state. Full screen
     * and landscape are requested before the move.
     */
    protected void startWindowFullscreen() {
        if (!ScreenUtils.isFullScreen((Activity) getContext())) {
            Log.i("MplayerListBase", "startWindowFullscreen  [" + hashCode() + "] ");
            if (im_sdk_screen != null) {
                // The screen button is hidden in full screen, where the back buttons handle the
                // exit.
                im_sdk_screen.setVisibility(GONE);
                im_sdk_screen.setImageResource(R.drawable.yxtsdk_listplayer_continue_half);
            }
            ScreenUtils.setFullScreen((Activity) getContext());
            ScreenUtils.setLandscape((Activity) getContext());
            ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext()))
                    .findViewById(android.R.id.content);
            View oldF = rootView;
            // A view can have only one parent, and addView throws if rootView is still attached.
            // So it is removed from the content view and from this view before it is added below.
            if (oldF != null)
                vp.removeView(oldF);
            removeView(rootView);
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vp.addView(rootView, layoutParams);
            // Black backing, since rootView now covers the whole content area.
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.black_l));
            resetMarqueeHeight();

            tv_video_rate.setVisibility(View.VISIBLE);
            img_top_bar_back.setVisibility(View.VISIBLE);
            // The mask's back button is shown only if full screen really took effect.
            img_play_mask_back.setVisibility(ScreenUtils.isFullScreen((Activity) getContext())?View.VISIBLE:View.GONE);
        }
    }

    protected void startWindowHalfScreen() {
        if (ScreenUtils.isFullScreen((Activity) getContext())) {
            Log.i("MplayerListBase", "startWindowFullscreen  [" + hashCode() + "] ");
            if (im_sdk_screen != null) {
                im_sdk_screen.setVisibility(VISIBLE);
                im_sdk_screen.setImageResource(R.drawable.yxtsdk_listplayer_fullscreen);
            }
            ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext()))
                    .findViewById(android.R.id.content);
            View oldF = rootView;
            if (oldF != null)
                vp.removeView(oldF);
            removeView(rootView);
            // Full screen and landscape are left only after rootView is detached, and it then goes
            // back into this view.
            ScreenUtils.setNonFullScreen((Activity) getContext());
            ScreenUtils.setPortrait((Activity) getContext());
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(rootView, layoutParams);
            rootView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            // Unlocks on leaving full screen. Otherwise a lock set in landscape would swallow
            // every portrait touch.
            isScreenLock=false;
            resetMarqueeHeight();

            tv_video_rate.setVisibility(View.GONE);
            img_top_bar_back.setVisibility(View.GONE);
            img_play_mask_back.setVisibility(ScreenUtils.isFullScreen((Activity) getContext())?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void playAttatch(PlayInfo mplayInfo) {
        super.playAttatch(mplayInfo);
        // Switches the control view to the last/next layout for this player.
        isSeamlessPlayer = true;
        tv_video_title.setText(""+ mplayInfo.getTitle());

        // Learned time starts from zero for each new video.
        yxtPlayerProgressTimerTask.initLearnTime();
    }

    public void registerSwitchLastNext(boolean isHasLast, boolean isHasNext) {
        im_sdk_player_center_last.setVisibility(isHasLast?VISIBLE:GONE);
        im_sdk_player_center_next.setVisibility(isHasNext?VISIBLE:GONE);
    }

    @Override
    public void finishFullscreen() {
        if (ScreenUtils.isFullScreen((Activity) getContext())) {
            startWindowHalfScreen();
        }
    }

    @Override
    public void onPlayWaterMark(Context context, WaterMarkBean mWaterMarkBean) {

    }

    @Override
    public void play(PlayInfo mplayInfo) {
        // The loading animation is shown before the base class starts the request.
        setCachingViewVisibility(true);
        tv_video_title.setText(""+ mplayInfo.getTitle());

        yxtPlayerProgressTimerTask.initLearnTime();
        super.play(mplayInfo);
    }

    @Override
    public void initRatesList(List<BaiduBean> baiduBeans) {
        super.initRatesList(baiduBeans);
        ratesListPopupWindow.updateData(baiduBeans, tv_video_rate);
    }

    @Override
    public void setRateText(String rateText) {
        tv_video_rate.setText(rateText);
    }

    @Override
    public void httpAfterError(PlayInfo mplayInfo) {
        super.httpAfterError(mplayInfo);
        setCachingViewVisibility(false);
        setCurrentPlayState(SingleBDCloudVideoView.PlayerState.STATE_ERROR);
    }

    @Override
    public int getPlayPostion() {
        return yxtPlayerProgressTimerTask.getCurrentPositionInMilliSeconds();
    }

    @Override
    public int getLearnTime() {
        return yxtPlayerProgressTimerTask.getLearnTime();
    }

    //设置加载中动画 & 可交互性
    @Override
    public void setCachingViewVisibility(boolean curVisibility) {
        super.setCachingViewVisibility(curVisibility);
        if (curVisibility){
            layout_loading_lottie_animation.setVisibility(VISIBLE);
            layout_loading_lottie_animation.playAnimation();
        }else {
            layout_loading_lottie_animation.pauseAnimation();
            layout_loading_lottie_animation.setVisibility(GONE);
        }
    }

    protected void showCompleteUI() {
        layout_play_tip_view.setVisibility(VISIBLE);
        layout_replay_view.setVisibility(VISIBLE);
        img_play_mask_back.setVisibility(ScreenUtils.isFullScreen((Activity) getContext())?View.VISIBLE:View.GONE);
    }

    protected void showErrorUI() {
        layout_play_tip_view.setVisibility(VISIBLE);
        layout_retry_view.setVisibility(VISIBLE);
        img_play_mask_back.setVisibility(ScreenUtils.isFullScreen((Activity) getContext())?View.VISIBLE:View.GONE);
    }


    protected void playCompleteState() {
        yxtPlayerProgressTimerTask.stopPositionTimer();
        // On completion the bar is pinned to its end and seeking is disabled until the next
        // prepare.
        sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
        sb_sdk_player_seekbar.setEnabled(false);
        im_sdk_player_center_status.setEnabled(true);
        im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_start);

        showCompleteUI();
        // The watermark and marquee are hidden on completion and on error.
        showWatermarkJudge(false);
        stopMarqueeText();
    }

    protected void playErrorState() {
        yxtPlayerProgressTimerTask.stopPositionTimer();
        im_sdk_player_center_status.setEnabled(true);
        im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_suspend);
        img_video_status.setEnabled(true);
        img_video_status.setImageResource(R.drawable.sdk_player_start_video_df_ly);
        sb_sdk_player_seekbar.setEnabled(false);

        showErrorUI();
        showWatermarkJudge(false);
        stopMarqueeText();
    }

    @Override
    public void onPlayerStateChanged(final SingleBDCloudVideoView.PlayerState nowState) {
        if (nowState == null)return;
        // Player callbacks are handled on the main thread because every branch touches views. A
        // null state is dropped before posting.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("MplayerListBase", "mediaController: changeStatus=" + nowState.name());
                // The position timer runs only in STATE_PLAYING. Every other handled state stops
                // it or leaves it stopped.
                if (nowState == SingleBDCloudVideoView.PlayerState.STATE_IDLE) {
                    yxtPlayerProgressTimerTask.stopPositionTimer();
                    im_sdk_player_center_status.setEnabled(true);
                    im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_suspend);
                    sb_sdk_player_seekbar.setEnabled(false);
                    // Idle parks the seek bar at its end with seeking disabled.
                    sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
                    stopMarqueeText();
                    if (playerStatusChangeListener!=null){
                        playerStatusChangeListener.onPlayIdle(getContext());
                    }
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_ERROR) {
                    playErrorState();

                    if (playerStatusChangeListener!=null){
                        playerStatusChangeListener.onPlayError(getContext());
                    }
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_PREPARING) {
                    // Play and seeking are blocked while preparing.
                    im_sdk_player_center_status.setEnabled(false);
                    sb_sdk_player_seekbar.setEnabled(false);
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_PREPARED) {
                    im_sdk_player_center_status.setEnabled(true);
                    im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_suspend);
                    img_video_status.setEnabled(true);
                    img_video_status.setImageResource(R.drawable.sdk_player_start_video_df_ly);
                    updateDuration(bVideoView != null ? bVideoView.getDuration() : 0);
                    // Seek bar units become milliseconds of this video.
                    sb_sdk_player_seekbar.setMax(bVideoView.getDuration());
                    startBottomBarGoneTimer();

                    layout_play_tip_view.setVisibility(View.GONE);
                    layout_retry_view.setVisibility(View.GONE);
                    layout_replay_view.setVisibility(View.GONE);

                    showWatermarkJudge(true);
                    if (playerStatusChangeListener!=null){
                        playerStatusChangeListener.onPlayPrepared(getContext());
                    }
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    // 距结尾不足10秒视为正常播完，否则按播放出错处理
                    if (bVideoView.getCurrentPosition() + 10000 > bVideoView.getDuration()) {
                        // For example, duration 300000 ms and position 295000 ms give 305000 >
                        // 300000, so this counts as a normal finish. At position 200000 ms the
                        // same event is reported as an error.
                        playCompleteState();
                        if (playerStatusChangeListener!=null){
                            playerStatusChangeListener.onPlayComplete(getContext());
                        }
                    } else {
                        playErrorState();
                        if (playerStatusChangeListener!=null){
                            playerStatusChangeListener.onPlayError(getContext());
                        }
                    }
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_PLAYING) {
                    yxtPlayerProgressTimerTask.startPositionTimer();
                    sb_sdk_player_seekbar.setEnabled(true);
                    im_sdk_player_center_status.setEnabled(true);
                    im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_start);
                    img_video_status.setEnabled(true);
                    img_video_status.setImageResource(R.drawable.sdk_player_pause_video_df_ly);

                    startMarqueeText();
                    if (playerStatusChangeListener!=null){
                        playerStatusChangeListener.onPlayStart(getContext());
                    }
                } else if (nowState == SingleBDCloudVideoView.PlayerState.STATE_PAUSED) {
                    yxtPlayerProgressTimerTask.stopPositionTimer();
                    im_sdk_player_center_status.setEnabled(true);
                    im_sdk_player_center_status.setImageResource(R.drawable.yxtsdk_listplayer_suspend);
                    img_video_status.setEnabled(true);
                    img_video_status.setImageResource(R.drawable.sdk_player_start_video_df_ly);
                    stopMarqueeText();
                    if (playerStatusChangeListener!=null){
                        playerStatusChangeListener.onPlayPause(getContext());
                    }
                }
            }
        });
    }

    @Override
    public void updateDuration(int duration) {
        if (tv_sdk_player_duration != null)
            tv_sdk_player_duration.setText(TimerUtils.formatMilliSecond(duration));
        if (sb_sdk_player_seekbar != null){
            // Both bars share the same max, so a single progress value is valid for either.
            sb_sdk_player_seekbar.setMax(duration);
            sb_sdk_player_seekbar_bottom.setMax(duration);
        }
    }

    @Override
    public void onPositionUpdate(int progress) {
        if (tv_sdk_player_current_time!=null)
            tv_sdk_player_current_time.setText(TimerUtils.formatMilliSecond(progress));
        if (sb_sdk_player_seekbar!=null)
            sb_sdk_player_seekbar.setProgress(progress);
        // The bottom bar is updated only while visible. After it reappears it catches up on the
        // next position update.
        if (sb_sdk_player_seekbar_bottom!=null && sb_sdk_player_seekbar_bottom.getVisibility()==VISIBLE)
            sb_sdk_player_seekbar_bottom.setProgress(progress);
    }

}
