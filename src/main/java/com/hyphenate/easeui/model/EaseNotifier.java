/*
 * Builds and posts a single, replaceable system notification for an incoming message, using
 * getApnsInfo for its text. The context is kept as the application context; a null one makes both
 * methods no-ops that give empty text or post nothing. onNewMsg is synchronized, so two messages
 * arriving together are posted one after the other.
 */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.elteVia.common.util.CommonUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

/**
 * Announces new messages in the system bar (the app's callers do so while it is in the
 * background) and gives the text a notice shows for a message.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "ease_new_message";
    private static final int NOTIFY_ID = 341;

    private final Context context;

    public EaseNotifier(Context context) {
        // The application context is kept so the notifier does not hold on to an activity.
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** One notice for the app, replaced by each new message; it opens the app's launcher screen. */
    public synchronized void onNewMsg(EMMessage message) {
        String text = getApnsInfo(message);
        // Nothing is posted for a null message, for a text message with null text, or when there
        // is no context.
        if (context == null || text.isEmpty()) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = CommonUtil.getAppName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8.0. Creating one that already exists with the same
            // values changes nothing, so this can run on every message.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(CommonUtil.getAppIconId())
                .setContentTitle(appName)
                .setContentText(text)
                .setTicker(text)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        // If the app has no launcher activity, the notice gets no tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // NOTIFY_ID is also the request code, so every notice reuses one PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE is required from Android 12.
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The id is fixed, so each message replaces the previous notice rather than adding
        // another.
        nm.notify(NOTIFY_ID, builder.build());
    }

    /**
     * The text of a text message; any other message (picture, file, custom card) is announced
     * with the common "new message" words. Empty for no message.
     */
    public String getApnsInfo(EMMessage message) {
        if (message == null) {
            return "";
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.getBody()).getMessage();
            return text == null ? "" : text;
        }
        return context == null ? "" : context.getString(R.string.IM_APNS_WEB_PAGE_COMMON);
    }
}
