/*
 * Called by YXTPlayerBottomTimerTask on its handler's thread.
 */
package com.zalterix.sdk.player.ivew;

/** The bottom bar's time is up: the view hides it. */
public interface IYXTPlayerBottomTimerTask {
    void onTimerTaskEndCallBack();
}
