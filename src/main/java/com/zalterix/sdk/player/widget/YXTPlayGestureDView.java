package com.zalterix.sdk.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.gesture.BrightnessHelper;
import com.zalterix.sdk.course.bplayer.gesture.ShowChangeLayout;
import com.zalterix.sdk.course.bplayer.gesture.VideoGestureRelativeLayout;
import com.zalterix.sdk.course.lib.utils.LogActionEnum;
import com.zalterix.sdk.course.lib.utils.LogDetailUtils;
import com.zalterix.sdk.player.YXTPlayerListBase;

/**
 * 
 * 播放器手势操作列表视图
 * 
 */
public class YXTPlayGestureDView extends RelativeLayout implements VideoGestureRelativeLayout.VideoGestureListener{

	YXTPlayerListBase yxtPlayerListBase;
	String TAG="TAG";
	private VideoGestureRelativeLayout ly_VG;//手势操作的布局视图
	private ShowChangeLayout scl;//手势操作的文字显示视图
	private AudioManager mAudioManager;//音量控制管理对象
	private int maxVolume = 0;//系统最大音量
	private int oldVolume = 0;//记录初始声音的大小
	private int newProgress = 0;//记录新进度
	private int oldProgress = 0;//记录进度
	private float brightness = 1;//调节视频亮度
	//操作window来改变亮度
	private Window mWindow;
	private WindowManager.LayoutParams mLayoutParams;
	private BrightnessHelper mBrightnessHelper;
	
	public YXTPlayGestureDView(Activity context) {
		super(context);
		init();
	}
	
	public YXTPlayGestureDView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setYxtPlayerListBase(YXTPlayerListBase yxtPlayerListBase) {
		this.yxtPlayerListBase = yxtPlayerListBase;
	}

	/**
	 * Both constructors end here, and the cast to Activity below means this view must be created
	 * from an Activity context. The window parameters are cached here and changed in place by the
	 * brightness gesture.
	 */
	protected void init() {
		LayoutInflater inflater  = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.sdk_player_show_gesture, null);
		this.addView(view);

		mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
		ly_VG = (VideoGestureRelativeLayout) view.findViewById(R.id.ly_VG);// 找到包含手势操作的布局
		ly_VG.setVideoGestureListener(this);// 绑定手势操作的监听
		scl = (ShowChangeLayout) view.findViewById(R.id.scl);//实例化手势操作的文字显示视图
		mBrightnessHelper=new BrightnessHelper(getContext());
		mWindow = ((Activity)getContext()).getWindow();
		mLayoutParams = mWindow.getAttributes();
		// A screenBrightness of -1 means the window follows the system setting. onDown turns that
		// into a real value before any drag.
		brightness=mLayoutParams.screenBrightness;
	}
	
	/**
	 * 当屏幕横竖屏
	 * @param newConfig
	 */
	public void onViewConfigChanged(Configuration newConfig) {
		if (scl!=null) {
			scl.setVisibility(View.GONE);// 隐藏提示文字
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// yxtPlayerListBase must be set through the setter before the first touch. In idle, error
		// or completed states the event is consumed and dropped, so no gesture starts.
		SingleBDCloudVideoView.PlayerState currentPlayerState = yxtPlayerListBase.getbVideoView().getCurrentPlayerState();
		if (currentPlayerState != SingleBDCloudVideoView.PlayerState.STATE_IDLE
				&& currentPlayerState != SingleBDCloudVideoView.PlayerState.STATE_ERROR
				&& currentPlayerState != SingleBDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED) {
			return ly_VG.onTouchEvent(event);
		} else {
            return true;
        }
	}

	/**
	 * Records the starting position, volume and brightness. The gesture callbacks add the total
	 * drag since touch-down to these values, not the per-event distance. The bottom bar auto-hide
	 * timer is paused until actionUp or onEndFF_REW restarts it.
	 */
	@Override
	public void onDown(MotionEvent e) {
		// 获取初始进度
		oldProgress = yxtPlayerListBase.getbVideoView().getCurrentPosition();
		// 获取初始声音
		oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 初始亮度
		brightness=mLayoutParams.screenBrightness;
		// Turns the system brightness on a 0..255 scale into the window's 0..1 scale. For example,
		// 128 becomes about 0.5.
		if (brightness==-1){
			brightness=mBrightnessHelper.getBrightness()/255f;
		}
		yxtPlayerListBase.stopBottomBarGoneTimer();
	}

	@Override
	public void onSingleTapGesture(MotionEvent e) {
		// do nothing
	}

	@Override
	public void onDoubleTapGesture(MotionEvent e) {
		//do nothing
	}

	@Override
	public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Log.d(TAG, "onVolumeGesture: oldVolume "+oldVolume);
		int height = yxtPlayerListBase.getbVideoView().getHeight();//一整个屏幕高度
		// Y grows downward, so dragging up is positive. One volume step takes height/maxVolume
		// pixels. For example, with height 600 and maxVolume 15 a step is 40 px, so dragging up
		// 120 px from volume 5 gives 8.
		int value =  (int) ((e1.getY() - e2.getY()) / (height / maxVolume) + oldVolume);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);

		// Percentage of the maximum that picks the icon. For example, 8 of 15 gives 53, which
		// shows the higher-volume icon.
		int progress = (int) (value / Float.valueOf(maxVolume) * 100);;
		if (progress >= 50) {
			scl.setImageResource(R.drawable.sdk_player_volume_higher_w);
		} else if (progress > 0) {
			scl.setImageResource(R.drawable.sdk_player_volume_lower_w);
		} else {
			scl.setImageResource(R.drawable.sdk_player_volume_off_w);
		}
		scl.setProgress(progress);
		scl.showProgress();
	}

	@Override
	public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int height = yxtPlayerListBase.getbVideoView().getHeight();//一整个屏幕高度
		// A drag over the full view height moves brightness by the whole 0..1 range. For example,
		// from 0.3, dragging up 300 px on a 600 px view gives 0.8, which is then clamped to 0..1.
		float value =  ((e1.getY() - e2.getY()) / ( height) + brightness);
		if (value<0){
			value=0;
		}else if (value>1){
			value=1;
		}
		mLayoutParams.screenBrightness=value;
		mWindow.setAttributes(mLayoutParams);

		scl.setProgress((int) (value*100));
		scl.setImageResource(R.drawable.sdk_player_brightness_w);
		scl.showProgress();
	}

	@Override
	public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		yxtPlayerListBase.setDraggingProgress(true);
		float absDistanceX = e2.getX()-e1.getX();
		int totalTIme = 0;
		int cur=0;
		// 滑过整个宽度最多对应100秒
		totalTIme = yxtPlayerListBase.getbVideoView().getDuration() < 100000 ? yxtPlayerListBase.getbVideoView().getDuration() : 100000;

		cur = yxtPlayerListBase.getbVideoView().getWidth();
		if (absDistanceX > 0) {
			scl.setImageResource(R.drawable.sdk_player_ff);
			newProgress = oldProgress + (int) (absDistanceX / cur * totalTIme);
			if (newProgress > yxtPlayerListBase.getbVideoView().getDuration()) {
				newProgress = yxtPlayerListBase.getbVideoView().getDuration();
			}
			// This only updates the shown position while dragging. The single real seek happens in
			// onEndFF_REW with the last newProgress.
			yxtPlayerListBase.onPositionUpdate(newProgress);

		} else {
			scl.setImageResource(R.drawable.sdk_player_fr);
			newProgress = oldProgress + (int) (absDistanceX / cur * totalTIme);
			if (newProgress < 0) {
				newProgress = 0;
			}
			yxtPlayerListBase.onPositionUpdate(newProgress);
		}
		scl.setSpeedText(getTextFormat(newProgress,yxtPlayerListBase.getbVideoView().getDuration()));
		scl.showSpeedText();
	}

	@Override
	public void onEndFF_REW(MotionEvent e) {
		// The dragging flag is cleared before seeking, so automatic position refresh starts again
		// from the new position.
		yxtPlayerListBase.setDraggingProgress(false);//释放手动拖动标记,允许自动刷新位置
		yxtPlayerListBase.startBottomBarGoneTimer();
		yxtPlayerListBase.getbVideoView().seekTo(newProgress);
		// The seek always happens. Playback resumes if it was paused.
		if (!yxtPlayerListBase.getbVideoView().isPlaying()) {
			yxtPlayerListBase.resume();
		}
	}

	@Override
	public void actionUp(int type) {
		yxtPlayerListBase.startBottomBarGoneTimer();
		// Type 1 is logged as volume and type 2 as brightness. Any other type only restarts the
		// timer.
		if (type == 1) {
			LogDetailUtils.logInfoActionUp(LogActionEnum.videoplayerchangeVolume);
		} else if (type == 2) {
			LogDetailUtils.logInfoActionUp(LogActionEnum.videoplayerchangeBrightness);
		}
	}

	/**
	 * 时间格式化
	 * @param time 当前时间毫秒数
	 * @param totalTime 总时长毫秒数
	 * @return 时间格式化的时间字符串
	 */
	private String getTextFormat(int time,int totalTime) {
		// Times are cut down to whole seconds. Hours appear only when they are nonzero, and each
		// side decides this on its own. For example, 65000 and 3725000 give "01:05/01:02:05".
		int c = time / 1000;
		int d = totalTime / 1000;

		int hourC = c / 3600;
		int minuteC = (c % 3600) / 60;
		int secondC = c % 60;

		int hourD = d / 3600;
		int minuteD = (d % 3600) / 60;
		int secondD = d % 60;

		String text;
		if (hourC != 0) {
			text = String.format("%02d:%02d:%02d", hourC, minuteC, secondC);
		} else {
			text = String.format("%02d:%02d", minuteC, secondC);
		}
		text += "/";
		if (hourD != 0) {
			text += String.format("%02d:%02d:%02d", hourD, minuteD, secondD);
		} else {
			text += String.format("%02d:%02d", minuteD, secondD);
		}

		return text;
	}

	private void makeToast(String info){
	}
}
