/*
 * A singleton made on first use holds one decor view and one global layout listener at a time.
 * startListener replaces both. clear removes the listener and resets the last state, and it has to
 * be called to stop watching a screen that is going away.
 */
package com.zalterix.sdk.live.lib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.eventbus.util.EventKeyBoardStatus;

/**
 * Watches the live screen's window for the soft keyboard: when the visible part of the window
 * shrinks by more than a quarter of its height the keyboard is taken as up, and each change is
 * sent as an EventKeyBoardStatus.
 */
public class KeyBoardManager {
    private static KeyBoardManager instance;

    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The last state that was sent, so an event goes out only on a change; clear resets it to
     * false.
     */
    private boolean keyboardShown;

    private KeyBoardManager() {
    }

    /**
     * Synchronized, so two threads can't make two instances.
     */
    public static synchronized KeyBoardManager getInstance() {
        if (instance == null) {
            instance = new KeyBoardManager();
        }
        return instance;
    }

    /** Starts watching the activity's window; a watch of an earlier screen is dropped. */
    public void startListener(Activity activity) {
        // Removing the old listener first keeps at most one listener per manager and lets go of
        // the old window's view.
        clear();
        rootView = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int height = rootView.getHeight();
            // Covered pixels are the height minus the visible bottom. With a height of 2000, a
            // visible bottom of 1200 leaves 800, which is over 500, so the keyboard counts as
            // shown; a bottom of 1900 leaves 100, so it does not. A height of 0 before layout
            // counts as hidden.
            boolean shown = height > 0 && height - visible.bottom > height / 4;
            // Layout passes come often, so comparing with the last state sends one event per
            // change.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                EventDelegate.sendEventMsg(new EventKeyBoardStatus(shown));
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void clear() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // The fields are cleared even when nothing was registered, so the next startListener
        // begins from hidden.
        rootView = null;
        layoutListener = null;
        keyboardShown = false;
    }
}
