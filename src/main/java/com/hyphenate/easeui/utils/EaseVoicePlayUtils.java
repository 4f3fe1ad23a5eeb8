package com.hyphenate.easeui.utils;

import android.net.Uri;
import android.os.Message;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.BaseMessageLoop;
import com.privalio.common.audio.AudioPlayManager;
import com.privalio.common.audio.IAudioPlayListener;
import com.elteVia.manager.ActivityManager;
import com.elteVia.ui.util.UiThreadUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class EaseVoicePlayUtils extends BaseMessageLoop {

    private static final String TAG = "EaseVoicePlayUtils";

    /**
     * Leading zeros make these octal literals; the values are still 1 to 3.
     */
    private static final int MSG_VOICE_MSG_CLICK = 001;
    private static final int MSG_STOP = 002;
    private static final int MSG_CHECK_AUTO_PLAY = 003;

    /**
     * Shared static state. playMsgId is set when a file starts and cleared by stopPlayVoice.
     */
    public static boolean isPlaying;
    public static String playMsgId;

    private EMMessage message;
    private EMCallBack messageReceiveCallback;
    private EaseMessageAdapter adapter;
    private String lastPlayMsgID;

    private Set<IListener> listeners = new HashSet<>();

    private boolean isNeedCheckAuto = false;

    private static volatile EaseVoicePlayUtils instance;

    /**
     * Double-checked locking. The volatile on instance is what makes the unsynchronized first read
     * safe.
     */
    public static EaseVoicePlayUtils getInstance() {
        if (instance == null){
            synchronized (EaseVoicePlayUtils.class){
                if (instance == null){
                    instance=new EaseVoicePlayUtils();
                }
            }
        }
        return instance;
    }
    private EaseVoicePlayUtils() {
        super(TAG);
        run();
    }

    public void setAdapter(EaseMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void addListener(IListener listener) {
        listeners.add(listener);
    }

    public void rmListener(IListener listener) {
        listeners.remove(listener);
    }

    public void clickVoiceMessage(EMMessage message) {
        sendMessage(MSG_VOICE_MSG_CLICK, 0, 0, message);
    }

    public void stop() {
        sendEmptyMessage(MSG_STOP);
    }

    @Override
    protected boolean recvHandleMessage(Message msg) {
        EMMessage voiceMessage;
        switch (msg.what) {
            case MSG_VOICE_MSG_CLICK:
                // A click or stop cancels any pending auto-advance, so a queued check cannot
                // override the user's choice.
                isNeedCheckAuto = false;
                removeMessages(MSG_CHECK_AUTO_PLAY);

                voiceMessage = (EMMessage) msg.obj;
                if (isPlaying) {
                    // Clicking the clip that is playing toggles it off rather than restarting it.
                    if (playMsgId != null && playMsgId.equals(voiceMessage.getMsgId())) {
                        stopPlayVoice();
                        return false;
                    }
                    stopPlayVoice();
                }

                startPlayVoice(voiceMessage, false);

                break;
            case MSG_STOP:
                isNeedCheckAuto = false;
                removeMessages(MSG_CHECK_AUTO_PLAY);
                stopPlayVoice();
                break;
            case MSG_CHECK_AUTO_PLAY:
                isNeedCheckAuto = false;
                removeMessages(MSG_CHECK_AUTO_PLAY);
                checkAutoPlay();
                break;
        }
        return false;
    }

    /**
     * Sent messages play from their local path without a status check. For received ones, a manual
     * play shows a toast while the file is unavailable. An auto play sets isNeedCheckAuto instead,
     * so a finished download reruns the auto-advance check.
     */
    private void startPlayVoice(final EMMessage message, boolean isAuto) {
        this.message = message;
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) this.message
                .getBody();

        if (this.message.direct() == EMMessage.Direct.SEND) {
            playVoice(voiceBody.getLocalUrl());
        } else {
            if (this.message.status() == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile()) {
                    playVoice(voiceBody.getLocalUrl());
                } else {
                    Logger.v(TAG, "audio file not exist");
                }
            } else if (this.message.status() == EMMessage.Status.INPROGRESS) {
                if (!isAuto) {
                    ToastUtils.showShort(R.string.im_Is_download_voice_click_later);
                } else {
                    isNeedCheckAuto = true;
                }
                registerVoiceMessageDownloadListener(message);
            } else if (this.message.status() == EMMessage.Status.FAIL) {
                if (!isAuto) {
                    ToastUtils.showShort(R.string.im_Is_download_voice_click_later);
                } else {
                    isNeedCheckAuto = true;
                }
                registerVoiceMessageDownloadListener(message);
                // Only FAIL restarts the download; INPROGRESS just waits on the callback.
                EMClient.getInstance().chatManager().downloadAttachment(this.message);
            }
        }
    }

    private void playVoice(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }

        playMsgId = message.getMsgId();

        try {
            AudioPlayManager.getInstance().setPlayListener(new IAudioPlayListener() {
                @Override
                public void onStart(Uri uri) {
                }

                @Override
                public void onStop(Uri uri) {
                }

                @Override
                public void onComplete(Uri uri) {
                    // Copy the id before stopPlayVoice clears it, because checkAutoPlay searches
                    // forward from it.
                    lastPlayMsgID = playMsgId;
                    stopPlayVoice();
                    sendEmptyMessage(MSG_CHECK_AUTO_PLAY);
                }
            });

            AudioPlayManager.getInstance().startPlay(ActivityManager.getTopActivity(), Uri.fromFile(new File(filePath)));
            isPlaying = true;
            notifyPlay();

            if (message.direct() == EMMessage.Direct.RECEIVE) {
                // Read receipts go out only for one-to-one chats, and only while the message is
                // unacked.
                if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                }
                if (!message.isListened()) {
                    // 标记该语音消息已听
                    message.setListened(true);
                    EMClient.getInstance().chatManager().setVoiceMessageListened(message);
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }



    /**
     * 监听音频下载状态
     */
    public void registerVoiceMessageDownloadListener(final EMMessage message) {
        // One callback is shared by every message. isNeedCheckAuto is read when the download ends,
        // so a click or stop in between suppresses auto-play.
        if (messageReceiveCallback == null) {
            messageReceiveCallback = new EMCallBack() {

                @Override
                public void onSuccess() {
                    if (isNeedCheckAuto) {
                        sendEmptyMessage(MSG_CHECK_AUTO_PLAY);
                    }
                    refresh();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String error) {
                    refresh();
                }
            };
        }
        message.setMessageStatusCallback(messageReceiveCallback);
    }

    /**
     * Plays the first unlistened received voice message after the last completed one. With [A
     * last, B sent, C listened, D new], D is picked. If the last id is absent from the list,
     * nothing plays.
     */
    private void checkAutoPlay() {
        if (lastPlayMsgID == null || adapter == null) {
            return;
        }

        EMMessage[] messages = adapter.getMessages();

        if (messages == null) {
            return;
        }

        boolean isFound = false;

        for (EMMessage message : messages) {
            if (isFound && message.getType() == EMMessage.Type.VOICE && message.direct() == EMMessage.Direct.RECEIVE && !message.isListened()) {
                stopPlayVoice();
                // If the target is not downloaded yet, lastPlayMsgID is unchanged, so the next
                // check starts from the same point.
                startPlayVoice(message, true);
                return;
            }

            if (lastPlayMsgID.equals(message.getMsgId())) {
                isFound = true;
            }
        }
    }

    private void refresh() {
        // Posted so the adapter is always notified on the UI thread, whichever thread calls.
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopPlayVoice() {
        // Listeners are told before playMsgId is cleared, so they still receive the stopped id.
        notifyStop();
        // stop play voice
        AudioPlayManager.getInstance().stopPlay();
        isPlaying = false;
        playMsgId = null;
        refresh();
    }

    private void notifyPlay() {
        for (IListener listener : listeners) {
            // HashSet accepts null, so a null registration is skipped here.
            if (listener != null) {
                listener.onPlay(playMsgId);
            }
        }
    }

    private void notifyStop() {
        for (IListener listener : listeners) {
            if (listener != null) {
                listener.onStop(playMsgId);
            }
        }
    }

    public interface IListener {

        void onPlay(String msgId);

        void onStop(String msgId);
    }
}
