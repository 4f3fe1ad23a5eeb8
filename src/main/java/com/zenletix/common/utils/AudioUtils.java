package com.zenletix.common.utils;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenletix.R;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.webview.MyWebViewYS;

import java.io.File;

/**
 * Keeps one shared player for the whole app; tmpAudioUrl records the source that player was
 * started with, so a repeat request can be told apart from a new one.
 */
public class AudioUtils {
    private static volatile MediaPlayer mediaPlayer;
    private static volatile String tmpAudioUrl = "";
    private static boolean isDownloadFinish;

    public static void playAudio(String url, MyWebViewYS myWebView, ProtocolModel protocolModel) {
        // Local path is the folder plus the last path segment with its leading slash, e.g.
        // ".../x/a.mp3" gives folder + "/a.mp3". A url without "/" makes substring(-1) throw.
        final String fileUrl = ConstantsData.DEFAULT_AUDIO_FOLDER + url.substring(url.lastIndexOf("/"));
        Alert.getInstance().showDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the loading dialog cancels the download started under the same url.
                HttpUtil.cancel(url);
            }
        });
        HttpUtil.downloadFile(url, url, ConstantsData.DEFAULT_AUDIO_FOLDER, url.substring(url.lastIndexOf("/")), new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String json) {
                super.onSuccess(code, json);
                // Playback waits for this flag, so a finish callback without a prior success plays
                // nothing.
                isDownloadFinish = true;
            }

            @Override
            public void onDownLoadedFinsh(int code, String message, double progress) {
                super.onDownLoadedFinsh(code, message, progress);
                Alert.getInstance().hideDialog();
                if (isDownloadFinish) {
                    playAudio(fileUrl, true);
                    myWebView.callBackJs(true, protocolModel);
                }
            }

            @Override
            public void onFailure(final int code, final String error) {
                Log.w("下载失败(" + code + "):" + error);
                super.onFailure(code, error);
                File fileInCache = new File(fileUrl);
                if (fileInCache.exists()) {
                    // Removes a partial file so a failed download leaves nothing in the audio
                    // folder.
                    fileInCache.delete();
                }
                isDownloadFinish = false;
                Alert.getInstance().hideDialog();
                Alert.getInstance().setDialogText("");
                Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.course_openfailure));
            }
        });
    }

    /**
     * Three cases: no player creates one and plays; the same url restarts from the beginning; a
     * different url releases the old player first.
     */
    public static void playAudio(final String url, boolean autoplay) {
        if (mediaPlayer == null) {
            //没有播放器时新建并播放
            tmpAudioUrl = url;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the field after completion makes the next call build a fresh
                    // player.
                    mp.release();
                    mediaPlayer = null;
                }
            });
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();//获取播放状态  loading 时此处抛异常
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
            if (playing) {//正在播放
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }

            try {
                mediaPlayer.setDataSource(AppManager.getAppManager().getNowContext(), Uri.parse(url));
                // prepare() is synchronous and blocks the calling thread until the source is
                // ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e(e.getMessage());
                mediaPlayer.reset();
                mediaPlayer.release();
                // Any failure leaves no player, so the next call starts over.
                mediaPlayer = null;
            }
        } else if (tmpAudioUrl.equals(url)) {//相同音频播放
            mediaPlayer.seekTo(0);
        } else {//不相同音频播放
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            // The field is now null, so this call takes the first branch and recurses only once.
            playAudio(url, autoplay);
        }
    }

    /**
     * Leaves the field null whether or not audio was playing; does nothing without a player.
     */
    public static void stopAudio() {
        if (mediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
            }
            if (playing) {//正在播放
                try {
                    mediaPlayer.prepare();
                } catch (Exception e) {
                }
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        }
    }
}
