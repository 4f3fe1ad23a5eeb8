/*
 * A started-only service with no work of its own: it accepts start commands and refuses binding.
 */
package com.zenletix.module.play;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the audio screen (AudioPlayActivity) while a knowledge's audio plays, so the process
 * counts as running a service and the player keeps playing in the background. The playing is done
 * by the screen's player view; the service holds no player of its own.
 */
public class PlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the process, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to the service.
        return null;
    }
}
