package com.zalterix.record.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.record.R;
import com.zalterix.record.R2;
import com.zalterix.record.listener.RecordListener;
import com.zalterix.record.recognization.CommonRecogParams;
import io.bravitra.starfish.common.util.audio.AudioRecorderUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import skin.support.content.res.SkinCompatResources;

public class RecordCircleFragment extends Fragment implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    protected CommonRecogParams apiParams;
    private int recordState = RECORD_OFF;
    private static final int RECORD_OFF = 0;
    private static final int RECORD_ON = 1;

    private Timer recordTimer;
    /**
     * Milliseconds. The timer counts it while recording, and it is replaced by the file's duration
     * on submit.
     */
    private long recordTime = 0;
    private double voiceValue = 0.0;
    private String fileName = "";
    private String audioRecordFilePath = "";

    private Mp3Recorder mRecorders = null;

    protected boolean enableOffline = false;

    @BindView(R2.id.mix_audio_record_tip_tv)
    TextView mixAudioRecordTipTv;
    @BindView(R2.id.mix_audio_delete_bg_iv)
    ImageView mixAudioDeleteBgIv;
    @BindView(R2.id.mix_audio_delete_iv)
    ImageView mixAudioDeleteIv;
    @BindView(R2.id.mix_audio_record_iv)
    ImageView mixAudioRecordIv;
    @BindView(R2.id.mix_audio_submit_bg_iv)
    ImageView mixAudioSubmitBgIv;
    @BindView(R2.id.mix_audio_submit_iv)
    ImageView mixAudioSubmitIv;
    @BindView(R2.id.mix_audio_delete_fl)
    FrameLayout mixAudioDeleteFl;
    @BindView(R2.id.mix_audio_submit_fl)
    FrameLayout mixAudioSubmitFl;
    @BindView(R2.id.mix_audio_record_fl)
    FrameLayout mixAudioRecordFl;
    @BindView(R2.id.mix_audio_microphone_iv)
    ImageView mixAudioMicrophoneIv;

    //控制录音播音暂停
    private int recordFlag = 0;
    /**
     * Set to 1 while delete is armed and waiting for the confirming tap.
     */
    private int deleteFlag = 0;

    private Unbinder unbinder;

    public AppCompatActivity activity;

    private RecordListener recordListener;
    public boolean isRecord;
    public boolean isInside;
    /**
     * Both lengths are in milliseconds: 55000 warns and 60000 stops.
     */
    public static final long AUDIO_WARN_MAX_LENGTH = 1000 * 55;
    public static final long AUDIO_MAX_LENGTH = 1000 * 60;

    private static final long MIN_RECORD_TIME = 1000;  //最小语音时间 1秒
    private static final long TIME_OF_STOP_RECORD = 100;//停止录音需要时间
    private static final long TIME_OF_REFRESH_RECORD = 1000; //判断两次刷新间隔时间 1秒

    /**
     * Built once at class load from external storage. It ends with a separator, so a file name is
     * appended directly.
     */
    public static final String DEFAULT_AUDIO_FOLDER = Environment.getExternalStorageDirectory()
            + File.separator + "zenletix" + File.separator + "audio" + File.separator;

    private long startTime;

    public Context mbContext;

    //录音未完成提示
    private int currentNum = 0;
    private String maxTip = "";

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * handles messages 6 and 100.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Message 6 acts only when arg2 is 1. If its obj text holds the "#$%" marker, the
                // trimmed text after it goes to insideFinish; otherwise insideFinish gets null.
                // Less than MIN_RECORD_TIME since startTime is reported as too short.
                case 6:
                    if (msg.arg2 == 1) {
                        if (System.currentTimeMillis() - startTime >= MIN_RECORD_TIME) { // 如果录音时间不少于一秒
                            String outFile = msg.obj.toString();
                            if (outFile.contains("#$%")) {
                                outFile = outFile.substring(outFile.indexOf("#$%") + 3).trim();
                                if (recordListener != null) {
                                    recordListener.insideFinish(outFile);
                                }
                            } else {
                                // 关联到activity 的录音完成
                                if (recordListener != null) {
                                    recordListener.insideFinish(null);
                                }
                            }
                        } else {
                            if (recordListener != null) {
                                recordListener.recordEndFinish(false);
                            }
                            Toast.makeText(mbContext, getString(R.string.record_msg_timetooshort), Toast.LENGTH_LONG).show();
                        }
                        isRecord = false;
                    }
                    break;

                case 100:
                    if (RecordCircleFragment.this.recordListener != null) {
                        RecordCircleFragment.this.recordListener.recordStartFinish();
                    }

                    // The file's own duration replaces the timer's count. If reading or parsing
                    // fails, recordTime keeps the value the timer left.
                    try {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(audioRecordFilePath);
                        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        recordTime = Long.parseLong(duration);//获取录制时间，单位ms
                    } catch (Exception e) {
                        Log.e("", e.getMessage());
                    }
                    // Under one second of audio, the file is deleted, the listener is told the
                    // recording ended unsuccessfully, and the submit button is hidden again.
                    if (recordTime < 1000) {
                        // 录音会话时长太短
                        final File file1 = new File(audioRecordFilePath);
                        if (file1.exists()) {
                            file1.delete();
                        }
                        if (recordListener != null) {
                            recordListener.recordEndFinish(false);
                        }

                        resumeSubmitUI();

                        Toast.makeText(mbContext, getString(R.string.record_msg_timetooshort), Toast.LENGTH_LONG).show();

                    } else {
                        // deleteAudio or stopChangeAudio can clear isInside while message 100 is
                        // pending. The file is then deleted and reported as a cancel.
                        if (isInside) {//1、表示说话时间没有超过60s，2、手指没有离开屏幕按钮
                            if (recordListener != null) {
                                // 录音完成后返回录音的文件地址
                                recordListener.recordFinish(audioRecordFilePath, fileName, recordTime);
                            }
                        } else {
                            // 按住录音的赛选 返回cancel
                            final File file1 = new File(audioRecordFilePath);
                            if (file1.exists()) {
                                file1.delete();
                            }
                            if (recordListener != null) {
                                recordListener.recordEndFinish(false);
                                recordListener.recordCancel();
                            }
                        }
                    }

                    // Cleared so that another submit needs a new recording started through
                    // handInside.
                    isInside = false;
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static RecordCircleFragment newInstance() {

        Bundle args = new Bundle();

        RecordCircleFragment fragment = new RecordCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mbContext = context;
        // The host must be an AppCompatActivity; any other context fails this cast.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment", container);
        View view;
        // If a subclass returns 0 from getLayout, it gets the default view and no bindings, so the
        // bound fields stay null.
        if (getLayout() != 0) {
            view = inflater.inflate(getLayout(), container, false);
            unbinder = ButterKnife.bind(this, view);
            mixAudioDeleteBgIv.setOnClickListener(this);
            mixAudioRecordIv.setOnClickListener(this);
            mixAudioSubmitBgIv.setOnClickListener(this);

            if (mixAudioMicrophoneIv != null) {
                mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
            }
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getLayout() {
        return R.layout.fragment_circle_record;
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.mix_audio_record_iv) {
            // From a count of three onward, set through setCurrentNum, tapping record shows maxTip
            // instead of recording.
            if (currentNum >= 3) {
                Toast mToast = Toast.makeText(mbContext, maxTip, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            } else if (checkRecordPermission()) {
                recordAudioView();
            }
        } else if (id == R.id.mix_audio_delete_bg_iv) {
            deleteAudio();
        } else if (id == R.id.mix_audio_submit_bg_iv) {
            submitAudio();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Toggles on recordFlag. The first call starts recording and hides delete and submit; the
     * second stops and shows them. The stop branch posts its view work to the UI thread because
     * the timer thread also calls this at the 60 s limit.
     */
    public void recordAudioView() {
        if (recordFlag == 0) {
            recordFlag = 1;
            // recordListener must be set before the first start, because this call is not
            // null-checked.
            recordListener.recordStart();

            handInside(false);

            mixAudioDeleteBgIv.setBackground(mbContext.getResources().getDrawable(R.drawable.shape_circle_audio_white_mix));
            mixAudioDeleteIv.setBackground(mbContext.getResources().getDrawable(R.drawable.mix_circle_audio_delete));
            mixAudioDeleteFl.setVisibility(View.INVISIBLE);
            mixAudioSubmitFl.setVisibility(View.INVISIBLE);

            mixAudioMicrophoneIv.setImageResource(R.drawable.mix_shape_circle_microphone);
            mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.white));
        } else {
            recordFlag = 0;

            handOutside();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_scale_mix));
                    mixAudioMicrophoneIv.setImageResource(R.drawable.mix_shape_circle_microphone_off);
                    mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));

                    mixAudioDeleteFl.setVisibility(View.VISIBLE);
                    mixAudioSubmitFl.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Deleting takes two taps. The first only arms the button in red; the second deletes the
     * recorded file and restores the idle layout.
     */
    private void deleteAudio() {
        if (deleteFlag == 0) {
            deleteFlag = 1;
            mixAudioDeleteBgIv.setBackground(mbContext.getResources().getDrawable(R.drawable.shape_circle_audio_red_mix));
            mixAudioDeleteIv.setBackground(mbContext.getResources().getDrawable(R.drawable.mix_circle_audio_delete_on));
        } else {
            deleteFlag = 0;
            mixAudioDeleteBgIv.setBackground(mbContext.getResources().getDrawable(R.drawable.shape_circle_audio_white_mix));
            mixAudioDeleteIv.setBackground(mbContext.getResources().getDrawable(R.drawable.mix_circle_audio_delete));
            mixAudioDeleteFl.setVisibility(View.INVISIBLE);

            mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_scale_mix));
            mixAudioMicrophoneIv.setImageResource(R.drawable.mix_shape_circle_microphone_off);
            mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));

            mixAudioSubmitFl.setVisibility(View.INVISIBLE);
            mixAudioRecordTipTv.setText(mbContext.getResources().getString(R.string.search_taptotalk));
            final File file1 = new File(audioRecordFilePath);
            if (file1.exists()) {
                file1.delete();
            }
            isInside = false;
        }
    }

    private void submitAudio() {
        mixAudioDeleteBgIv.setBackground(mbContext.getResources().getDrawable(R.drawable.shape_circle_audio_white_mix));
        mixAudioDeleteIv.setBackground(mbContext.getResources().getDrawable(R.drawable.mix_circle_audio_delete));
        mixAudioDeleteFl.setVisibility(View.INVISIBLE);
        mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_scale_mix));
        mixAudioMicrophoneIv.setImageResource(R.drawable.mix_shape_circle_microphone_off);
        mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));

        // Only a recording still marked inside is submitted. The 100 ms delay gives the recorder
        // time to stop before message 100 reads the file's duration.
        if (isInside == true) {
            // 按住录音状态
            mHandler.sendEmptyMessageDelayed(100, TIME_OF_STOP_RECORD);
        }
    }

    /**
     * Full reset for outside callers. It stops recording, clears both toggles, restores the idle
     * layout, and deletes the current file on the UI thread.
     */
    public void stopChangeAudio() {
        recordFlag = 0;
        deleteFlag = 0;
        handOutside();

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mixAudioDeleteBgIv.setBackground(mbContext.getResources().getDrawable(R.drawable.shape_circle_audio_white_mix));
                mixAudioDeleteIv.setBackground(mbContext.getResources().getDrawable(R.drawable.mix_circle_audio_delete));
                mixAudioDeleteFl.setVisibility(View.INVISIBLE);
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_scale_mix));
                mixAudioMicrophoneIv.setImageResource(R.drawable.mix_shape_circle_microphone_off);
                mixAudioMicrophoneIv.setColorFilter(SkinCompatResources.getColor(mbContext, R.color.skin_main_color));
                mixAudioSubmitFl.setVisibility(View.INVISIBLE);
                mixAudioRecordTipTv.setText(mbContext.getResources().getString(R.string.search_taptotalk));
                final File file1 = new File(audioRecordFilePath);
                if (file1.exists()) {
                    file1.delete();
                }
                isInside = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (recordState == RECORD_ON) {
            recordState = RECORD_OFF;
            recordFlag = 0;
            isRecord = false;
            try {
                if (mRecorders != null) {
                    mRecorders.stop(3);
                }
            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
        }
        stopRecordTimer();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * 开始录音计时
     */
    private void startRecordTimer(boolean reCreateTimer) {
        recordTime = 0;
        if (reCreateTimer) {
            recordTimer = new Timer();
        }
        recordState = RECORD_ON;
        // A cancelled Timer cannot take new tasks. Pass true whenever stopRecordTimer has nulled
        // it, because with false and no live timer this call fails.
        recordTimer.schedule(getRecordTimerTask(), 0, 1000);
    }

    /**
     * 停止录音计时
     */
    private void stopRecordTimer() {
        // The null check allows repeated calls, and voiceValue is reset either way.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        voiceValue = 0.0;
    }

    /**
     * 计时监听器
     */
    private TimerTask getRecordTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                //如果按住说话的时间超过60s，结束录音，保存录音文件
                final Activity act = getActivity();
                if (recordState == RECORD_ON && act != null) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The label rounds up to whole seconds: a recordTime of 2500 gives
                            // ceil(2.5), shown as "3s". Any value past 60000 shows "60s".
                            if (recordTime <= AUDIO_MAX_LENGTH) {
                                mixAudioRecordTipTv.setText((int) Math.ceil((double) recordTime / (double) 1000) + "s");
                            } else {
                                mixAudioRecordTipTv.setText((AUDIO_MAX_LENGTH / 1000) + "s");
                            }
                        }
                    });

                    // This runs on the Timer thread. Ticks fire at 0, 1000, 2000 ms and so on, and
                    // recordTime is raised only after these checks. The tick that sees 60000 is
                    // therefore the 61st. It calls recordAudioView, which takes the stop branch
                    // while recording.
                    if (recordTime >= AUDIO_MAX_LENGTH) {
                        recordAudioView();
                    } else if (recordTime >= AUDIO_WARN_MAX_LENGTH && isInside) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                double countDown = ((double) (AUDIO_MAX_LENGTH - recordTime) / (double) 1000);
                                int temp = (int) Math.ceil(countDown);
                                //TODO 最后五秒的倒计时
                            }
                        });
                    }
                    recordTime += 1000;
                }
            }
        };
    }

    /**
     * 更新说话时的图片
     */
    public void updateRecordVoiceImageNew(double volume) {
        if (recordState == RECORD_ON) {
            // Volume picks the ring drawable. Up to 50 gives one, and each further 5 units gives
            // the next. Above 65, both remaining branches give five; for example, 57.3 gives
            // three.
            if (volume <= 50.0) {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_one_mix));
            } else if (volume > 50.0 && volume <= 55.0) {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_two_mix));
            } else if (volume > 55.0 && volume <= 60.0) {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_three_mix));
            } else if (volume > 60.0 && volume <= 65.0) {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_four_mix));
            } else if (volume > 65.0 && volume <= 70.0) {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_five_mix));
            } else {
                mixAudioRecordIv.setBackground(SkinCompatResources.getDrawable(mbContext, R.drawable.shape_circle_audio_five_mix));
            }
        }
    }

    /**
     * Only the submit button is hidden and the tip text reset; the record ring and microphone are
     * left unchanged.
     */
    public void resumeSubmitUI() {
        //复原发送按钮
        mixAudioSubmitFl.setVisibility(View.INVISIBLE);
        mixAudioRecordTipTv.setText(mbContext.getResources().getString(R.string.search_taptotalk));
    }

    /**
     * Register record listener
     */
    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * Set record first tip num
     */
    public void setCurrentNum(int num, String tip) {
        // num is compared with 3 in onClick; tip is the text shown once that count is reached.
        this.currentNum = num;
        this.maxTip = tip;
    }

    /**
     * Start recognition audio
     */
    public void handInside(boolean isOutside) {
        // With isOutside true, only isRecord is set. The voice image resets only while RECORD_ON.
        isRecord = true;
        updateRecordVoiceImageNew(0);
        if (!isOutside) {
            isInside = true;
            // Any recording held by AudioRecorderUtils is stopped first, so this recorder starts
            // alone.
            if (AudioRecorderUtils.isRecord()) {
                AudioRecorderUtils.stop();
            }

            File f = new File(DEFAULT_AUDIO_FOLDER);
            if (!f.exists()) {
                f.mkdirs();
            }
            // A random UUID name gives each take its own file under DEFAULT_AUDIO_FOLDER.
            fileName = UUID.randomUUID() + ".mp3";
            audioRecordFilePath = DEFAULT_AUDIO_FOLDER + fileName;

            boolean ifSaveMp3File = true;
            Mp3RecorderUtil.init(mbContext, ifSaveMp3File);
            mRecorders = new Mp3Recorder();
            mRecorders.setCallback(new Mp3Recorder.Callback() {
                @Override
                public void onStart() {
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

                @Override
                public void onRecording(double time, double voiceLevel) {
                    // The callback can arrive after the fragment is detached, when getActivity()
                    // returns null.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateRecordVoiceImageNew(voiceLevel);
                            }
                        });
                    }
                }

                @Override
                public void onStop(int actualDuration) {
                }

                @Override
                public void onMaxDurationReached() {
                }
            });
            mRecorders.setOutputFile(audioRecordFilePath);
            // If start throws, only a toast follows: the timer is not started and recordState is
            // left as it was.
            try {
                mRecorders.start();
                startRecordTimer(true);
            } catch (Exception e) {
                Toast.makeText(mbContext, getString(R.string.record_msg_processerror), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * stop recognition audio
     */
    public void handOutside() {
        // RECORD_OFF is set first so that timer ticks and volume updates stop acting before the
        // recorder and timer are torn down.
        recordState = RECORD_OFF;
        if (recordListener != null) {
            recordListener.recordStartFinish();
        }
        try {
            if (mRecorders != null) {
                mRecorders.stop(3);
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        isRecord = false;

        stopRecordTimer();
        // recordEndFinish is posted to the UI thread because this method may run on the timer
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordListener != null) {
                    recordListener.recordEndFinish(false);
                }
            }
        });
    }

    /**
     * 控制录音权限
     */
    public boolean checkRecordPermission() {
        // Before API 23 the check is skipped. A check that throws is logged and treated as
        // granted. The request uses code 1.
        try {
            // Android 6.0以上权限兼容问题
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    && (!(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED))) {
                Log.w("sss", "没开录音权限");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        1);
                return false;
            }
        } catch (Exception e) {
            Log.e("", e.getMessage());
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
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zalterix.record.fragment.RecordCircleFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
