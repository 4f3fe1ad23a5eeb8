package com.zalterix.sdk.xuanke.utils;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.voicebroadcast.AudioManagerXk;
import com.zalterix.sdk.xuanke.voicebroadcast.AudioRecorderCallBack;
import com.zalterix.sdk.xuanke.voicebroadcast.MediaPlayerManager;
import com.zalterix.sdk.xuanke.voicebroadcast.VoiceBroadcastUtils;

import java.io.File;

/**
 * Drives press-to-speak recording through an AudioManagerXk and reports start, level, pause,
 * finish and cancel to recorderCallBack from main-thread handler messages.
 */
public class PressToSpeakUtils {

    private AudioRecorderCallBack recorderCallBack;
    private float mTime;

    private int mCurrentState = STATE_NORMAL;
    private boolean isRecording = false;
    private boolean isStoping = false;
    private boolean isPause = false;
    private boolean suspended = false;

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_CANCEL = 3;

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGED = 0x111;
    private static final int MSG_DIALOG_DIMISS = 0x112;
    private static final int MSG_VOICE_FINISH = 0x113;
    private static final int MSG_VOICE_PAUSE = 0x114;
    private static final int MSG_VOICE_FINISH_SUBMIT = 0x115;


    private final int DISTANCE_Y_CANCEL = 100;
    private int count = 0;
    private Thread thread = null;
    private AudioManagerXk mAudioManager;
    private Activity activity;

    private boolean mReady;

    private int position = 0;

    public synchronized boolean isRecording() {
        return isRecording;
    }

    public synchronized boolean isPausing() {
        return this.isPause;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public int getPosition() {
        return position;
    }

    public void setmTime(float mTime) {
        this.mTime = mTime;
    }

    public void suspend() {
        suspended = true;
    }

    public synchronized void resume() {
        suspended = false;
        notify();
    }

    /**
     * Runs while isRecording and isStoping are both true and suspended is false. Each 100 ms tick
     * adds 0.1 to mTime, so 30 ticks give about 3.0 seconds.
     */
    Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                while (isRecording && isStoping && !suspended) {
                    try {
                        mTime += 0.1f;
                        count++;
                        // Every fourth tick, about every 400 ms, posts a level refresh. The
                        // counter then restarts at 0.
                        if ((count % 4 == 0)) {
                            mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);
                            count = 0;
                        }
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 语音验证
     */
    public boolean isPermission = false;

    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int sampleRateInHz = 44100;
    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int bufferSizeInBytes = 0;

    /**
     * A null activity leaves every field unset. Both managers are built only when external storage
     * exists. Only mAudioManager gets the prepared listener, and that listener is what starts
     * recording state.
     */
    public PressToSpeakUtils(Activity activity) {
        if (activity == null)
            return;
        this.activity = activity;
        isHasPermission(activity);
        if (VoiceBroadcastUtils.isExitsSdcard()) {
            mAudioManagerXk = AudioManagerXk.getInstance(Environment.getExternalStorageDirectory() + "/nickming_recorder_audios");
        }
        if (VoiceBroadcastUtils.isExitsSdcard()) {
            mAudioManager = AudioManagerXk.getInstance(Environment.getExternalStorageDirectory() + "/ldm_voice");
            mAudioManager.setOnAudioStateListener(new AudioManagerXk.AudioStateListener() {
                @Override
                public void wellPrepared() {
                    mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                }
            });
        }
    }

    /**
     * Probes microphone access by starting an AudioRecord at the minimum buffer size for 44100 Hz
     * stereo 16-bit PCM. Returns true only if it reaches RECORDSTATE_RECORDING.
     */
    public boolean isHasPermission(Activity activity) {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }

    long last_time = 0;

    public void startRecord(int position) {
        // Calls within 600 ms of the last stop are ignored entirely, including the position
        // update.
        if (System.currentTimeMillis() - last_time > 600) {
            this.position = position;
            if (!isRecording) {
                try {
                    // Recording flags are not set here. They are set when wellPrepared posts
                    // MSG_AUDIO_PREPARED.
                    mAudioManager.prepareAudio(activity);
                    mReady = true;
                } catch (IllegalStateException e) {
                    // A failed prepare follows the same path as a too-short recording: toast,
                    // cancel callback, reset.
                    mp3handler.sendEmptyMessage(-4);
                }
            }
        }
    }

    /**
     * Finishes only if recording has started. Flags are always reset and last_time is always
     * stamped, which starts the 600 ms window.
     */
    public synchronized void stopRecord() {
        if (isRecording) {
            // Clearing isStoping ends the level loop.
            isStoping = false;
            mAudioManager.release();
            mHandler.sendEmptyMessage(MSG_VOICE_FINISH);
        }
        reset();
        last_time = System.currentTimeMillis();
    }

    /**
     * Same as stopRecord, but the result goes to onFinishedSubmit.
     */
    public synchronized void stopFinishRecord() {
        if (isRecording) {
            isStoping = false;
            mAudioManager.release();
            mHandler.sendEmptyMessage(MSG_VOICE_FINISH_SUBMIT);
        }
        reset();
        last_time = System.currentTimeMillis();
    }

    /**
     * Posts MSG_VOICE_PAUSE whether or not a recording is active.
     */
    public void onPause() {
        mAudioManager.pause();
        mHandler.sendEmptyMessage(MSG_VOICE_PAUSE);
        isPause = true;
    }

    public void onResume() {
        mAudioManager.resume();
        isPause = false;
    }

    public static void onDestroy() {
        MediaPlayerManager.release();
    }


    private Handler mp3handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code -4 means the recording is unusable. It shows the too-short toast, cancels at
            // the current position and clears the flags.
            if (msg.what == -4) {
                Utils.showXuanKeToast(activity,
                        activity.getString(R.string.voice_time_less_xk));
                if (recorderCallBack != null) {
                    recorderCallBack.cancel(position);
                }
                reset();
            }
        }
    };

    private void reset() {
        isStoping = false;
        isRecording = false;
        mReady = false;
    }

    public void setRecorderCallBack(AudioRecorderCallBack recorderCallBack) {
        this.recorderCallBack = recorderCallBack;
    }

    public AudioManagerXk getmAudioManagerXk() {
        return mAudioManagerXk;
    }

    AudioManagerXk mAudioManagerXk;

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:

                    // Both flags must be true before the level thread starts, or its loop exits at
                    // once.
                    isStoping = true;
                    isRecording = true;
                    //开启计时线程，定时刷新音量
                    mTime = 0;
                    thread = new Thread(mGetVoiceLevelRunnable);
                    thread.start();
                    if (recorderCallBack != null)
                        recorderCallBack.start();
                    // 继续执行，立即刷新一次音量
                case MSG_VOICE_CHANGED:
                    if (recorderCallBack != null)
                        recorderCallBack.updateVoiceLevel(mAudioManager.getVoiceLevelIn4(), mAudioManager.getVoiceTime());
                    break;
                case MSG_DIALOG_DIMISS:
                    if (recorderCallBack != null)
                        recorderCallBack.cancel(position);
                    isStoping = false;
                    isRecording = false;
                    break;
                case MSG_VOICE_FINISH:
                    File file = new File(mAudioManager.getMp3FilePath());
                    // A file that is missing or 3000 bytes or less counts as too short. The same
                    // applies when no callback is registered.
                    if (file.exists() && file.length() > 3000 && recorderCallBack != null) {
                        recorderCallBack.onFinished(position, mAudioManager.getVoiceTime(), mAudioManager.getCurrentFilePath());
                        // Only this path clears the voice time; the submit and pause paths keep
                        // it.
                        if (mAudioManager != null)
                            mAudioManager.setVoiceTime(0);
                    } else {
                        mp3handler.sendEmptyMessage(-4);
                    }
                    break;
                case MSG_VOICE_FINISH_SUBMIT:
                    File file1 = new File(mAudioManager.getMp3FilePath());
                    if (file1.exists() && file1.length() > 3000 && recorderCallBack != null) {
                        recorderCallBack.onFinishedSubmit(position, mAudioManager.getVoiceTime(), mAudioManager.getCurrentFilePath());
                    } else {
                        mp3handler.sendEmptyMessage(-4);
                    }
                    break;
                case MSG_VOICE_PAUSE:
                    // These early returns skip both the callback and super.handleMessage.
                    if (mAudioManager == null) {
                        return;
                    } else if (TextUtils.isEmpty(mAudioManager.getMp3FilePath())) {
                        return;
                    }
                    File filePause = new File(mAudioManager.getMp3FilePath());
                    if (filePause.exists() && filePause.length() > 3000 && recorderCallBack != null) {
                        recorderCallBack.onPause(position, mAudioManager.getVoiceTime(), mAudioManager.getCurrentFilePath());
                    } else {
                        mp3handler.sendEmptyMessage(-4);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
