/*
 * Resets the notification counts and cancels the shown notification whenever this receiver gets a
 * broadcast, such as the dismissal one.
 */
package com.im.push.logic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.im.push.logic.manager.NotificationManager;

public class ImPushNotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager.clearNotification(context);
    }
}
