/*
 * Filters broadcasts down to media-button key releases and sends the key code to one listener for
 * the whole process. The listener is held in a static field that the player sets and can replace.
 */
package com.zalterix.sdk.course.bplayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Media button receiver that the player registers while it plays, so that headset buttons go to
 * this app: the play/pause key is passed on to the listener the player sets.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    public interface OnMediaButtonListener {
        void onMediaButton(int keyCode);
    }

    private static OnMediaButtonListener listener;

    public static void setOnMediaButtonListener(OnMediaButtonListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Only the release is passed on, so one press gives one callback instead of one for the
        // down and one for the up.
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
            return;
        }
        if (listener != null) {
            listener.onMediaButton(event.getKeyCode());
        }
        if (isOrderedBroadcast()) {
            // Aborting an ordered broadcast stops lower-priority receivers from also acting on the
            // key.
            abortBroadcast();
        }
    }
}
