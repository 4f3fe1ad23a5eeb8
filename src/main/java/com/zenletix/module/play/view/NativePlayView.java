package com.zenletix.module.play.view;

/**
 * What the native document screen hears from NativePlayPresenter.
 */
public interface NativePlayView {

    /** The anti-idle check interval; 0 when the check is off. */
    void fZBTime(int time);
}
