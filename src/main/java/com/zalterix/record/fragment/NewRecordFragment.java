package com.zalterix.record.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.record.R;
import com.zalterix.record.VolumeBean;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.record.recognization.CommonRecogParams;
import com.zalterix.record.recognization.MessageStatusRecogListener;
import com.zalterix.record.recognization.online.OnlineRecogParams;
import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;
import com.zalterix.record.utils.MyRecognizer;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hold-to-talk fragment. With isIdentify set, it runs speech recognition and results arrive as
 * message 6. Otherwise it records an mp3 file, which is finished through message 100 or the
 * timer's length limit.
 */
public class NewRecordFragment extends Fragment {
    /** 默认音频文件(.mp3)所在的存储卡的文件夹 */
    public static final String DEFAULT_AUDIO_FOLDER = Environment .getExternalStorageDirectory() + File.separator + "zenletix" + File.separator + "audio" + File.separator;

    /** 单段语音最长录制时间限制（毫秒） */
    public static final long AUDIO_MAX_LENGTH = 60000;

    // 定义录制时间多少毫秒后提示用户这是最后的录时间
    public static final long AUDIO_WARN_MAX_LENGTH = 55000; // 剩余5秒时提示用户剩余多少秒

    /** 按住说话录音最短时间（毫秒），短于此视为录音时间太短 */
    private static final long MIN_RECORD_TIME = 1000;

    public NBSTraceUnit _nbs_trace;

    public Context mbContext;
    public AppCompatActivity activity;
    /** 开始识别的时间 */
    private long startTime;
    // -----------语音识别------------

    protected MyRecognizer myRecognizer;

    protected CommonRecogParams apiParams;


    /** 界面 */
    private View view;

    /** 界面类型：0：显示，4：不显示但占位，8：不显示也不占位 */
    private int viewType = View.GONE;

    // -------------- 拖动文件录制
    /** 按住说话录音状态：0：停止录音，1：开始录音*/
    private static final int RECORD_OFF = 0;
    private static final int RECORD_ON = 1;
    private int recordState = RECORD_OFF;
    private long recordTime = 0;
    /** 音量 **/
    private double voiceValue = 0.0;
    /** 录音计时器 */
    private Timer recordTimer;
    private int width = 0;
    private int height = 0;
    /** 录制后的音频文件名称 */
    private String fileName = "";
    /** 录制后的音频文件所在的路径 */
    private String audioRecordFilePath = "";
    private Mp3Recorder mRecorders = null;
    /** 是否自动到提醒录音时长 */
    private boolean isAutoWarn;
    /** 手指是否在录制按钮范围内 */
    public boolean isInside;
    /** 是否滑动 */
    public boolean isMove;
    /** 是否正在录音 */
    public boolean isRecord;
    /** 是否自动识别录音内容 */
    private boolean isIdentify;
    /** 是否正在识别 */
    private boolean isIdentifying;

    /**
     * Timer period, and also the amount added to recordTime on each tick.
     */
    private static final long TIME_OF_REFRESH_RECORD = 1000;

    private static final long TIME_OF_STOP_RECORD = 100;
    protected boolean enableOffline = false;
    /**
     * Handles message 6 from MessageStatusRecogListener and message 100 from handOutside.
     * Returning false lets the Handler's own handleMessage run too.
     */
    private Handler mHandler= new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MessageStatusRecogListener.STATUS_FINISHED: // 识别结束
                    // Only arg2 == 1 is treated as a result. Any other value of message 6 just
                    // clears isIdentifying.
                    if (msg.arg2 == 1) {
                        // 识别正确,显示识别结果
                        if (System.currentTimeMillis() - startTime >= MIN_RECORD_TIME) {
                            String result = msg.obj.toString();
                            if(result.contains("#$%")){
                                // The +3 skips the three-character marker and trim drops the
                                // spaces. For example, "abc#$% hello " yields "hello". Text
                                // without the marker is passed on as null.
                                result = result.substring(result.indexOf("#$%")+3).trim();
                                if(recordListener != null){
                                    recordListener.insideFinish(result);
                                }
                            }else{
                                if(recordListener != null){
                                    recordListener.insideFinish(null);
                                }
                            }
                        } else {
                            if(recordListener != null){
                                recordListener.recordEndFinish(false);
                            }
                            Toast.makeText(mbContext, getString(R.string.record_msg_timetooshort), Toast.LENGTH_LONG).show();
                        }
                        chatAudioTipWindowNew.setVisibility(View.GONE);
                        NewRecordFragment.this.setVisibility(View.GONE);
                        isRecord = false;
                    }
                    isIdentifying = false;
                    break;
                case 100: // 停止录音
                    // The state guard makes this run at most once per recording. It is skipped
                    // when the timer task has already stopped the recording at the length limit.
                    if (recordState == RECORD_ON) {
                        recordState = RECORD_OFF;
                        stopRecordTimer();

                        if (!isMove) { // 不是滑动状态，提示录音完成
                            if (recordListener != null) {
                                recordListener.recordStartFinish();
                            }
                            // The file's own duration replaces the timer count. If reading it
                            // fails, recordTime keeps the timer value, which is already 1000 right
                            // after the first tick, so a 0.5 s press then passes the
                            // MIN_RECORD_TIME check.
                            try {
                                MediaMetadataRetriever retr = new MediaMetadataRetriever();
                                retr.setDataSource(audioRecordFilePath);
                                String duration = retr
                                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                recordTime = Long.parseLong(duration);
                            } catch (Exception e) {
                                Log.e("",e.getMessage());
                            }
                            // A recording that is too short is deleted. When audioSend is set, the
                            // listener call and the toast are repeated 500 ms later on its queue.
                            if (recordTime < MIN_RECORD_TIME) {
                                File file = new File(audioRecordFilePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                if(recordListener != null){
                                    recordListener.recordEndFinish(false);
                                }
                                Toast.makeText(mbContext, getString(R.string.record_msg_timetooshort), Toast.LENGTH_LONG).show();
                                if (audioSend != null) {
                                    audioSend.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(recordListener != null){
                                                recordListener.recordEndFinish(false);
                                            }
                                            Toast.makeText(mbContext, getString(R.string.record_msg_timetooshort), Toast.LENGTH_LONG).show();
                                        }
                                    }, 500);
                                }
                            } else if (isInside) { // 录制时间在范围内且手指在按钮内，才将录制的音频发布出去

                                if (recordListener != null) {
                                    recordListener.recordFinish( audioRecordFilePath, fileName, recordTime);
                                }
                            } else { // 不在按钮范围内，删除录制的文件
                                File file = new File(audioRecordFilePath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                if(recordListener != null){
                                    recordListener.recordEndFinish(false);
                                    recordListener.recordCancel();
                                }
                            }
                        }
                        // isInside is reset so the next gesture starts from outside.
                        isInside = false;
                    }
                    break;
            }
            return false;
        }
    });

    public static NewRecordFragment newInstance() {

        Bundle args = new Bundle();

        NewRecordFragment fragment = new NewRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mbContext = context;
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment", container);
        View view;
        // With a layout of 0 nothing is bound, so the @BindView fields stay null.
        if (getLayout() != 0) {
            view = inflater.inflate(getLayout(), container, false);
            unbinder = ButterKnife.bind(this, view);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
            return view;
        } else {
            View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
            NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
            return onCreateView;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData(view,savedInstanceState);
    }

    protected int getLayout(){
       return R.layout.fragment_new_record;
    }

    protected void initEventAndData(View view, @Nullable Bundle savedInstanceState){
        this.view = view;
        initRecog();
    }

    @Override
    public void onDestroyView() {
        // initRecog creates a new recognizer for every new view, so it is released with the view.
        myRecognizer.release();
        super.onDestroyView();

    }

    public void onDestroyRecognizer(){
        myRecognizer.release();
    }

    @Override
    public void onDestroy() {
        stopRecordTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 设置窗口显示状态 */
    public void setVisibility(int visibility) {
        // Before the view exists this does nothing. Values other than the three constants are
        // ignored.
        if (view != null) {
            switch (visibility) {
                case View.VISIBLE :
                    viewType = View.VISIBLE;
                    view.setVisibility(View.VISIBLE);
                    break;
                case View.GONE:
                    viewType = View.GONE;
                    view.setVisibility(View.GONE);
                    break;
                case View.INVISIBLE :
                    viewType = View.INVISIBLE;
                    view.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * 得到当前窗口显示状态
     * @return 返回当前窗口显示状态
     */
    public int getVisibility() {
        // This is the last value given to setVisibility, initially GONE, not the view's actual
        // state.
        return viewType;
    }

    /** 停止录音计时器 */
    private void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        // Stopping the timer also resets the stored volume.
        voiceValue = 0.0;
    }

    /**
     * This runs on the Timer thread once per TIME_OF_REFRESH_RECORD, starting immediately. View
     * changes are posted with runOnUiThread.
     */
    private TimerTask getRecordTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (recordState == RECORD_ON) {
                    recordTime += TIME_OF_REFRESH_RECORD;
                    // Tick n leaves recordTime at n * 1000, and the first tick runs at once, so
                    // the limit of 60000 is reached on the 60th tick, about 59 seconds after
                    // start.
                    if (recordTime >= AUDIO_MAX_LENGTH) {
                        // 录制时间超出最长限制，关闭录音
                        recordState = RECORD_OFF;
                        if(recordListener != null){
                            recordListener.recordStartFinish();
                        }
                        try {
                            mRecorders.stop(3);
                        } catch (Exception e) {
                            Log.e("",e.getMessage());
                        }
                        stopRecordTimer();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(recordListener != null){
                                    recordListener.recordEndFinish(false);}
                                if (recordListener != null) {
                                    // On this path recordTime is the timer count (60000), not the
                                    // duration read from the file.
                                    recordListener.recordFinish( audioRecordFilePath, fileName, recordTime);
                                }
                                chatAudioTipWindowNew.setVisibility(View.GONE);
                                chatAudioTipTextNew.setText(getString(R.string.xk_voicework_edit_lab_release));
                            }
                        });
                    }  else if (recordTime >= AUDIO_WARN_MAX_LENGTH) { // 录音接近最长时间时提示剩余秒数
                        if(isInside){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Seconds left are rounded up. For example, recordTime 55000
                                    // gives c = 5000 and shows "5", and 58000 shows "2".
                                    double c = AUDIO_MAX_LENGTH - recordTime;
                                    String s = "" + (int) Math.ceil(c / 1000.0);
                                    chatAudioTipTextNew.setText(String.format(getString(R.string.record_label_timeleft), s));
                                }
                            });
                        }
                        isAutoWarn = true;
                    } else {
                        isAutoWarn = false;
                    }
                }
            }
        };
    }

    /**
     * 更新声波图片
     * @param volume 音量
     */
    public void updateRecordVoiceImageNew(double volume) {
        // This scale steps by 5 from 40 to 70 and is used for the Mp3Recorder callback. Below 40
        // shows the first image, above 70 the eighth.
        if (volume < 40)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice1);
        else if (volume > 40 && volume < 45)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice2);
        else if (volume > 45 && volume < 50)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice3);
        else if (volume > 50 && volume < 55)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice4);
        else if (volume > 55 && volume < 60)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice5);
        else if (volume > 60 && volume < 65)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice6);
        else if (volume > 65 && volume < 70)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice7);
        else
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice8);
    }

    /**
     * 更新声波图片
     * @param volume 音量
     */
    public void updateRecordVoiceImage(double volume) {
        // This scale steps by 200 from 100 to 1300 and is used for VolumeBean events. A value of
        // 0.0 shows the first image.
        if (volume < 100)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice1);
        else if (volume > 100 && volume < 300)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice2);
        else if (volume > 300 && volume < 500)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice3);
        else if (volume > 500 && volume < 700)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice4);
        else if (volume > 700 && volume < 900)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice5);
        else if (volume > 900 && volume < 1100)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice6);
        else if (volume > 1100 && volume < 1300)
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice7);
        else
            chatAudioTipImageNew.setImageResource(R.drawable.record_voice8);
    }

    /**
     * 以下界面与拖拽录制有关
     */
    private View audioSend;
    @BindView(R.id.chat_audio_tip_image_new)
    ImageView chatAudioTipImageNew;
    @BindView(R.id.chat_audio_tip_window_new)
    AutoLinearLayout chatAudioTipWindowNew;
    @BindView(R.id.chat_audio_tip_window_cancel)
    AutoLinearLayout chatAudioTipWindowCancel;
    @BindView(R.id.chat_audio_tip_text_new)
    TextView chatAudioTipTextNew;
    private RecordListener recordListener;

    protected void initRecog() {
        // start() calls init again with a new listener on the same handler before every session.
        myRecognizer = new MyRecognizer(activity, new MessageStatusRecogListener(mHandler));
        apiParams = getApiParams();
    }

    private CommonRecogParams getApiParams() {
        return new OnlineRecogParams(activity);
    }

    protected void start() {
        isIdentifying = true;
        startTime = System.currentTimeMillis();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mbContext);
        // Recognition parameters are read again from the default preferences on every start.
        Map<String, Object> params = apiParams.fetch(preferences);


        if (myRecognizer != null) {
            myRecognizer.init(activity, new MessageStatusRecogListener(mHandler));
        }
        myRecognizer.start(params);
        if(recordListener != null){recordListener.recordStartFinish();}

    }

    private void stop() {
        myRecognizer.stop();
        // This reports only while isRecord is set. The press length is measured from startTime in
        // start(), so a press under 1000 ms reports false.
        if(recordListener != null && isRecord){
            if (System.currentTimeMillis() - startTime < MIN_RECORD_TIME) {
                recordListener.recordEndFinish(false);
            } else {
                recordListener.recordEndFinish(true);
            }
        }
    }

    /**
     * Discards the recognition session and frees the flag at once instead of waiting for message
     * 6.
     */
    private void cancel() {
        myRecognizer.cancel();
        isIdentifying = false;
        if(recordListener != null){
            recordListener.recordEndFinish(false);
        }
    }

    /**
     * The hit test uses the absolute value of y, so dragging above the button counts the same as
     * dragging below it. For example, with a height of 120 px, a finger 150 px above the top gives
     * y = -150, which becomes 150, which is not less than 120, so the finger is outside.
     */
    public boolean onTouchCustom(View view , MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        width = view.getWidth();
        height = view.getHeight();
        final int lLocation = location[0];
        float x = event.getRawX();
        float y = Math.abs(event.getY());
        isInside = (x > lLocation && x < (lLocation + width)) && y < height;
        // On release, recordEndFinish(false) always fires first. stop() or cancel() runs next,
        // while isRecord is still true, and handOutside() clears it last.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The !isRecord check keeps a second press from restarting a recording that is
                // already running.
                if (isInside && !isRecord) {
                    setVisibility(View.VISIBLE);
                    chatAudioTipWindowNew.setVisibility(View.VISIBLE);
                    handInside(isIdentify);
                }
                break;
            case MotionEvent.ACTION_UP:
                if(recordListener != null){
                    recordListener.recordEndFinish(false);
                }
                if (isInside) {
                    if (isIdentify) {
                        stop();
                    }
                }else{
                    if (isIdentify) {
                        cancel();
                    }
                }
                handOutside();
                break;
            case MotionEvent.ACTION_MOVE:
                // 按下移动状态
                if (isInside) {
                    chatAudioTipWindowNew.setVisibility(View.VISIBLE);
                    chatAudioTipWindowCancel.setVisibility(View.GONE);
                }else{
                    chatAudioTipTextNew.setText(getString(R.string.search_slidetocancel));
                    chatAudioTipWindowNew.setVisibility(View.GONE);
                    chatAudioTipWindowCancel.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Every event is consumed so that the MOVE and UP events of the same gesture still arrive
        // here.
        return true;
    }

    /** 设置监听 */
    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /** 设置录制按钮 */
    public void setAudioSend(View audioSend) {
        this.audioSend = audioSend;
        this.audioSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchCustom( v ,  event);
            }
        });
    }

    public void handInside(){
        handInside(true);
    }

    public void handInside(boolean isIdentify) {
        // Without the microphone permission this returns before any UI change. The permission
        // request has already been sent by checkRecordPermission.
        if(!checkRecordPermission()){
            return;
        }
        setVisibility(View.VISIBLE);
        chatAudioTipWindowNew.setVisibility(View.GONE);
        isRecord = true;
        updateRecordVoiceImage(0.0);

        if(!isIdentify){
            isInside = true;
            if (chatAudioTipTextNew != null) {
                chatAudioTipTextNew.setText(getString(R.string.common_record_release_finger));
            }
            if (chatAudioTipWindowNew != null) {
                chatAudioTipWindowNew.setVisibility(View.VISIBLE);
            }
            if (chatAudioTipWindowCancel != null) {
                chatAudioTipWindowCancel.setVisibility(View.GONE);
            }

            // A recording reported by AudioRecorderUtils is stopped before this one starts.
            if (AudioRecorderUtils.isRecord()) {
                AudioRecorderUtils.stop();
            }

            File file = new File(DEFAULT_AUDIO_FOLDER);
            if (!file.exists())
                file.mkdirs();

            // 录制语音时的文件名
            fileName = UUID.randomUUID() + ".mp3";
            // The UUID name gives each recording its own file in DEFAULT_AUDIO_FOLDER.
            audioRecordFilePath = DEFAULT_AUDIO_FOLDER + fileName;
             Mp3RecorderUtil.init(mbContext, true);
            mRecorders = new Mp3Recorder();
            mRecorders.setCallback(new Mp3Recorder.Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onRecording(double decibel, final double volume) {
                            // This callback is not on the UI thread. The update is posted there
                            // and dropped once the fragment has no activity.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateRecordVoiceImageNew(volume);
                                    }
                                });
                            }

                }

                @Override
                public void onStop(int seconds) {

                }

                @Override
                public void onMaxDurationReached() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onReset() {

                }
            });
            mRecorders.setOutputFile(audioRecordFilePath);
            // If start throws, the timer is never scheduled and recordState stays off, so a later
            // message 100 does nothing.
            try {
                mRecorders.start();

                // recordTime must be reset and recordState set to RECORD_ON before scheduling,
                // because the task's first run has no delay and only counts while the state is on.
                recordTime = 0; // 录制时间从0开始记时
                stopRecordTimer();
                recordTimer = new Timer();
                recordState = RECORD_ON;
                recordTimer.schedule(getRecordTimerTask(), 0, TIME_OF_REFRESH_RECORD);
                chatAudioTipWindowNew.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Toast.makeText(mbContext, getString(R.string.record_msg_processerror), Toast.LENGTH_LONG).show();
            }
        }else{
            // In recognition mode a new session starts only when none is running. The flag is
            // cleared by message 6 or by cancel().
            if(!isIdentifying){
                chatAudioTipWindowNew.setVisibility(View.VISIBLE);
                start();
            }
        }
    }

    /** 松开手指，结束录音 */
    public void handOutside() {
        // In recognition mode mRecorders may still be null. Any exception from stop is caught and
        // logged.
        try {
            mRecorders.stop(3);
        } catch (Exception e) {
            Log.e("",e.getMessage());
        }

        // Message 100 is sent on every release; with the finger outside it discards the file. It
        // runs TIME_OF_STOP_RECORD (100 ms) after mRecorders.stop has been called.
        if(isInside){
            // 录音中松开手指，未上滑，延时发送结束录音消息
            mHandler.sendEmptyMessageDelayed(100, TIME_OF_STOP_RECORD);
        } else {
            mHandler.sendEmptyMessageDelayed(100, TIME_OF_STOP_RECORD);
        }

        chatAudioTipWindowNew.setVisibility(View.GONE);
        NewRecordFragment.this.setVisibility(View.GONE);
        isRecord = false;
    }

    /** 滑动移出范围窗口 */
    public void handMoveOut() {
        isInside = false;
        if (chatAudioTipTextNew != null) {
            chatAudioTipTextNew.setText(getString(R.string.search_slidetocancel));
        }
        if (chatAudioTipWindowNew != null) {
            chatAudioTipWindowNew.setVisibility(View.GONE);
        }
        if (chatAudioTipWindowCancel != null) {
            chatAudioTipWindowCancel.setVisibility(View.VISIBLE);
        }
    }

    /** 滑动移入范围窗口 */
    public void handMoveInside() {
        isInside = true;
        if (chatAudioTipTextNew != null) {
            chatAudioTipTextNew.setText(getString(R.string.common_record_release_finger));
        }
        if (chatAudioTipWindowNew != null) {
            chatAudioTipWindowNew.setVisibility(View.VISIBLE);
        }
        if (chatAudioTipWindowCancel != null) {
            chatAudioTipWindowCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动录制取消
     */
    public void recordCancel() {
        // isInside is cleared first so message 100 discards the recording.
        isInside = false;
        handOutside();
    }

    /**
     * 设置是否自动听写
     * @param isIdentify 是否自动识别录音内容
     */
    public void setIdentify(boolean isIdentify) {
        this.isIdentify = isIdentify;
    }

    @Subscribe
    public void onEvent(Object obj) {
        onEventBase(obj);
    }
    public void onEventBase(Object obj){
        if (obj instanceof VolumeBean) {
            updateRecordVoiceImage(((VolumeBean)obj).getVolume());
        }
    }
    /**
     * Returns false only on API 23 and above when RECORD_AUDIO is missing, after requesting it
     * with request code 1. An exception here falls through to true.
     */
    public boolean checkRecordPermission(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.w("sss", "没开录音权限");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                return false;
            }
        }catch (Exception e){
            Log.e("",e.getMessage());
        }
        return true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Tracing hooks wrap the super call, begin before and end after.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.record.fragment.NewRecordFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
