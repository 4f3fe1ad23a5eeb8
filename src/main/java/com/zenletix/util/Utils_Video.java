/*
 * Holds the launch and progress helpers for the two video screens. startVideoPlayer packs its
 * arguments into a Bundle for VideoPlayerActivity, and startNativeVideoPlayer passes plain extras
 * to PlayVideoActivity, both with request code 2. Progress posting goes to Utils_Common's video
 * gate, and resume positions live in shared preferences keyed directly by knowledge id.
 */
package com.zenletix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenletix.play.PlayVideoActivity;
import com.zenletix.play.VideoPlayerActivity;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.base.utils.Utils_SharedPreferences;

public class Utils_Video {

    private static final String TAG = Utils_Video.class.getSimpleName();

    /**
     * The bundle keys, including "cousename" and "isLocal" (which receives isHorizontal), must
     * match what the receiving activity reads.
     */
    public static void startVideoPlayer(Activity context, String videoUrl, final String videoId, String videoName, long lastPostition, String pid, String cid, int sourceType, final int commentCount, int isCollected, boolean isHorizontal) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", videoUrl);
        bundle.putString("id", videoId);
        bundle.putLong("current", lastPostition);
        bundle.putString("cousename", videoName);
        bundle.putString("pid", pid);
        bundle.putString("cid", cid);
        bundle.putInt("sourceType", sourceType);
        bundle.putInt("commentCount", commentCount);
        bundle.putInt("isFav", isCollected);
        bundle.putBoolean("isLocal", isHorizontal);
        // Saves pid and cid globally as well, overwriting the values from the previous launch.
        Utils_SharedPreferences.getInstance().putString("pid", pid);
        Utils_SharedPreferences.getInstance().putString("cid", cid);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 2);
    }

    /**
     * 上传学习进度
     */
    public static void postStudyProgress2Server(Context context, String videoId, long currentPalyduration, String pid, String cid, int sourceType) {
        Logger.i(TAG, "--> postStudyProgress2Server");
        // Sends only when playback is complete or exceeds 15.
        Utils_Common.submitVideoStudyProgress(context, videoId, currentPalyduration, pid, cid, sourceType);
    }

    /**
     * 获取播放器之前播放历史时间
     */
    public static long getVideoHistoryPosition(Context context, String knowledgeId) {
        // Reads the value that saveVideoHistoryPosition stored under the same knowledge id key.
        return Utils_SharedPreferences.getInstance().getLong(knowledgeId);
    }

    /**
     * 保存播放时间
     */
    public static void saveVideoHistoryPosition(Context context, String knowledgeId, long currentPosition) {
        Utils_SharedPreferences.getInstance().putLong(knowledgeId, currentPosition);
    }

    /**
     * 在线播放(新播放器)
     */
    public static void startNativeVideoPlayer(Activity instance, String knowledgeFileUrl, String videoId, String pid, String cid, String title, int sourceType) {
        Intent intent = new Intent(instance, PlayVideoActivity.class);
        // The id goes under "KnowledgeID" here, not under "id" as in startVideoPlayer.
        intent.putExtra("url", knowledgeFileUrl);
        intent.putExtra("KnowledgeID", videoId);
        intent.putExtra("pid", pid);
        intent.putExtra("cid", cid);
        intent.putExtra("title", title);
        intent.putExtra("sourceType", sourceType);
        instance.startActivityForResult(intent, 2);
    }
}
