/*
 * Follows a chat from its opening to a sent text. Utils.chatIM is called from a plain activity,
 * and the intent it starts is checked for ChatActivity, the user id extra and chat type 1. That
 * intent then builds ChatActivity, whose input menu gets typed text and a click on its send
 * button. The SDK's local conversation with that user must then hold the one text message, and the
 * edit box must be empty. Contexts, skins and the owner id are set before any screen is built.
 */
package com.garriVex.ui.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elteVia.IMLibManager;
import com.elteVia.model.greendao.Owner;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.zalterix.base.frame.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Utils.chatIM opens the Hyphenate chat with a user; what is typed and sent there goes into the
 * conversation with that user on this device.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void chatImOpensTheChatAndSendsTypedText() {
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMSkinRes.init(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId("12__owner");
        ActivityController<Activity> fromController = Robolectric.buildActivity(Activity.class).setup();
        Activity from = fromController.get();

        Utils.chatIM(from, "12__u2");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12__u2", intent.getStringExtra(ChatActivity.EXTRA_USER_ID));
        // Chat type 1 marks a one-to-one chat here; the group chat opened in
        // ChatSettingScreensTest carries 2.
        assertEquals(1, intent.getIntExtra(ChatActivity.EXTRA_CHAT_TYPE, -1));

        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Idling the main looper runs the work ChatActivity posted during setup before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        EaseChatInputMenu inputMenu = controller.get().findViewById(R.id.input_menu);
        assertEquals(View.VISIBLE, inputMenu.getVisibility());
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.setText("see you at nine");
        // The send button is the primary menu's last child.
        inputMenu.getPrimaryMenu().getChildAt(inputMenu.getPrimaryMenu().getChildCount() - 1).performClick();
        // Idled again so the send reaches the conversation before the conversation is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation("12__u2").getAllMessages();
        assertEquals(1, messages.size());
        assertEquals("see you at nine", ((EMTextMessageBody) messages.get(0).getBody()).getMessage());
        // An emptied box shows the text was taken by the send, not left behind for another tap.
        assertEquals("", editText.getText().toString());
        // Both stopped, so the IM library counts the app as in the background again.
        controller.pause().stop().destroy();
        fromController.pause().stop().destroy();
    }
}
