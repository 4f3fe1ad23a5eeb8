/*
 * Drives EMGlobalListener's message listener directly with a one-message text batch and checks two
 * effects: the callback registered through registerReceiverPushMsgCallback gets that very list,
 * and the notification manager holds exactly one notification whose content text is the message
 * body. Both IMLibManager classes get the application context before the batch is delivered.
 */
package com.garriVex.logic.manager.huanxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * A message batch from the SDK reaches the push receiver that the app registers, and, with the
 * app in the background, is announced in the system bar with its text.
 */
@RunWith(RobolectricTestRunner.class)
public class EMGlobalListenerTest {

    @After
    public void tearDown() {
        // The receiver is held statically by EMGlobalListener, so it is cleared after each test;
        // otherwise later tests would still deliver batches into this test's lambda.
        EMGlobalListener.registerReceiverPushMsgCallback(null);
    }

    @Test
    public void receivedBatchReachesPushReceiverAndIsAnnounced() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        // Delivery may happen on another thread, so the test waits on a latch for up to five
        // seconds and keeps the received list in an atomic reference; a timeout fails the
        // assertTrue below.
        CountDownLatch received = new CountDownLatch(1);
        AtomicReference<List<EMMessage>> got = new AtomicReference<>();
        EMGlobalListener.registerReceiverPushMsgCallback(messages -> {
            got.set(messages);
            received.countDown();
        });

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody("Sign in today"));
        message.setAttribute("yxt_msg_type", 52);
        List<EMMessage> batch = Collections.singletonList(message);
        EMGlobalListener.messageListener.onMessageReceived(batch);

        assertTrue(received.await(5, TimeUnit.SECONDS));
        // assertSame, not assertEquals: the receiver must get the list object itself, not an equal
        // copy.
        assertSame(batch, got.get());
        // No activity has been started, so the app counts as in the background; one notification
        // is expected for the one-message batch.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Sign in today", shadowOf(posted.get(0)).getContentText().toString());
    }
}
