/*
 * End-to-end tests of LivePullActivity against the live server and Robolectric's media player.
 * Setup answers the join and the side routes the activity calls, grants its permissions, sets the
 * room and user, and registers the video URL with ShadowMediaPlayer so it prepares.
 * openUntilPlaying builds the activity through resume and waits until the waiting view hides. Each
 * test then checks a screen state, and drives the activity to destroyed at the end. The cases are
 * portrait and landscape layouts, the chat input, the settings menu's profile page and the host's
 * sign-in card.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.ui.activity.LiveProfileActivity;
import com.zalterix.sdk.live.player.view.LivePlayerView;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.business.command.model.LiveCommandBean;
import com.zalterix.sdk.live.pull.event.message.LiveCommandEvent;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.ui.widget.LivePlayWaitingView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Watching a live class: the room is joined, its stream plays and the portrait page shows the class;
 * the settings menu leads to the viewer's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePullActivityTest {
    /**
     * The same URL appears in the join answer and in ShadowMediaPlayer's media info, so the player
     * can prepare the stream the room returns.
     */
    private static final String VIDEO_URL = "http://localhost/live/s-1/high.m3u8";

    private static final String JOIN = "/live/rooms/r-1/join";

    private LiveServer server;

    /** The room's join answer; its push: 2 portrait, 1 landscape. */
    private static String joinAnswer(int landscape) {
        // Builds a join answer with queueStatus 1, chat tokens, session "Algebra" and streamStatus
        // 2, and a single stream line whose only rate, 0, is VIDEO_URL.
        return "{\"queueStatus\":1,\"user\":{\"token\":\"t-1\",\"zhiboToken\":\"z-1\"},"
                + "\"room\":{\"sessionId\":\"s-1\",\"hostId\":\"h-1\",\"chatroomId\":\"c-1\",\"attendeeId\":\"a-1\",\"sessionName\":\"Algebra\",\"landscape\":" + landscape + ",\"streamStatus\":2,"
                + "\"avatarStreamDetail\":{\"lines\":[{\"videoUrls\":{\"0\":\"" + VIDEO_URL + "\"}}]}}}";
    }

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        // The default join answer is a portrait push (2); the landscape test registers this route
        // again with 1.
        server.answer(JOIN, joinAnswer(2));
        server.answer("/live/rooms/s-1/silent", "{}");
        server.answer("/live/rooms/s-1/host", "{}");
        server.answer("/live/rooms/s-1/notice", "{}");
        server.answer("/live/gifts", "{}");
        server.answer("/live/sign", "{}");
        server.answer("/live/attendee/leave", "{}");
        // Granting these permissions keeps runtime permission prompts from interrupting the
        // activity's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveRoom room = new LiveRoom();
        room.setRoomId("r-1");
        LiveInfoManager.getInstance().setLiveRoom(room);
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        user.setUserName("Ann");
        // The user name "Ann" is what the profile page later shows and edits.
        LiveInfoManager.getInstance().setLiveUser(user);
        // the stream prepares at once on the platform's player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO_URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * setup() takes the activity through create, start and resume; the loop then idles the main
     * looper until the waiting view hides, so a returned controller means playback has started.
     */
    private ActivityController<LivePullActivity> openUntilPlaying() throws Exception {
        ActivityController<LivePullActivity> controller = Robolectric.buildActivity(LivePullActivity.class).setup();
        LivePlayWaitingView waiting = controller.get().findViewById(R.id.view_play_waiting);
        long end = System.currentTimeMillis() + 15000;
        while (waiting.isShowWaiting() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(waiting.isShowWaiting());
        return controller;
    }

    @Test
    public void theClassPlaysInThePortraitPage() throws Exception {
        ActivityController<LivePullActivity> controller = openUntilPlaying();
        LivePullActivity activity = controller.get();
        // The player view is the first child added to player_frame.
        LivePlayerView player = (LivePlayerView) ((ViewGroup) activity.findViewById(R.id.player_frame)).getChildAt(0);
        assertEquals(VIDEO_URL, player.getCurrentUrl());
        assertTrue(player.isPlayerPlaying());
        // The portrait page pager is visible only for portrait pushes; the landscape test expects
        // it gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewpager_ui_show).getVisibility());
        assertEquals("Algebra", ((TextView) activity.findViewById(R.id.live_info_name)).getText().toString());
        // the chat input opens over the bar: its words show on a panel of another colour than theirs
        activity.findViewById(R.id.live_bottom_comment).performClick();
        View input = activity.findViewById(R.id.live_bottom_input);
        assertTrue(input.isShown());
        assertTrue(input.getBackground() instanceof ColorDrawable);
        assertNotEquals(((ColorDrawable) input.getBackground()).getColor(),
                ((EditText) input.findViewById(R.id.live_input_edit)).getCurrentTextColor());
        // Driving the activity to destroyed runs its teardown before the next test shares the same
        // singletons.
        controller.pause().stop().destroy();
    }

    @Test
    public void aLandscapePushPlaysUnderItsOverlay() throws Exception {
        // Registering JOIN again with 1 makes the room answer a landscape push for this test only.
        server.answer(JOIN, joinAnswer(1));
        ActivityController<LivePullActivity> controller = openUntilPlaying();
        LivePullActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager_ui_show).getVisibility());
        // For a landscape push the overlay and landscape frame carry the class name in place of
        // the portrait page.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_overlay).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.landscape_frame).getVisibility());
        assertEquals("Algebra", ((TextView) activity.findViewById(R.id.live_overlay_name)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aViewerWhoRegisteredRenamesHimselfFromTheSettingsMenu() throws Exception {
        // Marked as registered before the activity opens, so the settings menu's first item is the
        // personal settings entry.
        LiveInfoManager.getInstance().getLiveUser().setFromRegister(true);
        ActivityController<LivePullActivity> controller = openUntilPlaying();
        controller.get().findViewById(R.id.live_bottom_setting).performClick();
        // The settings menu is a PopupWindow; Robolectric keeps the latest one on the application
        // shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.menu_text_item_list);
        assertEquals(controller.get().getString(R.string.live_base_personalSetting), ((TextView) items.getAdapter().getView(0, null, items)).getText().toString());
        // Clicking position 0 opens the profile page, which is checked through the next started
        // activity's Intent.
        items.performItemClick(null, 0, 0);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The profile activity is built from that Intent, so it receives exactly the extras the
        // live page sent.
        LiveProfileActivity profile = Robolectric.buildActivity(LiveProfileActivity.class, intent).setup().get();
        EditText name = profile.findViewById(R.id.et_profile_name);
        assertEquals("Ann", name.getText().toString());
        // Spaces around the name are trimmed on save, so " Anna " is stored as "Anna".
        name.setText(" Anna ");
        profile.findViewById(R.id.tv_profile_save).performClick();
        assertTrue(profile.isFinishing());
        // Saving updates the shared current user directly, so the new name is visible without any
        // server call.
        assertEquals("Anna", LiveInfoManager.getInstance().getLiveUser().getUserName());
        controller.pause().stop().destroy();
    }

    @Test
    public void theHostsSignInIsAnsweredFromItsCard() throws Exception {
        ActivityController<LivePullActivity> controller = openUntilPlaying();
        LivePullActivity activity = controller.get();
        // The command is posted straight on the default EventBus, so the card appears without the
        // chat connection.
        EventBus.getDefault().post(new LiveCommandEvent(new LiveCommandBean("n-1", 0, "", "")));
        shadowOf(Looper.getMainLooper()).idle();
        View card = activity.findViewById(R.id.view_cmd_sign);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(activity.getString(R.string.live_pull_commandMsg_signIn), ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        TextView button = card.findViewById(R.id.tv_submit);
        assertEquals(activity.getString(R.string.live_pull_commandBtn_signIn), button.getText().toString());
        // The click sends the sign-in to the server; the loop waits until the success toast text
        // appears, for up to 15 seconds.
        button.performClick();
        String signed = activity.getString(R.string.live_pull_msg_signSuccess);
        long end = System.currentTimeMillis() + 15000;
        while (!signed.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(signed, ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
