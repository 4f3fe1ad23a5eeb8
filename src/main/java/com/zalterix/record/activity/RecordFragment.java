package com.zalterix.record.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.record.R;
import com.zalterix.record.listener.RecordListener;
import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Press-and-hold voice recorder. setAudioSend must be called before any touch reaches
 * onTouchCostum, and onCreateView must run before setVisibility.
 */
public class RecordFragment extends Fragment {

    private View view;

    private TextView chatTipText;
    private LinearLayout chatAudioTipWindow;
    private ImageView chatTipImage;

    private TextView audioSend;

    private RecordListener recordListener;

    private String fileName = "";
    private String audioRecordFilePath = "";

    /**
     * Holds RECORD_OFF or RECORD_ON; it is changed on both the UI thread and the timer thread.
     */
    private int recordState = 0;// 录音状态，0为空闲状态，1为正在录音状态
    private long recordTime = 0;// 一次录音的时间长度
    private Timer recordTimer;// 录音的计时器，每200毫秒执行一次检查
    private static final long TIME_OF_STOP_RECORD = 100;// 录音时一次停顿的时长，单位为毫秒
    private static final long TIME_OF_REFRESH_RECORD = 200;// 录音更新界面的时长，单位为毫秒
    private static final long MIN_RECORD_TIME = 100;// 最短的录入时间
    public static final long AUDIO_MAX_LENGTH = 60 * 1000;// 最大录音时间
    public static final long AUDIO_WARN_MAX_LENGTH = 55 * 1000;// 最大录音时间警告
    private double voiceValue = 0;// 取样的声音
    private boolean isAutoWarn;// 是否已经提示还有五秒就结束录音
    private boolean isInside;// 触点是否在选择按钮内

    private static final int RECORD_ON = 1;// 已开启录音
    private static final int RECORD_OFF = 0;// 已关闭录音

    private boolean isMove = false; // 按住的时候，是否移动了

    /**
     * Message 1 is the delayed stop sent on ACTION_UP. It acts only while the state is still on,
     * so it does nothing once the timer has already ended a recording at the length limit.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (recordState == RECORD_ON) {
                        recordState = RECORD_OFF;
                        // 关闭录音定时器
                        stopRecordTimer();
                        if (recordListener != null) {
                            recordListener.recordStartFinish();
                        }
                        // 获取实际录音时间
                        try {
                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            retr.setDataSource(audioRecordFilePath);
                            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            recordTime = Long.parseLong(duration);
                            Log.v("record time:" + recordTime);
                        }
                        catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                        // Recordings under 100 ms are deleted; the end callback and the toast
                        // follow 500 ms later on the UI thread.
                        if (recordTime < MIN_RECORD_TIME) {// 如果录音时间过短
                            File file = new File(audioRecordFilePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            audioSend.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if (recordListener != null) {
                                        recordListener.recordEndFinish();
                                    }
                                    Alert.getInstance().showToast(getString(R.string.record_msg_timetooshort));

                                }
                            }, 500);

                        } else {// 如果录音时间足够,还可以继续完善此处
                            // isInside reflects where the finger was released: releasing off
                            // the button discards the file instead of delivering it.
                            if (!isInside) {// 如果想要取消此次录音
                                Alert.getInstance().showToast(getString(R.string.record_label_releasesend));
                                File file = new File(audioRecordFilePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (recordListener != null) {
                                    recordListener.recordEndFinish();
                                }

                            } else {
                                if (recordListener != null) {
                                    recordListener.recordFinish(audioRecordFilePath, fileName, recordTime);
                                }
                            }
                        }
                        isMove = false;
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_record, container, false);
        chatAudioTipWindow = (LinearLayout) view.findViewById(R.id.chat_audio_tip_window);
        chatTipText = (TextView) view.findViewById(R.id.chat_audio_tip_text);
        chatTipImage = (ImageView) view.findViewById(R.id.chat_audio_tip_image);

        return view;
    }

    @Override
    public void onDetach() {
        if (recordState == RECORD_ON) {
            recordState = RECORD_OFF;
            stopRecordTimer();
        }
        super.onDetach();
    }

    /**
     * Only GONE, VISIBLE and INVISIBLE are applied; any other value is ignored.
     */
    public void setVisibility(int visibility) {
        switch (visibility) {
            case View.GONE:
                view.setVisibility(View.GONE);
                break;
            case View.VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }


    public int getVisibility() {
        return view.getVisibility();
    }

    /**
     * The finger is held on the panel (the web page asked for a recording): starts recording as a
     * press inside the send button does.
     */
    public void handInside() {
        isInside = true;
        chatAudioTipWindow.setVisibility(View.GONE);
        if (AudioRecorderUtils.isRecord()) {
            AudioRecorderUtils.stop();
        }
        fileName = UUID.randomUUID() + ".m4a";
        audioRecordFilePath = Environment.getExternalStorageDirectory() + File.separator + "daxue"
                + File.separator + "cache" + File.separator + fileName;
        if (AudioRecorderUtils.start(audioRecordFilePath, true)) {
            recordTime = 0;
            recordTimer = new Timer();
            recordState = RECORD_ON;
            recordTimer.schedule(getRecordTimerTask(), 0, TIME_OF_REFRESH_RECORD);
            chatAudioTipWindow.setVisibility(View.VISIBLE);
        } else {
            Alert.getInstance().showToast(getString(R.string.record_msg_processerror));
        }
    }

    /**
     * The finger is released off the panel: stops as a release does (mHandler message 1), and since
     * isInside is false, the recording is dropped.
     */
    public void handOutside() {
        isInside = false;
        mHandler.sendEmptyMessageDelayed(1, TIME_OF_STOP_RECORD);
        chatAudioTipWindow.setVisibility(View.GONE);
    }

    /**
     * Always returns false, so the event is never marked as consumed. The event's x and y are
     * compared with audioSend's on-screen position, so they must use screen coordinates.
     */
    public boolean onTouchCostum(MotionEvent event) {
        int[] location = new int[2];
        audioSend.getLocationOnScreen(location);
        int btnRcY = location[1];// 控件的Y轴
        int btnRcX = location[0];// 控件的X轴
        int width = audioSend.getWidth();// 控件的宽度
        int height = audioSend.getHeight();// 控件的高度
        float eventX = event.getX();// 触点X坐标
        float eventY = event.getY();// 触点Y坐标
        // The bounds are strict, so a touch exactly on the button's edge counts as outside.
        if (eventX > btnRcX && eventX < btnRcX + width && eventY > btnRcY && eventY < btnRcY + height) {
            isInside = true;
        } else {
            isInside = false;
        }
        // 按钮按下变色
        if (isInside) {
            showAudioIsPress(true);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 触屏按下时
                if (isInside) {
                    setVisibility(View.VISIBLE);
                    chatAudioTipWindow.setVisibility(View.GONE);
                    // 如果在录音，停止之前的录音
                    if (AudioRecorderUtils.isRecord()) {
                        AudioRecorderUtils.stop();
                    }
                    // Init file name
                    fileName = UUID.randomUUID() + ".m4a";
                    // 初始化文件名及录音放置位置
                    audioRecordFilePath = Environment.getExternalStorageDirectory() + File.separator + "daxue"
                            + File.separator + "cache" + File.separator + fileName;
                    // 开始录音
                    boolean isSuccess = AudioRecorderUtils.start(audioRecordFilePath, true);
                    // recordTime is reset only after a successful start; if the start fails, the
                    // state is unchanged and no timer runs.
                    if (isSuccess) {
                        recordTime = 0;
                        recordTimer = new Timer();
                        recordState = RECORD_ON;// 状态设为已开启
                        // With a delay of 0 the first tick runs at once and already counts 200 ms,
                        // so recordTime runs one tick ahead of the real elapsed time.
                        recordTimer.schedule(getRecordTimerTask(), 0, TIME_OF_REFRESH_RECORD);// 开启定时器，每时间段执行一次检查
                        chatAudioTipWindow.setVisibility(View.VISIBLE);// 显示时间计算窗口
                    } else {
                        Alert.getInstance().showToast(getString(R.string.record_msg_processerror));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:// 触屏松开时
                showAudioIsPress(false);
                // Stopping is done by mHandler message 1, TIME_OF_STOP_RECORD (100 ms) later, not
                // here.
                mHandler.sendEmptyMessageDelayed(1, TIME_OF_STOP_RECORD);// 延时发送停止的命令，到录音完毕取消，保证录音的时长
                chatAudioTipWindow.setVisibility(View.GONE);// 隐藏时间计算窗口
                setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:// 触屏按下时的移动
                if (recordState == RECORD_ON) {// 正在录音时
                    if (AudioRecorderUtils.isRecord()) {
                        if (!isInside) {// 如果触点不在按钮上
                            isMove = true;
                            chatTipText.setText(getString(R.string.record_label_releasesend));
                        } else {
                            isMove = false;
                            // After 55 s the timer thread writes a countdown, and moves inside the
                            // button must not overwrite it.
                            if (!isAutoWarn) {// 未进入结束倒计时提示时才更新提示文字
                                chatTipText.setText(getString(R.string.record_label_releasesend));
                            }
                        }
                    } else {
                        Alert.getInstance().showToast(getString(R.string.record_msg_processerror));
                        recordState = RECORD_OFF;// 状态设为关闭
                        stopRecordTimer();// 关闭计时器
                        chatAudioTipWindow.setVisibility(View.GONE);// 隐藏时间计算窗口
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isInside = false;
                showAudioIsPress(false);
                mHandler.sendEmptyMessageDelayed(1, TIME_OF_STOP_RECORD);
                chatAudioTipWindow.setVisibility(View.GONE);
                setVisibility(View.GONE);
                break;
            default:
                Log.w("undefined value of switch/case,event.getAction():" + event.getAction());
                break;
        }

        return false;
    }

    private void showAudioIsPress(boolean isPress) {
        if (isPress) {// 按钮按住时
            audioSend.setBackgroundResource(R.drawable.shape_btn_audio_press);
        } else {// 按钮松开时
            audioSend.setBackgroundResource(R.drawable.shape_btn_audio_normol);
        }
    }

    /**
     * 关闭定时器及音频录制
     */
    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        AudioRecorderUtils.stop();// 结束录音
        voiceValue = 0;// 取样值置为初始状态
    }

    /**
     * 获取一个录音时间检测器
     */
    private TimerTask getRecordTimerTask() {
        // Runs on the Timer thread every 200 ms; all UI changes are posted through runOnUiThread.
        return new TimerTask() {
            @Override
            public void run() {
                if (recordState == RECORD_ON) {// 正在录音
                    recordTime += TIME_OF_REFRESH_RECORD;// 录音时间更新
                    // The limit is 59,900 ms. In 200 ms steps recordTime first reaches it at
                    // 60,000, on the 300th tick, about 59.8 s after the start.
                    if (recordTime >= (AUDIO_MAX_LENGTH - 100)) {// 录音时间超过最长录音时间
                        recordState = RECORD_OFF;
                        if (recordListener != null) {
                            // Here recordStartFinish is called on the timer thread, unlike the
                            // UI-thread call in mHandler.
                            recordListener.recordStartFinish();
                        }
                        stopRecordTimer();
                        getActivity().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (recordListener != null) {
                                    recordListener.recordEndFinish();
                                }
                                if (recordListener != null) {
                                    // This path delivers the tick-based recordTime, not the file's
                                    // measured duration.
                                    recordListener.recordFinish(audioRecordFilePath, fileName, recordTime);
                                }
                                chatAudioTipWindow.setVisibility(View.GONE);// 隐藏时间计算窗口
                                chatTipText.setText(getString(R.string.record_label_releasesend));
                            }
                        });
                    } else {
                        // From 55,000 ms the tip shows the seconds left: ceil(5000/1000) = 5 at
                        // 55,000 and ceil(0.2) = 1 at 59,800.
                        if (recordTime >= AUDIO_WARN_MAX_LENGTH) {
                            if (isInside) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        String timeleft = ""
                                                + (int) Math.ceil((AUDIO_MAX_LENGTH - recordTime) / 1000.0);
                                        chatTipText.setText(String.format(getString(R.string.record_label_timeleft),
                                                timeleft));
                                    }
                                });
                            }
                            isAutoWarn = true;
                        } else {
                            isAutoWarn = false;
                        }

                        // The level meter is not updated while the finger is off the button.
                        if (!isMove) {
                            voiceValue = AudioRecorderUtils.getAmplitude();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateRecordVoiceImage(voiceValue);
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    /**
     * A higher amplitude selects a later frame, from 01 below 800 to 09 at 4000 or more.
     */
    private void updateRecordVoiceImage(double voiceValue) {
        if (voiceValue < 800.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_01);
        } else if (voiceValue > 800.0 && voiceValue < 1200.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_02);
        } else if (voiceValue > 1200.0 && voiceValue < 1400.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_03);
        } else if (voiceValue > 1400.0 && voiceValue < 1600.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_04);
        } else if (voiceValue > 1600.0 && voiceValue < 1800.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_05);
        } else if (voiceValue > 1800.0 && voiceValue < 2000.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_06);
        } else if (voiceValue > 2000.0 && voiceValue < 3000.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_07);
        } else if (voiceValue > 3000.0 && voiceValue < 4000.0) {
            chatTipImage.setImageResource(R.drawable.record_animate_08);
        } else {
            chatTipImage.setImageResource(R.drawable.record_animate_09);
        }
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setAudioSend(TextView audioSend) {
        this.audioSend = audioSend;
    }
}
