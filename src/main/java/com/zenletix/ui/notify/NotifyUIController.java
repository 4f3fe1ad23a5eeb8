package com.zenletix.ui.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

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
 * Posts and clears the sign-in and birthday notifications. Each type has a fixed ID, so a new
 * notification replaces the earlier one of the same type.
 */
public class NotifyUIController {

	/**
	 * The field is volatile so the double-checked locking in getInstance never hands out a partly
	 * built instance.
	 */
	private static volatile NotifyUIController instance = null;
	public static final int SIGN_IN_NOTIFY_ID = 1000;
	public static final int BIRTHDAY_NOTIFY_ID = 1001;

	public static final int TYPE_SIGN_IN = 1;
	public static final int TYPE_BIRTHDAY = 2;
	public static final String EXTRA_NOTIFY_ID = "extra_notify_id";


	public static NotifyUIController getInstance(){
		if (instance == null){
			synchronized (NotifyUIController.class){
				if (instance ==null){
					instance = new NotifyUIController();
				}
			}
		}
		return instance;
	}

	/**
	 * The isRegistered check lets init be called repeatedly without registering twice.
	 */
	public void init(){
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Subscribe
	public void onEvent(final Object event) {
		if (event instanceof EventBackgroud) {
			EventBackgroud eventBackgroud = (EventBackgroud) event;
			// When isB() is false, only the sign-in notification is cancelled. Birthday
			// notifications stay.
			if (!eventBackgroud.isB()) {
				clearNotify(AppManager.getAppManager().getAppContext());
			}
		}
	}

	public static void sendNotify(final Context context, final String expressionDesc, final int notifyType) {

		// A null context or an invalid description posts nothing.
		if(context == null || expressionDesc == null || !CommonUtil.isValid(expressionDesc)){
			return;
		}

		UiThreadUtil.post(new Runnable() {
			@Override
			public void run() {
				PackageManager packageManager = context.getPackageManager();
				String appname = (String) packageManager.getApplicationLabel(context.getApplicationInfo());

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null)
						.setSmallIcon(NotificationManager.getNotificationSmallIcon())
						.setWhen(System.currentTimeMillis()).setAutoCancel(true);
				if(NotificationManager.getNotificationLargeIcon() > 0) {
					Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
							NotificationManager.getNotificationLargeIcon());
					// The large icon is shrunk to 60% of the platform's large-icon size.
					int width = (int) (context.getResources()
							.getDimensionPixelOffset(android.R.dimen.notification_large_icon_width) * 0.6);
					int height = (int) (context.getResources()
							.getDimension(android.R.dimen.notification_large_icon_height) * 0.6);
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
					if (bitmap != null) {
						builder.setLargeIcon(bitmap);
					}
				}

				Intent msgIntent = new Intent(IMLibManager.getContext(), NotificationActivity.class);
				PendingIntent pendingIntent = null;
				// Each type uses its own request code, so FLAG_UPDATE_CURRENT updates only that
				// type's PendingIntent and its extra. Any other type leaves the content intent
				// null, and the notification is built but never posted.
				if (notifyType == TYPE_SIGN_IN) {
					msgIntent.putExtra(EXTRA_NOTIFY_ID, SIGN_IN_NOTIFY_ID);
					pendingIntent = PendingIntent.getActivity(context, SIGN_IN_NOTIFY_ID, msgIntent, PendingIntent
							.FLAG_UPDATE_CURRENT);
				} else if (notifyType == TYPE_BIRTHDAY) {
					msgIntent.putExtra(EXTRA_NOTIFY_ID, BIRTHDAY_NOTIFY_ID);
					pendingIntent = PendingIntent.getActivity(context, BIRTHDAY_NOTIFY_ID, msgIntent, PendingIntent
							.FLAG_UPDATE_CURRENT);
				}
				builder.setContentTitle(appname);
				builder.setTicker(expressionDesc);
				builder.setContentText(expressionDesc);
				builder.setContentIntent(pendingIntent);

				Notification notification = builder.build();

				android.app.NotificationManager notificationManager = (android.app.NotificationManager)context.getSystemService(Context
						.NOTIFICATION_SERVICE);
				if (notificationManager != null) {
					if (notifyType == TYPE_SIGN_IN) {
						notificationManager.notify(SIGN_IN_NOTIFY_ID, notification);
					} else if (notifyType == TYPE_BIRTHDAY){
						notificationManager.notify(BIRTHDAY_NOTIFY_ID, notification);
					}
				}
			}
		});
	}

	private static void clearNotify(Context context){
		if (context != null){
			android.app.NotificationManager notificationManager = (android.app.NotificationManager)context.getSystemService(Context
					.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
					notificationManager.cancel(SIGN_IN_NOTIFY_ID);
			}
		}
	}
}
