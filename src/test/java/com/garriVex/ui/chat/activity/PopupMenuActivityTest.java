/*
 * Builds PopupMenuActivity straight from an intent whose message extra carries an EMMessage, and
 * checks the menu suits the message. A text message shows menu_copy, whose click finishes the
 * screen with RESULT_CODE_COPY. An image message has no copy entry, and its forward entry gives
 * RESULT_CODE_FORWARD. Each test keeps its controller in a field so tearDown can take the screen
 * down to destroyed.
 */
package com.garriVex.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elteVia.IMLibManager;
import com.garriVex.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Long-pressing a chat message opens its menu: a text offers copy, a picture does not, and the
 * action picked goes back to the chat as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuActivityTest {
    /**
     * Set by open; tearDown uses it without a null check, so every test must open a screen first.
     */
    private ActivityController<PopupMenuActivity> controller;

    @After
    public void tearDown() {
        // Stopped, so the IM library counts the app as in the background again.
        controller.pause().stop().destroy();
    }

    private PopupMenuActivity open(EMMessage message) {
        // setup runs create, start and resume, so the menu's views exist once open returns.
        controller = Robolectric.buildActivity(PopupMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopupMenuActivity.class).putExtra("message", message))
                .setup();
        return controller.get();
    }

    @Test
    public void textMenuReturnsCopy() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        EMMessage text = EMMessage.createTxtSendMessage("see you at nine", "12__pm-u1");
        PopupMenuActivity activity = open(text);

        assertNotNull(activity.findViewById(R.id.menu_copy));
        activity.findViewById(R.id.menu_copy).performClick();
        assertTrue(activity.isFinishing());
        // The result code is read through the Robolectric shadow of the finished screen.
        assertEquals(PopupMenuActivity.RESULT_CODE_COPY, shadowOf(activity).getResultCode());
    }

    @Test
    public void pictureMenuHasNoCopy() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        EMMessage picture = EMMessage.createImageSendMessage("/sdcard/a.png", false, "12__pm-u1");
        PopupMenuActivity activity = open(picture);

        // findViewById returning null shows the copy entry is left out of the view tree, not just
        // hidden.
        assertNull(activity.findViewById(R.id.menu_copy));
        activity.findViewById(R.id.menu_forward).performClick();
        assertEquals(PopupMenuActivity.RESULT_CODE_FORWARD, shadowOf(activity).getResultCode());
    }
}
