/*
 * Presenter contract: one call that tells a presenter to begin its work.
 */
package com.zalterix.base.frame.base;

/**
 * A screen's presenter (MVP): {@link #start()} loads what the screen shows.
 */
public interface BasePresenter {

    void start();
}
