/*
 * Drives the app's start against a local test server. A sign-in saved in preferences is sent to
 * "user/login" when the welcome screen starts, and the answered token becomes the global sign-in.
 * Once the welcome screen has started the home, the test builds that home itself; the home asks
 * "work/commend" for the square's list and shows the first work. The test then checks the list
 * item's layout and the three tab labels, and it checks that tab clicks and paging move each
 * other. Native graphics mode gives views real sizes and positions, which the layout checks need.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zenletix.module.ScreenPicture;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The xuanke start: a saved sign-in is renewed with the service, and with the permissions granted the home opens on
 * the square, which lists the recommended works; its tabs and its pages follow one another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    /**
     * Answers the three service paths with fixed JSON and lets the test read the request made to a
     * path through next(path); it is stopped after every test.
     */
    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("user/login", "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"result\":{\"id\":\"u8\",\"token\":\"tok-8\"}}}")
                .answer("work/commend", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":[{\"id\":\"w1\",\"title\":\"Greeting guests\","
                        + "\"workType\":\"004\",\"readCnt\":\"12\",\"praiseCnt\":\"3\",\"workUrl\":\"http://127.0.0.1:1/w1\"}],\"totalPages\":1}}}")
                .answer("work/hot", "{\"status\":\"200\",\"data\":{\"result\":{\"content\":[{\"id\":\"w2\",\"title\":\"Top of the week\","
                        + "\"workType\":\"004\",\"readCnt\":\"90\",\"praiseCnt\":\"40\",\"workUrl\":\"http://127.0.0.1:1/w2\"}],\"totalPages\":1}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void renewsTheSavedSignInAndOpensTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The login request carries the saved name as "userName=13800000000", so these keys must
        // match what the welcome screen reads. commit() writes at once, before the screen is
        // built.
        app.getSharedPreferences(WelcomeActivity.SP_LOGIN, Context.MODE_PRIVATE).edit()
                .putString("username", "13800000000").putString("password", "secret").commit();
        // Grants the permissions before the screen is built, so the welcome screen can go on to
        // the home without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // next returns null if no login request came, which the assertion reports.
        String login = server.next("user/login");
        assertNotNull("the saved sign-in went to the service", login);
        assertTrue(login, login.contains("userName=13800000000"));
        // The login answer arrives asynchronously, so the test waits until AppContext.loginBean is
        // set before it reads the token "tok-8" from it.
        XuankeTestServer.waitFor(() -> AppContext.loginBean != null);
        assertEquals("tok-8", AppContext.loginBean.getData().getResult().getToken());

        // Advances the main looper's clock by five seconds, so posted and delayed work runs before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the home was opened", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric does not launch the started activity, so the test builds MainActivity from
        // the same intent.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String commend = server.next("work/commend");
        assertNotNull("the square asked for the recommended works", commend);
        RecyclerView works = home.findViewById(R.id.data);
        XuankeTestServer.waitFor(() -> works.getChildCount() > 0);
        assertEquals("Greeting guests", ((TextView) works.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The read and like counts sit side by side in one line under the title.
        XuankeTestServer.idleFor(100);
        // The first item's three views are compared by their window positions. The read count must
        // start at or below the bottom of the title, the read and like counts must share a top,
        // and the like count must start at or right of the read count's end. For example, a title
        // at y 20 that is 40 high needs the read count at y 60 or more.
        TextView title = works.getChildAt(0).findViewById(R.id.title);
        TextView reads = works.getChildAt(0).findViewById(R.id.title1);
        TextView likes = works.getChildAt(0).findViewById(R.id.title3);
        int[] t = new int[2];
        int[] r = new int[2];
        int[] l = new int[2];
        title.getLocationInWindow(t);
        reads.getLocationInWindow(r);
        likes.getLocationInWindow(l);
        assertTrue(r[1] >= t[1] + title.getHeight());
        assertEquals(r[1], l[1]);
        assertTrue(l[0] >= r[0] + reads.getWidth());
        // Passes the laid-out home to ScreenPicture.save under a fixed name; the hottest tab is
        // saved the same way below.
        ScreenPicture.save(home, "xuanke_sdk_square");

        RadioButton hottest = home.findViewById(R.id.square_rb2);
        RadioButton copyright = home.findViewById(R.id.square_rb3);
        assertEquals("Recommended", ((RadioButton) home.findViewById(R.id.square_rb1)).getText().toString());
        assertEquals("Hottest", hottest.getText().toString());
        assertEquals("Copyright works", copyright.getText().toString());
        ViewPager pages = home.findViewById(R.id.square_viewpager);
        // Clicking the second tab must turn the pager to page 1, which then requests "work/hot".
        // The later setCurrentItem(2) checks the other direction: paging checks the third tab.
        hottest.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertNotNull("the hottest page asked for its works", server.next("work/hot"));
        XuankeTestServer.idleFor(500);
        ScreenPicture.save(home, "xuanke_sdk_square_hottest");
        pages.setCurrentItem(2);
        assertTrue("paging chose the copyright tab", copyright.isChecked());
    }
}
