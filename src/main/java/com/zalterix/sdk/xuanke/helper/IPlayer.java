package com.zalterix.sdk.xuanke.helper;

/**
 * Playback control contract; start(Object) takes the setup parameters.
 */
public interface IPlayer {
    //初始化参数
    void start(Object objects);

    //开始
    void start();

    //暂停
    void pause();

    //恢复
    void resume();

    //停止
    void stop();

    //释放
    void release();

    //seek
    void seekTo(int position);

}
