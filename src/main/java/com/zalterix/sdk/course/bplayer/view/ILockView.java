/*
 * Three callbacks a screen lock sends to the player: pause, play and destroy.
 */
package com.zalterix.sdk.course.bplayer.view;

/**
 * Screen lock events that the player follows.
 */
public interface ILockView {
    void onLockPause();

    void onLockPlay();

    void onLockDestroy();
}
