package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.bplayer.logic.PlaymoduleLogic;
import com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil;
import com.zalterix.sdk.course.bplayer.utils.SeekBarUtils;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.ui.player.PlayerMp3AdvanceView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 学习中心,音频播放
 */
public class MplayerMp3AdvanceView extends MplayerMp3Base {
    protected final String TAG = "TAG";

    public MplayerMp3AdvanceView(Activity bindView) {
        super(bindView);
    }

    protected PlayerMp3AdvanceView playerMp3AdvanceView;
    protected ImageView im_sdk_play_rootbg;
    protected ImageView im_sdk_player_last;
    protected ImageView im_sdk_player_next;
    protected ImageView im_sdk_play_close;
    protected ImageView im_sdk_play_share;
    protected TextView tv_sdk_play_title;
    protected TextView tv_sdk_play_author;
    protected TextView tv_sdk_play_detail;
    protected RelativeLayout rl_sdk_player_animation_container;
    protected ImageView im_sdk_player_audio_animation;
    protected ProgressBar pb_sdk_player_loading;
    protected ImageView im_sdk_player_fastbackwards;
    protected ImageView im_sdk_player_status;
    protected ImageView im_sdk_player_fastgo;
    protected TextView tv_sdk_player_current_time;
    protected SeekBar sb_sdk_player_seekbar;
    protected TextView tv_sdk_player_duration;
    protected TextView tv_video_multiple_rate;
    protected boolean mp3RotateAnimatorEnable = true;
    private boolean isHideMultiple = false;
    private boolean isCanDrag = true;
    float video_multiple = 1.0f;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public MplayerMp3AdvanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Activity bindView) {
        super.init(bindView);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        addView(playerMp3AdvanceView = new PlayerMp3AdvanceView(getContext()));
        im_sdk_play_rootbg = playerMp3AdvanceView.im_sdk_play_rootbg;
        im_sdk_player_last = playerMp3AdvanceView.im_sdk_player_last;
        im_sdk_player_next = playerMp3AdvanceView.im_sdk_player_next;
        im_sdk_play_close = playerMp3AdvanceView.im_sdk_play_close;
        im_sdk_play_share = playerMp3AdvanceView.im_sdk_play_share;
        tv_sdk_play_title = playerMp3AdvanceView.tv_sdk_play_title;
        tv_sdk_play_author = playerMp3AdvanceView.tv_sdk_play_author;
        tv_sdk_play_detail = playerMp3AdvanceView.tv_sdk_play_detail;
        rl_sdk_player_animation_container = playerMp3AdvanceView.rl_sdk_player_animation_container;
        im_sdk_player_audio_animation = playerMp3AdvanceView.im_sdk_player_audio_animation;
        pb_sdk_player_loading = playerMp3AdvanceView.pb_sdk_player_loading;
        im_sdk_player_fastbackwards = playerMp3AdvanceView.im_sdk_player_fastbackwards;
        im_sdk_player_status = playerMp3AdvanceView.im_sdk_player_status;
        im_sdk_player_fastgo = playerMp3AdvanceView.im_sdk_player_fastgo;
        tv_sdk_player_current_time = playerMp3AdvanceView.tv_sdk_player_current_time;
        sb_sdk_player_seekbar = playerMp3AdvanceView.sb_sdk_player_seekbar;
        tv_sdk_player_duration = playerMp3AdvanceView.tv_sdk_player_duration;
        tv_video_multiple_rate = playerMp3AdvanceView.tv_video_multiple_rate;

        im_sdk_play_close.setOnClickListener(this);
        im_sdk_play_share.setOnClickListener(this);
        im_sdk_player_last.setOnClickListener(this);
        im_sdk_player_next.setOnClickListener(this);
        im_sdk_player_status.setOnClickListener(this);
        tv_video_multiple_rate.setOnClickListener(this);
        im_sdk_player_fastbackwards.setOnClickListener(this);
        im_sdk_player_fastgo.setOnClickListener(this);

        //音视频都要显示video
        bVideoView.setVideoScalingMode(1);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(1, 1);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_sdk_player_animation_container.addView(bVideoView, rlParams);
        // The speed button visibility is read from the player session, and setIsHideMultiple
        // writes it back. The choice is shared through the session rather than held per view.
        setIsHideMultiple(!PlaymoduleLogic.getIns().getPlayerSession().isShowPlaySpeedBtn());
        //拖动颜色
        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, getResources().getColor(R.color.c_sdk_play_ffb200));
        // Max starts at 0 and is filled in once the player reports a duration, in PREPARED or via
        // setMax.
        sb_sdk_player_seekbar.setMax(0);
        sb_sdk_player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for programmatic and user changes alike, so the time label follows the
                // thumb while dragging.
                updatePostion(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mbIsDragging = true;
                stopBottomBarInvisibleTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Until a duration is known, a drag is discarded and nothing is seeked. Playback
                // resumes after every accepted drag, even if it was paused before.
                if (bVideoView.getDuration() > 0) {
                    currentPositionInMilliSeconds =  seekBar.getProgress();
                    if(bVideoView != null) {
                        int pos = seekBar.getProgress();
                        setmLastPos(pos);
                        seekToByNet(pos);
                        resume();
                        LogActionEnum.audioseekRadom.positionid = "030001003";
                        LogDetailUtils.logInfoActionUp(LogActionEnum.audioseekRadom);
                    }
                }
                // The dragging flag is cleared only after the seek, so onPositionUpdate cannot
                // overwrite the dropped position with a stale one.
                mbIsDragging = false;
                startBottomBarInvisibleTimer();
            }
        });
        //禁用controllerbar
        enableControllerBar(false);
        //更改1.0和1.3
        changeOrMultiple();
    }

    @Override
    public ImageView getBgImageView() {
        return im_sdk_play_rootbg;
    }

    @Override
    public void setGoEnabled(boolean isEnable){
        im_sdk_player_fastgo.setEnabled(isEnable);
        im_sdk_player_fastgo.setClickable(isEnable);
    }

    @Override
    public void setBackwardsEnabled(boolean isEnable){
        im_sdk_player_fastbackwards.setEnabled(isEnable);
        im_sdk_player_fastbackwards.setClickable(isEnable);
    }

    /**
     * @param isEnable 自己控制是否可用
     */
    @Override
    public void setNextEnabled(boolean isEnable) {
        im_sdk_player_next.setEnabled(isEnable);
        im_sdk_player_next.setClickable(isEnable);
        // The listener is removed as well, so a disabled button cannot reach onClick even if it
        // becomes clickable again.
        im_sdk_player_next.setOnClickListener(isEnable ? this : null);
    }

    @Override
    public void setLastEnabled(boolean isEnable) {
        im_sdk_player_last.setEnabled(isEnable);
        im_sdk_player_last.setClickable(isEnable);
        im_sdk_player_last.setOnClickListener(isEnable ? this : null);
    }

    /**
     * 设置拖动进度条颜色
     */
    @Override
    public void setSeekBarClolor(String colorHex) {
        setSeekBarClolor(Color.parseColor(colorHex));
    }

    /**
     * 设置加载颜色
     */
    public void setProgressBarBgClolor(int colorRes) {
        pb_sdk_player_loading.setBackgroundColor(colorRes);
    }

    /**
     * 设置背景图片
     *
     * @param bgImageViewRes 设置图片
     */
    @Override
    public void setBackgroundRes(int bgImageViewRes) {
        im_sdk_play_rootbg.setImageResource(bgImageViewRes);
    }

    /**
     * 设置背景图片
     *
     * @param bgImageViewRes 设置url
     */
    public void setBackgroundRes(String bgImageViewRes) {
        ImageLoadUtil.LoadImg(getContext(), im_sdk_play_rootbg, bgImageViewRes, R.drawable.sdk_ui_player_mp3advance_bg1080);
    }

    /**
     * 是否展示分享
     *
     * @param showShareBtn 是否展示
     */
    @Override
    public void setShowShareBtn(boolean showShareBtn) {
        if (showShareBtn) {
            im_sdk_play_share.setVisibility(View.VISIBLE);
        } else {
            im_sdk_play_share.setVisibility(View.GONE);
        }
    }

     /**
     * 音频时候设置旋转动画是否开启
     */
    @Override
    public void setRotateAnimatorEnable(boolean mp3RotateAnimatorEnable) {
        this.mp3RotateAnimatorEnable = mp3RotateAnimatorEnable;
        // Disabling stops the rotation at once. Re-enabling does not restart it; that happens on
        // the next PLAYING state.
        if (!mp3RotateAnimatorEnable) {
            pauseMP3Animation();
        }
    }

    @Override
    public void setCachingViewVisibility(boolean visible) {
        // The loading spinner and the play/pause button are mutually exclusive. INVISIBLE keeps
        // the button's layout space while the spinner is shown.
        if (visible) {
            im_sdk_player_status.setVisibility(INVISIBLE);
        } else {
            im_sdk_player_status.setVisibility(VISIBLE);
        }
        if (visible) {
            pb_sdk_player_loading.setVisibility(View.VISIBLE);
        } else {
            pb_sdk_player_loading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPlayerStatePREPARING(BDCloudVideoView.PlayerState status) {
        super.onPlayerStatePREPARING(status);
    }

    @Override
    public void onPlayerStateERROR(BDCloudVideoView.PlayerState status, int what, int extra) {
        super.onPlayerStateERROR(status, what, extra);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayError(getContext());
        }
        pauseMP3Animation();
    }

    @Override
    public void onPlayerStatePAUSED(BDCloudVideoView.PlayerState status) {
        super.onPlayerStatePAUSED(status);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayPause(getContext());
        }
        pauseMP3Animation();

        LogActionEnum.audioplayPause.positionid = "030001003";
        LogDetailUtils.logInfoActionUp(LogActionEnum.audioplayPause);
    }

    @Override
    public void onPlayerStatePLAYING(BDCloudVideoView.PlayerState status) {
        super.onPlayerStatePLAYING(status);
        if (playerStatusListener != null) {
            playerStatusListener.onPlayStart(getContext());
        }
        resumeMP3Animation();

        LogActionEnum.audioplayStart.positionid = "030001003";
        LogDetailUtils.logInfoActionUp(LogActionEnum.audioplayStart);
    }

    @Override
    public void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState status) {
        super.onPlayerStateCOMPLETED(status);
        if(playerStatusListener!=null){
            playerStatusListener.onPlayComplete(getContext());
        }
        pauseMP3Animation();
    }

    @Override
    public void play(PlayInfo playInfo) {
        super.play(playInfo);
        setData(playInfo);
    }

    @Override
    public void playNativeReceive(final PlayInfo info, boolean hasNext, NewModelPrase modelPrase, String srcUrl, PlayType playType) {
        super.playNativeReceive(info, hasNext, modelPrase, srcUrl, playType);
        // With no play URL, an MP3 falls back to srcUrl. sourceUrl is stored so the "mp3" suffix
        // check for the rotation animation still sees the real source. Other types go to the error
        // path.
        if (TextUtils.isEmpty(info.getPlayUrl())) {
            //点播失败
            if(playType==PlayType.MP3) {
                sourceUrl = srcUrl;
                play(srcUrl, mLastPos);
            } else {
               httpAfterError(info);
            }
        } else {
            play(info.getPlayUrl(), mLastPos);
        }
    }

    @Override
    public void playBaiduVideoReceive(final PlayInfo info, boolean hasNext, NewModelPrase modelPrase, PlayType playType) {
        super.playBaiduVideoReceive(info, hasNext, modelPrase, playType);
        httpAfterError(info);
    }

    public void setData(PlayInfo data) {
        // A null item leaves the previous texts in place. Empty fields are cleared to "" so the
        // previous track's text does not linger.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_sdk_play_title.setText(data.getTitle());
            } else {
                tv_sdk_play_title.setText("");
            }
            if (!TextUtils.isEmpty(data.getAuthor())) {
                tv_sdk_play_author.setText(data.getAuthor());
            } else {
                tv_sdk_play_author.setText("");
            }
            if (!TextUtils.isEmpty(data.getDetails())) {
                tv_sdk_play_detail.setText(data.getDetails());
            } else {
                tv_sdk_play_detail.setText("");
            }

            ImageLoadUtil.loadCicleCenterMask(getContext(),
                    data.getLogoUrl(),
                    im_sdk_player_audio_animation,
                    R.drawable.sdk_ui_player_mp3advance_default_image);
        }
    }

    //播放mp3时候的开始动画
    private void resumeMP3Animation() {
        // Rotation runs only for sources ending in "mp3" with the animator enabled. In every other
        // case it is actively paused, so a stale rotation never keeps spinning.
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3") && mp3RotateAnimatorEnable) {
            playerMp3AdvanceView.resumeMP3Animation();
        } else {
            playerMp3AdvanceView.pauseMP3Animation();
        }
    }

    //暂停mp3时候的动画
    private void pauseMP3Animation() {
        if (!TextUtils.isEmpty(sourceUrl) && sourceUrl.endsWith("mp3")) {
            playerMp3AdvanceView.pauseMP3Animation();
        }
    }

    @Override
    protected void playWithTokenThis(String mUrl, String token, int progress, boolean isLoopPlay) {
        super.playWithTokenThis(mUrl, token, progress, isLoopPlay);
        // Only switching to a different URL outside loop play resets the learning counter and
        // takes the given progress as the new start position.
        if(mLastUrl!=null&&!mLastUrl.equals(mUrl)&&!isLoopPlay) {
            learnTime = 0;
            mLastPos = progress;
        }
    }

    @Override
    protected void setProgressBar(int progress) {
        setProgress(progress);
    }
    @Override
    public int getLearnTime(){
        // learnTime counts 500 ms timer ticks spent playing, so halving gives seconds, e.g. 120
        // ticks give 60 seconds. Restored or set values must use the same tick unit.
        return learnTime/2;
    }

    @Override //返回键触发onPlayBack
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here and routed to onPlayBack, which is empty in this class.
            // Other keys are left to the caller.
            case KeyEvent.KEYCODE_BACK: {
                onPlayBack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroyPlay() {
        super.destroyPlay();
        im_sdk_play_rootbg.setImageDrawable(null);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (bVideoView != null) {
            // The buffering value is taken as a percentage of the duration in milliseconds, e.g.
            // 200000 ms at 40 gives 80000 ms of cache. Multiplying before dividing keeps the
            // precision that integer division would lose.
            long totalCacheTime = bVideoView.getDuration() * i / 100;
            onTotalCacheUpdate(totalCacheTime);
        }
    }
    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState status) {
        super.onPlayerStateChanged(status);
        changeState();
    }
    @Override
    public void seekToPlay(int sec) {
        // Seconds are converted to milliseconds, e.g. 90 becomes 90000. The seek only happens
        // strictly inside (0, duration) and while playing or paused; anything else is silently
        // ignored.
        int pos = sec * 1000;
        if (null!=bVideoView) {
            if(pos>0&&pos< bVideoView.getDuration()&&(bVideoView.isPlaying()||bVideoView.isPause())) {
                seekToByNet(pos);
                setProgress(pos);
            }
        }
    }

    @Override
    public void setDragEnable(boolean isDrag) {
        setCanDrag(isDrag);
    }
    @Override
    public void setIsHideMultiple(boolean isHideMultiple) {
        this.isHideMultiple = isHideMultiple;
        changeOrMultiple();

        //保存设置
        PlaymoduleLogic.getIns().getPlayerSession().setShowPlaySpeedBtn(!isHideMultiple);
    }

    @Override
    public int getDuration(){
        // Milliseconds are truncated to whole seconds, e.g. 125900 becomes 125.
        return bVideoView.getDuration() / 1000;
    }

    /**
     * 是否可拖动播放
     *
     * @param canDrag 是否可拖动
     */
    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
        if (canDrag) {
            sb_sdk_player_seekbar.setEnabled(true);
        } else {
            sb_sdk_player_seekbar.setEnabled(false);
        }
    }

    @Override
    public void setMbIsDragging(boolean dragging) {
        this.mbIsDragging = dragging;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /*************   CustomComponentController   ***************/

    boolean mbIsDragging;
    //记录播放时间
    protected int learnTime = 0;
    private boolean isMaxSetted = false;

    public void setLearnTime(int learnTime) {
        this.learnTime = learnTime;
    }

    private final static String SUPER_DATA = "super_data";

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is nested under SUPER_DATA. onRestoreInstanceState expects exactly
        // this Bundle shape and casts to Bundle without checking.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_DATA, super.onSaveInstanceState());
        onSaveInstanceState(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable(SUPER_DATA);
        // Own fields are restored before the superclass state; keys that are absent leave the
        // current values unchanged.
        onRestoreInstanceState(bundle);
        super.onRestoreInstanceState(superState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("mbIsDragging", mbIsDragging);
        outState.putInt("learnTime", learnTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("mbIsDragging")) {
            mbIsDragging = savedInstanceState.getBoolean("mbIsDragging");
        }

        if (savedInstanceState.containsKey("learnTime")) {
            learnTime = savedInstanceState.getInt("learnTime", 0);
        }
    }

    /************   CustomComponentController   ***************/
    @Override //发送点击事件
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        if (id == R.id.im_sdk_play_close) {
            ((Activity) getContext()).finish();
            LogActionEnum.audioseekPageClose.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioseekPageClose);
        } else if (id == R.id.im_sdk_play_share) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickShare(getContext());
            }
            LogActionEnum.audioShare.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioShare);
        } else if (id == R.id.im_sdk_player_last) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickLast(getContext());
            }
            LogActionEnum.audioLast.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioLast);
        } else if (id == R.id.im_sdk_player_next) {
            if (onClickPlayerLastNextListener != null) {
                onClickPlayerLastNextListener.onClickNext(getContext());
            }
            LogActionEnum.audioNext.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioNext);
        }else if (id == R.id.im_sdk_player_status) {
            //暂停
            if (bVideoView == null) {
                Log.d(TAG, "playButton checkstatus changed, but bindView=null");
            } else {

                startBottomBarInvisibleTimer();

                if (bVideoView.isPlaying()) {
                    Log.d(TAG, "playButton: Will invoke pause()");
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_play_selector);
                    pause();
                } else {
                    Log.d(TAG, "playButton: Will invoke resume()");
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_pause_selector);
                    resume();
                }
            }

        }  else if (id == R.id.tv_video_multiple_rate) {
            // Speed cycles 1.0 → 1.3 → 1.5 → 1.0. Exact float comparison works only because just
            // these literals are ever assigned here. Any other value matches no branch, and
            // setSpeed reapplies it unchanged.
            if (video_multiple == 1.0f) {
                video_multiple = 1.3f;
                tv_video_multiple_rate.setText("1.3X");
                LogActionEnum.audiospeedMultfast_13.positionid = "030001003";
                LogDetailUtils.logInfoActionUp(LogActionEnum.audiospeedMultfast_13);
            } else if (video_multiple == 1.3f) {
                video_multiple = 1.5f;
                tv_video_multiple_rate.setText("1.5X");
                LogActionEnum.audiospeedMultfast_15.positionid = "030001003";
                LogDetailUtils.logInfoActionUp(LogActionEnum.audiospeedMultfast_15);
            } else if (video_multiple == 1.5f) {
                video_multiple = 1.0f;
                tv_video_multiple_rate.setText("1.0X");
                LogActionEnum.audiospeedMultfast_10.positionid = "030001003";
                LogDetailUtils.logInfoActionUp(LogActionEnum.audiospeedMultfast_10);
            }
            setSpeed(video_multiple);
        }  else if (id == R.id.im_sdk_player_fastbackwards) {
            // No clamping is done here: the target can fall below zero or past the end and is
            // handed as is to seekToFastPlay.
            seekToFastPlay(getCurrPosition() - 15);
            LogActionEnum.audioseekBack.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioseekBack);
        } else if (id == R.id.im_sdk_player_fastgo) {
            seekToFastPlay(getCurrPosition() + 15);
            LogActionEnum.audioseekForward.positionid = "030001003";
            LogDetailUtils.logInfoActionUp(LogActionEnum.audioseekForward);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setSeekBarClolor(int color) {
        SeekBarUtils.setSeekBarClolor(sb_sdk_player_seekbar, color);
    }

    /**
     * 横屏竖屏配置改变,触发此接口
     */
    @Override
    public void onViewConfigChanged(Configuration newConfig) {
        changeOrMultiple();
    }

    /**
     * 更改1.0和1.3,需要在isHideMultiple切换或者横屏切换时触发
     */
    protected void changeOrMultiple() {
        if (isHideMultiple) {
            tv_video_multiple_rate.setVisibility(GONE);
        } else {
            tv_video_multiple_rate.setVisibility(View.VISIBLE);
        }
    }

    public void changeState() {
        // The state is read once, before posting, so the runnable applies the state as it was at
        // this change even if the player has moved on by the time it runs.
        final BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
        // The max latch is reset on every state change, so the next onPositionUpdate can apply the
        // duration of a new source.
        isMaxSetted = false;
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                //mediaController
                Log.d(TAG, "mediaController: changeStatus=" + status.name());
                if (status == BDCloudVideoView.PlayerState.STATE_IDLE || status == BDCloudVideoView.PlayerState.STATE_ERROR) {
                    //未初始化或初始化出错
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_play_selector);
                    sb_sdk_player_seekbar.setEnabled(false);
                    updatePostion(bVideoView == null ? 0 : bVideoView.getCurrentPosition());
                    updateDuration(bVideoView == null ? 0 : bVideoView.getDuration());
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARING) {
                    //正在加载中
                    im_sdk_player_status.setEnabled(false);
                    sb_sdk_player_seekbar.setEnabled(false);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PREPARED) {
                    //加载中完毕
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_play_selector);
                    // The seekbar is re-enabled only when dragging is allowed, so
                    // setCanDrag(false) survives state changes.
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    }
                    updateDuration(bVideoView == null ? 0 : bVideoView.getDuration());
                    // The seekbar range is in milliseconds, matching the positions passed to
                    // setProgress and seekToByNet.
                    sb_sdk_player_seekbar.setMax(bVideoView.getDuration());

                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
                    stopPositionTimer();
                    // On completion the bar is filled to max. Both controls are disabled until the
                    // next state change, and the button shows the pause image.
                    sb_sdk_player_seekbar.setProgress(sb_sdk_player_seekbar.getMax());
                    sb_sdk_player_seekbar.setEnabled(false);
                    im_sdk_player_status.setEnabled(false);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_pause_selector);
                } else if (status == BDCloudVideoView.PlayerState.STATE_PLAYING) {
                    //播放
                    startPositionTimer();
                    if (isCanDrag) {
                        sb_sdk_player_seekbar.setEnabled(true);
                    }
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_pause_selector);

                } else if (status == BDCloudVideoView.PlayerState.STATE_PAUSED) {
                    //暂停
                    stopPositionTimer();
                    im_sdk_player_status.setEnabled(true);
                    im_sdk_player_status.setImageResource(R.drawable.sdk_ui_player_mp3advance_play_selector);
                }
            }
        });
    }

    private Timer positionTimer;
    private static final int POSITION_REFRESH_TIME = 500;

    private void startPositionTimer() {
        // Any previous timer is cancelled first, so at most one timer ticks and learnTime is never
        // counted twice.
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
        onPositionUpdate();
        positionTimer = new Timer();
        // java.util.Timer runs its task on its own thread, so each tick is posted to the main
        // looper. Both the view updates and the learnTime increment then happen on the UI thread.
        // The first tick fires immediately, then every 500 ms.
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bVideoView != null && bVideoView.isPlaying()) {
                            // The tick count stops growing at 1024 * 1024 ticks, about 145 hours
                            // of play, so learnTime stays well inside int range.
                            if (learnTime < 1024 * 1024) {
                                learnTime++;
                            }
                        }
                        onPositionUpdate();
                    }
                });
            }
        }, 0, POSITION_REFRESH_TIME);
    }

    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        BDCloudVideoView.PlayerState status = bVideoView.getCurrentPlayerState();
        // After an error or completion the view stays GONE whatever visibility is requested.
        // Becoming visible also re-syncs the seekbar to the last stored position.
        if (status == BDCloudVideoView.PlayerState.STATE_ERROR || status == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
            if (visibility == VISIBLE) {
                show();
            }
        }
    }

    public void show() {
        if (bVideoView == null) {
            return;
        }

        setProgress(currentPositionInMilliSeconds);
    }

    @Override
    public void onPlayBack() {
    }

    public boolean getIsDragging() {
        return mbIsDragging;
    }

    private void updateDuration(int duration) {
        if (tv_sdk_player_duration != null) {
            tv_sdk_player_duration.setText(formatMilliSecond(duration));
        }
    }

    private int currentPositionInMilliSeconds = 0;

    private void updatePostion(int currentPositionInMilliSeconds) {
        if (tv_sdk_player_current_time != null) {
            tv_sdk_player_current_time.setText(formatMilliSecond(currentPositionInMilliSeconds));
        }
    }

    private String formatMilliSecond(int milliseconds) {
        int seconds = (milliseconds / 1000);
        int hour = seconds / 3600;
        int minute = (seconds % 3600) / 60;
        int second = seconds % 60;
        // Hours are shown only when non-zero, e.g. 3725000 ms gives "01:02:05" and 125000 ms gives
        // "02:05". Sub-second remainders are dropped.
        String time = hour != 0 ? String.format("%02d:%02d:%02d", hour, minute, second) : String.format("%02d:%02d", minute, second);
        return time;
    }

    public void setMax(int max) {
        // Once a positive max has been applied, later calls are ignored until changeState clears
        // the flag. A zero max is applied but never latches.
        if (isMaxSetted) {
            return;
        }
        if (sb_sdk_player_seekbar != null) {
            sb_sdk_player_seekbar.setMax(max);
        }
        updateDuration(max);
        if (max > 0) {
            isMaxSetted = true;
        }
    }

    public void setProgress(int progress) {
        if (sb_sdk_player_seekbar != null) {
            sb_sdk_player_seekbar.setProgress(progress);
        }
    }

    public void setCache(int cache) {
        if (sb_sdk_player_seekbar != null) {
            // The secondary progress is only set when it changed, skipping redundant redraws on
            // frequent buffering updates.
            if (cache != sb_sdk_player_seekbar.getSecondaryProgress()) {
                sb_sdk_player_seekbar.setSecondaryProgress(cache);
            }
        }
    }

    /**
     * 是否启用controllerBar(SeekBar和播放按钮)
     *
     * @param enable 是否启用
     */
    public void enableControllerBar(boolean enable) {
        sb_sdk_player_seekbar.setEnabled(enable);
        im_sdk_player_status.setEnabled(enable);
    }

    public boolean onPositionUpdate() {
        if (bVideoView == null) {
            return false;
        }
        int currentPositionInMilliSeconds = bVideoView.getCurrentPosition();
        long oldPosition = this.currentPositionInMilliSeconds;
        // While the user drags, the stored position is left untouched so the thumb is not pulled
        // back under the finger. Negative positions from the player are ignored.
        if (currentPositionInMilliSeconds >= 0 && !getIsDragging()) {
            this.currentPositionInMilliSeconds = currentPositionInMilliSeconds;
        }

        if (!getIsDragging()) {
            int duration = bVideoView.getDuration();
            if (duration > 0) {
                setMax(duration);
                // The seekbar and the callback are only updated when the position actually moved
                // since the last tick.
                if (oldPosition != currentPositionInMilliSeconds) {
                    setProgress(currentPositionInMilliSeconds);
                    if (onSimpleMediaControllerTimerCallBack != null) {
                        onSimpleMediaControllerTimerCallBack.onPositionUpdate(currentPositionInMilliSeconds, duration);
                    }
                }
            }
        }
        return false;
    }

    public void onTotalCacheUpdate(final long milliSeconds) {
        // Buffering updates are posted to the main looper because they are applied to the seekbar.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setCache((int) milliSeconds);
            }
        });
    }

    public OnSimpleMediaControllerTimerCallBack onSimpleMediaControllerTimerCallBack = null;

    public void setOnSimpleMediaControllerTimerCallBack(OnSimpleMediaControllerTimerCallBack
                                                                callBack) {
        this.onSimpleMediaControllerTimerCallBack = callBack;
    }

    public interface OnSimpleMediaControllerTimerCallBack {

        // 回调时间是毫秒
        void onPositionUpdate(int position, int duration);

    }
}
