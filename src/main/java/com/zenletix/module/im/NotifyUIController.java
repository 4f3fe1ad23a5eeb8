package com.zenletix.module.im;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.garriVex.logic.notification.NotificationManager;
import com.elteVia.IMLibManager;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.privalio.ui.notification.NotificationActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 通知类
 */
public class NotifyUIController {
    /**
     * Lazily created singleton. It is volatile so the double-checked lock in getInstance never
     * hands out a half-built instance.
     */
    private static volatile NotifyUIController instance;

    /**
     * Each id is both the system notification id and the PendingIntent request code, so a new
     * notice of a type replaces the previous one of that type instead of stacking.
     */
    public static final int SIGN_IN_NOTIFY_ID = 1000;

    public static final int BIRTHDAY_NOTIFY_ID = 1001;

    public static final int TYPE_SIGN_IN = 1;

    public static final int TYPE_BIRTHDAY = 2;

    /**
     * Extra that tells NotificationActivity which of the two notification ids opened it.
     */
    public static final String EXTRA_NOTIFY_ID = "extra_notify_id";


    public static NotifyUIController getInstance() {
        if (instance == null) {
            synchronized (NotifyUIController.class) {
                if (instance == null) {
                    instance = new NotifyUIController();
                }
            }
        }
        return instance;
    }

    /**
     * Registers only once, because EventBus throws if the same subscriber is registered twice.
     */
    public void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Subscribes to Object, so every posted event arrives here. Only an EventBackgroud whose isB()
     * is false clears the sign-in notice.
     */
    @Subscribe
    public void onEvent(Object event) {
        if (event instanceof EventBackgroud) {
            if (!((EventBackgroud) event).isB()) {
                clearNotify(AppManager.getAppManager().getAppContext());
            }
        }
    }

    /**
     * Returns silently on a null context or text, or on text that CommonUtil.isValid rejects. The
     * notice is built on the UI thread. Only TYPE_SIGN_IN and TYPE_BIRTHDAY get a tap target and
     * are shown; any other type posts nothing.
     */
    public static void sendNotify(final Context context, final String apnsInfo, final int type) {
        if (context == null || apnsInfo == null) {
            return;
        }
        if (!CommonUtil.isValid(apnsInfo)) {
            return;
        }
        UiThreadUtil.post(new Runnable() {
            @Override
            public void run() {

                ApplicationInfo appInfo = context.getApplicationInfo();
                String appName = (String) context.getPackageManager().getApplicationLabel(appInfo);
                PendingIntent pendingIntent = null;
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
                int smallIcon = NotificationManager.getNotificationSmallIcon();
                builder.setSmallIcon(smallIcon);
                builder.setWhen(System.currentTimeMillis());
                builder.setAutoCancel(true);
                int iconLarge = NotificationManager.getNotificationLargeIcon();
                if (iconLarge > 0) {
                    Bitmap img = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconLarge);
                    double largeIconWidth = ((double) (context.getResources()
                            .getDimensionPixelOffset(android.R.dimen.notification_large_icon_width)));
                    double largeIconHeight = ((double) (context.getResources()
                            .getDimension(android.R.dimen.notification_large_icon_height)));
                    // Scales the large icon to 60% of the platform size, truncated. For example,
                    // 64 px becomes 38 px (0.6 × 64 = 38.4).
                    int largeIconWidthRet = (int) (0.6 * largeIconWidth);
                    int largeIconHeightRet = (int) (0.6 * largeIconHeight);
                    Bitmap scaledLargeIcon = Bitmap.createScaledBitmap(img, largeIconWidthRet, largeIconHeightRet, false);
                    if (scaledLargeIcon != null) {
                        builder.setLargeIcon(scaledLargeIcon);
                    }
                }
                Intent notificationIntent = new Intent(IMLibManager.getContext(), NotificationActivity.class);
                if (type == TYPE_SIGN_IN) {
                    notificationIntent.putExtra(EXTRA_NOTIFY_ID, SIGN_IN_NOTIFY_ID);
                    // Distinct request codes keep the two PendingIntents apart.
                    // FLAG_UPDATE_CURRENT puts the new extras into an existing one.
                    pendingIntent = PendingIntent.getActivity(context, SIGN_IN_NOTIFY_ID,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                } else if (type == TYPE_BIRTHDAY) {
                    notificationIntent.putExtra(EXTRA_NOTIFY_ID, BIRTHDAY_NOTIFY_ID);
                    pendingIntent = PendingIntent.getActivity(context, BIRTHDAY_NOTIFY_ID,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
                }
                builder.setContentTitle(appName);
                builder.setTicker(apnsInfo);
                builder.setContentText(apnsInfo);
                builder.setContentIntent(pendingIntent);

                Notification notification = builder.build();

                android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    if (type == TYPE_SIGN_IN) {
                        nm.notify(SIGN_IN_NOTIFY_ID, notification);
                    } else if (type == TYPE_BIRTHDAY) {
                        nm.notify(BIRTHDAY_NOTIFY_ID, notification);
                    }
                }
            }
        });
    }

    /**
     * Cancels only the sign-in notice. A birthday notice stays.
     */
    private static void clearNotify(Context context) {
        if (context == null) {
            return;
        }
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(SIGN_IN_NOTIFY_ID);
        }
    }
}
