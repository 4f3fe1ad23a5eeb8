/*
 * One teardown method with no arguments and no result; each presenter decides what it releases
 * inside it.
 */
package com.zalterix.sdk.live.lib.ui.presenter;

/**
 * A presenter of a live screen; the screen calls onDestroy when it goes, so the presenter can
 * let go of its subscriptions and requests.
 */
public interface IPresenter {
    void onDestroy();
}
