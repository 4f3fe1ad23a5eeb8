package com.privalio.common.audio;

/**
 * 状态基类
 */
public abstract class IAudioState {
    /**
     * Package-private, so only classes in this package can implement or call it.
     */
    abstract void handleMessage(AudioStateMessage message);

    void enter() {
        // 子类可override本方法，在进入本状态时完成准备工作。
    }
}
