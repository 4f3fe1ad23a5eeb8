package com.zenletix.utils;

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
import com.zalterix.webview.MyWebView;

import java.io.File;

/**
 * Keeps one shared MediaPlayer for the whole app; tmpAudioUrl records which source it last loaded.
 */
public class AudioUtils {
    private static MediaPlayer mediaPlayer;
    private static String tmpAudioUrl = "";
    private static boolean isDownloadFinish = false;

    /**
     * Downloads path into the audio folder under its last segment, then plays it and reports back
     * to the web view. path must contain "/".
     */
    public static void playAudio(final String path, final MyWebView tempWebView, final ProtocolModel msmProtocolModel) {
        // e.g. ".../a/b.mp3" gives DEFAULT_AUDIO_FOLDER + "/b.mp3", the same name passed to
        // downloadFile.
        final String fileUrl = ConstantsData.DEFAULT_AUDIO_FOLDER + path.substring(path.lastIndexOf("/"));
        Alert.getInstance().showDialog(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the progress dialog cancels the download keyed by its url.
                HttpUtil.cancel(path);
            }
        });
        HttpUtil.downloadFile(path, path, ConstantsData.DEFAULT_AUDIO_FOLDER, path.substring(path.lastIndexOf("/")), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                isDownloadFinish = true;
            }

            @Override
            public void onDownLoadedFinsh(int receiveDataLen, String url, double downFileLen) {
                super.onDownLoadedFinsh(receiveDataLen, url, downFileLen);
                Alert.getInstance().hideDialog();
                // Plays only if onSuccess set the flag before the finish callback; the flag is
                // static and shared by all downloads.
                if (isDownloadFinish) {
                    playAudio(fileUrl, true);
                    tempWebView.callBackJs(true, msmProtocolModel);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.w("下载失败(" + errorCode + "):" + errorMsg);
                super.onFailure(errorCode, errorMsg);

                File file = new File(fileUrl);
                // Removes the partial file so a later attempt does not find a broken one.
                if (file.exists()) {
                    file.delete();
                }
                isDownloadFinish = false;
                Alert.getInstance().hideDialog();
                Alert.getInstance().setDialogText("");
                Alert.getInstance().showToast(AppManager.getAppManager().getNowContext().getString(R.string.common_msg_playfailed));
            }
        });
    }

    /**
     * With no player, creates one and plays audioUrl. With the same url, restarts at 0. With
     * another url, releases the player and recurses once into the no-player branch.
     */
    public static void playAudio(final String audioUrl, boolean finish) {
        if (mediaPlayer == null) {
            tmpAudioUrl = audioUrl;
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion frees the player so the next call builds a new one.
                    mp.release();
                    mediaPlayer = null;
                }
            });
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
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
            if (isPlaying) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            try {
                // prepare is synchronous, so this blocks until the source is ready.
                mediaPlayer.setDataSource(AppManager.getAppManager().getNowContext(), Uri.parse(audioUrl));
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } else {
            // Same source as before: restart from 0 without reloading.
            if (tmpAudioUrl.equals(audioUrl)) {
                mediaPlayer.seekTo(0);
            } else {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playAudio(audioUrl, finish);

            }
        }

    }

    /**
     * Releases the shared player in any state and clears the reference so the next play starts
     * clean.
     */
    public static void stopAudio() {
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                // An illegal state means the player is unusable; clearing the reference makes the
                // else branch skip release.
                mediaPlayer = null;
            }
            if (isPlaying) {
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
