/*
 * Drives press-to-talk recording through a small state machine. Each public call becomes a message
 * code that the current state handles at once on the calling thread. Idle starts the MediaRecorder
 * on MSG_START. Record shows the "release to send" popup and finishes on stop or timeout. Cancel
 * shows "release to cancel" and deletes the file on stop. A main-thread Handler posts the
 * 60-second timeout, which is removed whenever the recorder is released. The recorder, file, start
 * time, root view and popup are fields shared by the single instance.
 */
package com.privalio.common.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privalio.R;

import java.io.File;

/**
 * 按住说话：按下开始录音，手指移到按钮上方准备取消，移回继续，松开时发送或取消。
 * 用一组状态（空闲、录音、准备取消）处理这些消息；录好的文件和秒数交给监听者。
 */
public class AudioRecordManager {
    /**
     * States ignore codes they don't handle; e.g. MSG_START outside Idle does nothing, so a second
     * press while recording cannot restart it.
     */
    static final int MSG_START = 1;
    static final int MSG_STOP = 2;
    static final int MSG_WILL_CANCEL = 3;
    static final int MSG_CONTINUE = 4;
    static final int MSG_TIMEOUT = 5;

    /** 一段语音最长 60 秒，到时自动发送 */
    private static final int MAX_DURATION_SECONDS = 60;

    public interface IAudioRecordListener {
        void onFinish(String audioPath, int duration);
    }

    private static volatile AudioRecordManager instance;

    /**
     * Bound to the main looper, so the timeout arrives on the UI thread, where the popup is
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAudioState idleState = new IdleState();
    private final IAudioState recordState = new RecordState();
    private final IAudioState cancelState = new CancelState();
    /**
     * Changed only by setState.
     */
    private IAudioState currentState = idleState;

    private IAudioRecordListener audioListener;
    private MediaRecorder recorder;
    private File audioFile;
    private long startTime;
    private View rootView;
    private PopupWindow popupWindow;
    private TextView popupText;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Timeout goes through the same path as user input; both Record and Cancel treat it as
            // finish, so a recording held in cancel position is still sent at the limit.
            sendMessage(MSG_TIMEOUT);
        }
    };

    public static AudioRecordManager getInstance() {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    public void setAudioListener(IAudioRecordListener listener) {
        this.audioListener = listener;
    }

    public void removeAudioListener() {
        this.audioListener = null;
    }

    public void startRecord(View rootView) {
        // Stored before the message because startRecorder needs it for the cache directory and the
        // popup anchor.
        this.rootView = rootView;
        sendMessage(MSG_START);
    }

    public void stopRecord() {
        sendMessage(MSG_STOP);
    }

    public void willCancelRecord() {
        sendMessage(MSG_WILL_CANCEL);
    }

    public void continueRecord() {
        sendMessage(MSG_CONTINUE);
    }

    private void sendMessage(int what) {
        AudioStateMessage message = AudioStateMessage.obtain();
        message.what = what;
        // The current state handles the message immediately; nothing is queued.
        currentState.handleMessage(message);
    }

    private void setState(IAudioState state) {
        // Assigned before enter, so anything enter triggers already sees the new state.
        currentState = state;
        state.enter();
    }

    private boolean startRecorder() {
        // Returns false with no root view or on any failure, leaving Idle in place, so a failed
        // start sends no callback.
        if (rootView == null) {
            return false;
        }
        Context context = rootView.getContext();
        try {
            File dir = new File(context.getCacheDir(), "audio");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Named by the current time in milliseconds under the cache's audio folder, in AMR
            // narrowband format.
            audioFile = new File(dir, System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            // The limit counts from the moment the recorder starts.
            handler.postDelayed(timeoutRunnable, MAX_DURATION_SECONDS * 1000L);
            return true;
        } catch (Exception e) {
            // On failure the recorder and timeout are cleared first, then the partial file is
            // deleted.
            releaseRecorder();
            deleteAudioFile();
            return false;
        }
    }

    private void releaseRecorder() {
        // Removing the callback first means a released recorder never gets a late timeout.
        handler.removeCallbacks(timeoutRunnable);
        if (recorder != null) {
            try {
                // stop can throw a RuntimeException, e.g. when called right after start; it is
                // swallowed so release still runs.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }

    private void deleteAudioFile() {
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
        }
        // Always cleared, even if the file was already gone.
        audioFile = null;
    }

    private void finishRecord() {
        // Whole seconds, truncated and measured before release: 2.9s gives 2, and under 1s gives
        // 0.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        releaseRecorder();
        hidePopup();
        if (audioListener != null && audioFile != null) {
            // The file is handed over, not deleted; clearing the field below keeps a later cancel
            // from deleting it.
            audioListener.onFinish(audioFile.getAbsolutePath(), duration);
        }
        audioFile = null;
    }

    private void cancelRecord() {
        releaseRecorder();
        hidePopup();
        deleteAudioFile();
    }

    private void showPopup(int textResId) {
        if (rootView == null) {
            return;
        }
        if (popupWindow == null) {
            popupText = new TextView(rootView.getContext());
            // 24dp padding in pixels; at density 2 this is 48.
            int padding = (int) (24 * rootView.getResources().getDisplayMetrics().density);
            popupText.setPadding(padding, padding, padding, padding);
            popupText.setBackgroundResource(R.color.im_audio_record_popup_bg);
            popupText.setTextColor(0xFFFFFFFF);
            popupWindow = new PopupWindow(popupText, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupText.setText(textResId);
        // setText also updates a popup that is already showing when the state switches; a new show
        // happens only when the root view is attached to a window.
        if (!popupWindow.isShowing() && rootView.getWindowToken() != null) {
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }
    }

    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Both are dropped, so the next show builds a new popup.
        popupWindow = null;
        popupText = null;
    }

    private class IdleState extends IAudioState {
        @Override
        void handleMessage(AudioStateMessage message) {
            // Only a successful start leaves Idle.
            if (message.what == MSG_START && startRecorder()) {
                setState(recordState);
            }
        }
    }

    private class RecordState extends IAudioState {
        @Override
        void enter() {
            showPopup(R.string.im_audio_loosen_send);
        }

        @Override
        void handleMessage(AudioStateMessage message) {
            switch (message.what) {
                case MSG_STOP:
                // Stop and timeout both send the recording.
                case MSG_TIMEOUT:
                    finishRecord();
                    setState(idleState);
                    break;
                // Recording keeps running in Cancel; only the popup text changes.
                case MSG_WILL_CANCEL:
                    setState(cancelState);
                    break;
                default:
                    break;
            }
        }
    }

    private class CancelState extends IAudioState {
        @Override
        void enter() {
            showPopup(R.string.im_audio_loosen_cancel);
        }

        @Override
        void handleMessage(AudioStateMessage message) {
            switch (message.what) {
                case MSG_STOP:
                    // Release while in cancel position discards the file.
                    cancelRecord();
                    setState(idleState);
                    break;
                case MSG_TIMEOUT:
                    finishRecord();
                    setState(idleState);
                    break;
                case MSG_CONTINUE:
                    // Moving back re-enters Record and restores the "release to send" text.
                    setState(recordState);
                    break;
                default:
                    break;
            }
        }
    }
}
