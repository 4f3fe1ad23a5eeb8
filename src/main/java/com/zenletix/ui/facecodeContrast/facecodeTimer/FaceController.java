package com.zenletix.ui.facecodeContrast.facecodeTimer;

import android.content.Context;

/**
 * Lifecycle of the face timer: create sets up, play and pause toggle counting, destroy stops it.
 */
public interface FaceController {

    /**
     * 创建
     */
    public void create(Context context, int random, int maxRandom, int minRandom);

    /**
     * 播放（继续）
     */
    public void play();

    /**
     * 暂停
     */
    public void pause();

    /**
     * 停止
     */
    public void destroy();
}
