package com.zalterix.sdk.player;

/**
 * 设置视频加载中图标的展示/消失的回调
 */
public interface YXTOnCachingHintViewVisibilityCallBack {
    void setCachingViewVisibility(boolean isVisible);
    /**
     * Runs before playback stops, letting implementers report learning time.
     */
    void stopPlaybackBefore();
}
