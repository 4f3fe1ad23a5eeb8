/*
 * Posts a sign-in reminder and a birthday reminder through the notification controller and reads
 * them back from Robolectric's notification-manager shadow by their ids. It checks each reminder's
 * text and that the sign-in one opens the notification activity with its own id as an extra. Once
 * the controller singleton is registered on EventBus, a background-state event must cancel only
 * the sign-in reminder. Both IM library context setters and the notification icons are configured
 * before posting.
 */
package com.zenletix.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garriVex.logic.notification.NotificationManager;
import com.privalio.ui.notification.NotificationActivity;
import com.zalterix.base.frame.bean.event.EventBackgroud;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Sign-in and birthday reminders: each is posted under its own id and opens the notification screen; going to the background clears the sign-in one. */
@RunWith(RobolectricTestRunner.class)
public class NotifyUIControllerTest {

    @Test
    public void postsRemindersAndClearsSignInInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // Both IM library managers receive the application context before any notification is
        // built.
        com.elteVia.IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        AppManager.getAppManager().setAppContext(app);
        NotificationManager.setNotificationSmallIcon(android.R.drawable.stat_notify_chat);
        // The large icon is set to 0 while the small one uses a platform drawable.
        NotificationManager.setNotificationLargeIcon(0);

        NotifyUIController.sendNotify(app, "Time to sign in", NotifyUIController.TYPE_SIGN_IN);
        NotifyUIController.sendNotify(app, "Happy birthday", NotifyUIController.TYPE_BIRTHDAY);
        // Drains the main looper so any notification posted asynchronously is in the shadow before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowNotificationManager posted = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification signIn = posted.getNotification(NotifyUIController.SIGN_IN_NOTIFY_ID);
        assertEquals("Time to sign in", shadowOf(signIn).getContentText().toString());
        // The PendingIntent shadow exposes the intent it wraps, so the target activity and extras
        // can be checked without firing it.
        Intent opens = shadowOf(signIn.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
        // Defaulting to 0 means the assertion fails if the extra is missing.
        assertEquals(NotifyUIController.SIGN_IN_NOTIFY_ID, opens.getIntExtra(NotifyUIController.EXTRA_NOTIFY_ID, 0));
        assertEquals("Happy birthday", shadowOf(posted.getNotification(NotifyUIController.BIRTHDAY_NOTIFY_ID)).getContentText().toString());

        // init is what subscribes the singleton, so the background event below is only delivered
        // after this call.
        NotifyUIController.getInstance().init();
        // EventBus delivers the event before post returns, so the shadow can be read straight
        // after it.
        EventBus.getDefault().post(new EventBackgroud(false));
        assertNull(posted.getNotification(NotifyUIController.SIGN_IN_NOTIFY_ID));
        // The birthday reminder must survive the background event; only the sign-in id is
        // cancelled.
        assertNotNull(posted.getNotification(NotifyUIController.BIRTHDAY_NOTIFY_ID));
        // Unregisters the singleton so later tests do not receive events through a subscription
        // left over from this one.
        EventBus.getDefault().unregister(NotifyUIController.getInstance());
    }
}
