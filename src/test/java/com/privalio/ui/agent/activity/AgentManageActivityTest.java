/*
 * Opens the PC-agent screen the way the app does: it hosts ConversationFragment in a plain
 * FragmentActivity, taps the fragment's agent tip and starts the Intent that tap produced. Each
 * test builds its own ImOrg with a different organisation id, so the seeded stores and the failing
 * default server start fresh. The first test checks that the switch writes the owner's notify-off
 * preference and that file transfer starts ChatActivity on the owner's own member conversation.
 * The second checks that the loading dialog goes away when the logout request fails.
 */
package com.privalio.ui.agent.activity;

import static com.privalio.ui.ImOrg.saveScreen;
import static com.privalio.ui.ImOrg.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.privalio.R;
import com.privalio.ui.ImOrg;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.chat.fragment.ConversationFragment;
import com.privalio.ui.customize.LoadingDiaLog;
import com.privalio.ui.customize.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.model.item.Contact;

/**
 * The PC-agent screen, opened from the conversation list's "signed in on a PC" tip: its switch
 * mutes the phone while the PC is signed in, and file transfer opens the owner's own chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AgentManageActivityTest {

    @Test
    public void theSwitchMutesThePhoneAndFileTransferOpensTheOwnChat() {
        // The constructor seeds the stores as a side effect, so the instance itself is not kept.
        new ImOrg(71);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment conversations = new ConversationFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations, "ConversationFragment").commitNow();
        conversations.getView().findViewById(R.id.agent_tip_layout).performClick();
        AgentManageActivity agent = start(shadowOf(home).getNextStartedActivity());

        SwitchView mute = agent.findViewById(R.id.notify_switch);
        // The switch starts unchecked once the screen has read the stored preference.
        ImOrg.await(() -> !mute.isChecked());
        mute.performClick();
        ImOrg.await(mute::isChecked);
        // The key is the owner's id joined to a suffix, so 42_message_notify_switch_off here;
        // false is the value returned if the key was never written.
        assertTrue(PrefConfig.getBoolean(ImOrg.OWNER + "_message_notify_switch_off", false));
        saveScreen(agent, "im-agent-manage");

        agent.findViewById(R.id.file_transfer_layout).performClick();
        Intent chat = shadowOf(agent).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The key is the owner as a member contact, so the chat opened is the owner's conversation
        // with themselves.
        assertEquals(Contact.getContactKey(ImOrg.OWNER, Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal()), chat.getStringExtra("extra_conversation_key"));
        assertFalse(agent.isFinishing());
    }

    @Test
    public void aFailedPcLogoutTakesAwayTheProcessingDialog() {
        new ImOrg(72); // the IM server fails every request
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationFragment conversations = new ConversationFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations, "ConversationFragment").commitNow();
        conversations.getView().findViewById(R.id.agent_tip_layout).performClick();
        AgentManageActivity agent = start(shadowOf(home).getNextStartedActivity());

        agent.findViewById(R.id.logout_pc_btn).performClick();
        // Passes only once the latest dialog is a LoadingDiaLog that is no longer showing, so a
        // dialog never shown or never dismissed makes the await fail.
        ImOrg.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingDiaLog && !ShadowDialog.getLatestDialog().isShowing());
        // The failed logout leaves the screen open rather than finishing it.
        assertFalse(agent.isFinishing());
    }
}
