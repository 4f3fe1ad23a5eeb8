package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.gesture.BrightnessHelper;
import com.zalterix.sdk.course.bplayer.gesture.ShowChangeLayout;
import com.zalterix.sdk.course.bplayer.gesture.VideoGestureRelativeLayout;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;

public class BPlayGestureDView extends RelativeLayout implements VideoGestureRelativeLayout.VideoGestureListener {


    String TAG = "TAG";
    private boolean isCanDrag = true;
    private AudioManager mAudioManager;
    private int maxVolume = 0;
    private int oldVolume = 0;
    private VideoGestureRelativeLayout ly_VG;
    BVideoView bVideoView;
    MplayerBase mplayerView;
    private ShowChangeLayout scl;
    private int newProgress = 0;
    private int oldProgress = 0;
    private BrightnessHelper mBrightnessHelper; //系统亮度辅助类
    private Window mWindow; //当前窗口
    private WindowManager.LayoutParams mLayoutParams;
    private float brightness = 1.0f;
    public BPlayGestureDView(Activity context) {
        super(context);
        init();
    }

    public BPlayGestureDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void setCanDrag(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setbVideoView(BVideoView bVideoView,MplayerBase bPlayMediaController) {
        this.bVideoView = bVideoView;
        this.mplayerView = bPlayMediaController;
    }

    public void setmAudioManager(AudioManager mAudioManager) {
        this.mAudioManager = mAudioManager;
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    protected void init() {
        View convertView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sdk_player_show_gesture, null);
        addView(convertView);
        ly_VG =  (VideoGestureRelativeLayout) convertView.findViewById(R.id.ly_VG);
        ly_VG.setVideoGestureListener(this);
        scl =  (ShowChangeLayout) convertView.findViewById(R.id.scl);

        mBrightnessHelper = new BrightnessHelper(getContext());
        //获取当前页面窗口的属性
        mWindow = ((Activity)getContext()).getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

    }

    /**
     * Any shown overlay is hidden on a configuration change.
     */
    public void onViewConfigChanged(Configuration newConfig) {
        if(null != scl)
        {
            scl.setVisibility(GONE);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        BDCloudVideoView.PlayerState currentPlayerState = bVideoView.getCurrentPlayerState();
        // While the player is idle, errored or finished, touches are consumed here and never reach
        // the gesture layout, so no seek, volume or brightness change can start.
        if(currentPlayerState == BDCloudVideoView.PlayerState.STATE_IDLE || currentPlayerState == BDCloudVideoView.PlayerState.STATE_ERROR || currentPlayerState == BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED)
        {
            return true;
        }
        return ly_VG.onTouchEvent(event);
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
    }

    @Override
    public void onDown(MotionEvent e) {
        // These baselines are captured once per touch. The later gesture callbacks compute
        // absolute values from them rather than adding up small steps, so this must run before any
        // scroll callback.
        oldProgress = bVideoView.getCurrentPosition();
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;

        // A window value of -1 means the window follows the system brightness. In that case the
        // system value is scaled from 0–255 into 0–1, for example 153 becomes 0.6.
        if (brightness == -1) {
            // 如果为-1
            brightness = mBrightnessHelper.getBrightness() / 255f;
        }

        mplayerView.stopBottomBarInvisibleTimer();

    }

    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float xPercent,
                                float yPercent) {

        // This is the number of pixels of vertical drag per volume step, which relies on
        // setmAudioManager having set maxVolume. For example, a 1080 px view with 15 steps gives
        // 72 px, so dragging up 144 px from volume 5 sets 7.
        int vHeight = getBHeight()/maxVolume;
        int delVolume = (int)((e1.getY() - e2.getY())/vHeight + oldVolume );
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, delVolume,0);

        //设置进度条
        int prenst = (int) (( Float.valueOf(delVolume) / Float.valueOf(maxVolume)) * 100);
        if(prenst >= 50)
        {
            scl.setImageResource(R.drawable.sdk_player_volume_higher_w);
        }else if (prenst > 0)
        {
            scl.setImageResource(R.drawable.sdk_player_volume_lower_w);
        }else {
            scl.setImageResource(R.drawable.sdk_player_volume_off_w);
        }
        scl.setProgress(prenst);
        scl.showProgress();

    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2,

                                    float xPercent, float yPercent) {
        // Dragging upward over the full view height adds 1.0 to the brightness. For example, 0.4
        // plus a 540 px drag up on a 1080 px view gives 0.9, which is then clamped to 0..1.
        float percent = (e1.getY() - e2.getY()) / getBHeight();
        float newBrightness = brightness + percent;
        if (newBrightness < 0) {
            newBrightness = 0f;
        } else if (newBrightness > 1f) {
            newBrightness = 1f;
        }
        mLayoutParams.screenBrightness = newBrightness;
        mWindow.setAttributes(mLayoutParams);

        //设置进度条
        int prenst = (int) (( Float.valueOf(newBrightness) ) * 100);
        scl.setProgress(prenst);
        scl.setImageResource(R.drawable.sdk_player_brightness_w);
        scl.showProgress();

    }

    private void setBrightness(int brightness) {
        // 根据当前进度改变亮度
        mBrightnessHelper.offAutoBrightness();
        int tBrightness = mBrightnessHelper.getBrightness() + brightness;
        mBrightnessHelper.setSystemBrightness(tBrightness);

        //设置进度条
        int prenst = (int) (( Float.valueOf(tBrightness) / Float.valueOf(mBrightnessHelper.getMaxBrightness())) * 100);
        scl.setProgress(prenst);
        scl.setImageResource(R.drawable.sdk_player_brightness_w);
        scl.showProgress();
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float xPercent, float yPercent) {
        // When dragging is disabled, no seek preview happens here and onEndFF_REW also skips the
        // seek.
        if(!isCanDrag)
        {
            return;
        }
        mplayerView.setMbIsDragging(true);
        float deltaX = e2.getX() - e1.getX();
        int total = bVideoView.getDuration();
        // 一次横滑整个宽度最多跨越的时长（毫秒）
        int maxtime = 100*1000;
        if(total < maxtime)
        {
            maxtime = total;
        }

        if(deltaX > 0)
        { //快进
            scl.setImageResource(R.drawable.sdk_player_ff);
            int plus = (int) ((deltaX/getBWidth()) * maxtime);
            newProgress = oldProgress + plus;
            if(newProgress > total)
            {
                newProgress = total;
            }
            mplayerView.setProgressBar(newProgress);
        }else {//快退

            scl.setImageResource(R.drawable.sdk_player_fr);
            int plus = (int) ((deltaX/getBWidth()) * maxtime);
            newProgress = oldProgress + plus;
            if(newProgress < 0)
            {
                newProgress = 0;
            }
            mplayerView.setProgressBar(newProgress);
        }
        scl.setSpeedText(getTextFormat(newProgress,total));
        scl.showSpeedText();
    }

    @Override
    public void onEndFF_REW(MotionEvent e1) {
        if(!isCanDrag)
        {
            return;
        }
        String title = "";

        String kngId = "";
        PlayInfo playInfo = mplayerView.getPlayInfo();
        if(playInfo!=null) {
            title = mplayerView.getPlayInfo().getTitle();
            kngId = mplayerView.getPlayInfo().getKngId();
        }

        // This is computed before seekTo, so the current position is still the pre-drag one. A
        // positive step means the user moved backward, in seconds.
        int alterStep = (bVideoView.getCurrentPosition()- newProgress)/1000;
        LogActionEnum.videoseekRadom.logcontent = "随意修改进度 title: " + title +" kngId:" + kngId + "历史位置：" + bVideoView.getCurrentPosition()/1000+"拖到位置："+newProgress/1000 + "步长： "+alterStep;

        LogDetailUtils.logInfoActionUp(LogActionEnum.videoseekRadom);

        mplayerView.setMbIsDragging(false);
        mplayerView.startBottomBarInvisibleTimer();
        // The seek is applied only on release. Playback is resumed if it was paused, so a drag
        // always ends playing.
        bVideoView.seekTo(newProgress);
        if(!bVideoView.isPlaying())
        {
            mplayerView.resume();
        }
    }


    @Override
    public void actionUp(int type) {

        mplayerView.setMbIsDragging(false);
        mplayerView.startBottomBarInvisibleTimer();
        // Type 1 marks the end of a volume gesture and type 2 the end of a brightness gesture. Any
        // other type only restores the bottom bar timer.
        if(type == 1)
        {
            LogDetailUtils.logInfoActionUp(LogActionEnum.videoplayerchangeVolume);
        }else if(type == 2)
        {
            LogDetailUtils.logInfoActionUp(LogActionEnum.videoplayerchangeBrightness);
        }

    }

    private int getBWidth() {
        return bVideoView.getWidth();
    }

    private int getBHeight() {
        return bVideoView.getHeight();
    }

    private void makeToast(String msg) {
    }

    /**
     * Times are in milliseconds and truncated to whole seconds. Hours appear only when they are
     * nonzero: 3,725,000 ms gives "01:02:05" and 65,000 ms gives "01:05".
     */
    private String getTextFormat(int currentTime,int total)
    {
        currentTime = currentTime/1000;
        total = total/1000;
        int ccHour = currentTime / 3600;
        int ccMin = (currentTime %3600)/60 ;
        int ccSec = currentTime %60;
        String sCurr ;
        int toHour = total / 3600;
        int toMin = (total %3600)/60 ;
        int toSec = total %60;
        String sTotal;

        if(ccHour != 0)
        {
            sCurr = String.format("%02d:%02d:%02d", ccHour,ccMin,ccSec);
        }else {
            sCurr = String.format("%02d:%02d", ccMin,ccSec);
        }

        if(toHour != 0)
        {
            sTotal = String.format("%02d:%02d:%02d", toHour,toMin,toSec);
        }else {
            sTotal = String.format("%02d:%02d", toMin,toSec);
        }

        return sCurr +"/" + sTotal;
    }

}
