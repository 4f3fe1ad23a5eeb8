/*
 * Builds the birthday card activity from an empty intent and checks three things: the name and
 * wish texts, that the shop entry starts the web container on the points mall, and that a tap on
 * the root closes the card. Setup stores a signed-in user row through the shared DB helper before
 * any activity is built, because the asserted texts must match that row. Teardown clears the row
 * and stops the local server, so later tests in the same process do not inherit a signed-in user.
 */
package com.zenletix.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older "my" page's birthday card (started as its code starts it; the page that opens it is
 * never made): it wishes the user by name from the organisation, the shop entry opens the points
 * mall, and a tap outside the card closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayShareActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        UserDB user = new UserDB();
        user.setUserId("u1");
        user.setToken("t1");
        user.setCnName("Ada Li");
        user.setOrgName("North Store");
        // Gives the stored user a non-null permission bean whose permission set is the empty
        // string.
        user.setUserPermission(new UserDB.UserPermissionBean());
        user.getUserPermission().setPermissionSets("");
        // Persisted through the singleton DB helper, so the activity built later reads this same
        // user.
        ZenletixDbUtils.getInstance().updateUser(user);
    }

    @After
    public void tearDown() {
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void theCardWishesTheUserAndItsShopOpensTheMall() {
        BirthdayShareActivity card = Robolectric.buildActivity(BirthdayShareActivity.class, new Intent()).setup().get();
        // Drains queued main-looper work, so any view updates posted during creation have run
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ada Li", ((TextView) card.findViewById(R.id.birthday_user_name)).getText().toString());
        // The wish is the formatted string resource with the organisation name as its argument, so
        // the test holds in any locale.
        assertEquals(card.getString(R.string.birthday_wish_from, "North Store"), ((TextView) card.findViewById(R.id.birthday_who_to_user)).getText().toString());

        card.findViewById(R.id.birthday_enter_shop).performClick();
        // getNextStartedActivity consumes the recorded intent, so it can only be read once.
        Intent mall = shadowOf(card).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(card.getString(R.string.mine_pointmall), mall.getStringExtra("title"));
        // Only the URL's tail is compared, which keeps the check independent of the base host; the
        // full URL is the failure message.
        assertTrue(mall.getStringExtra("url"), mall.getStringExtra("url").endsWith("y/apps/mall/#/"));

        shadowOf(Looper.getMainLooper()).idle(); // a moment passes between taps
        // A click on the root view stands for a tap outside the card; the looper is drained after
        // it so a posted finish has run before isFinishing is checked.
        card.findViewById(R.id.birthday_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isFinishing());
    }
}
