/*
 * Tests the settings screen built on its own: the rows it lists, where the new-message row leads,
 * and sign-out. The IM library gets the application context in setUp before any screen is built.
 * The sign-out test also saves a signed-in user and an answer for the logout route. Sign-out is
 * checked from outside: the stored login state turns false, a PUT reaches the server, the welcome
 * screen is started and the settings screen finishes.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.welcome.activity.WelcomeActivity;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen, as the my tab opens it: its rows, and the new-message row opens the message
 * settings; Sign out tells the server and starts the app anew, signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication()); // as the app start does for the IM library
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rowsShowAndNewMessageRowOpensMessageSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No user is saved here, so the screen is built in the signed-out state.
        MySettingActivity activity = Robolectric.buildActivity(MySettingActivity.class, new Intent(app, MySettingActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.setting_recyclerview);
        assertEquals(7, list.getAdapter().getItemCount()); // no language row for a one-language organisation
        assertEquals(app.getString(R.string.mine_feedback),
                ((TextView) row(list, 0).findViewById(R.id.setting_item_key)).getText().toString());
        // Rows are laid out in the 1920-high area of row; 1920 / 7 is about 274, so each row must
        // be at most 274 px for all seven to fit.
        int height = row(list, 0).getHeight();
        assertTrue(height + " of 1920", height > 0 && height * 7 < 1920); // each row is as tall as its words, all seven are seen

        row(list, 4).performClick(); // "new message" (code 6)
        // The click must start a screen straight away; the next started intent is read and
        // consumed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessageSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signOutTellsTheServerAndStartsTheAppAgainSignedOut() throws Exception {
        server.answer("im/logout", 200, "{}");
        // The saved user gives sign-out a session to end; isLogined turning false below shows it
        // was cleared.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        Application app = RuntimeEnvironment.getApplication();
        MySettingActivity activity = Robolectric.buildActivity(MySettingActivity.class, new Intent(app, MySettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife's click guard lets clicks through

        activity.findViewById(R.id.setting_exit_layout).performClick();
        // The login state changes only after the logout round trip, so it is awaited rather than
        // read at once.
        assertTrue(server.requests.toString(), LocalServer.await(() -> !LocalDataTool.getInstance().isLogined()));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("PUT im/logout")));
        // The next started activity is the welcome screen, the app started anew.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The list laid out on a phone-sized area, then the row at pos. */
    static View row(RecyclerView list, int pos) {
        // Scrolling first puts the wanted row among the children the next layout creates; the
        // forced layout at 1080 by 1920 binds it before the lookup.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
