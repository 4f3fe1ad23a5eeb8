/*
 * Runs Utils_Common.refreshToken against a local server whose mobilelogin answer is
 * {"isExpire":0}. It then checks three things: the started screen is AC_LicenseExpired, the posted
 * request carries the stored user id and token, and back on that screen finishes it with nothing
 * further started and no screen left in the app manager. setUp redirects the updateToken address
 * to the server and stores a signed-in user; tearDown clears the sign-in and puts the old address
 * back.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.log.AppManager;
import com.zenletix.OldAddresses;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.util.Utils_Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * When the sign-in of a user whose token is older than ninety minutes is renewed and the server says
 * the organisation's licence has expired, the licence screen says so and leads nowhere: back closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AC_LicenseExpiredTest {
    private LocalServer server;
    private String oldUrl;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("users/mobilelogin", 200, "{\"isExpire\":0}");
        // point returns the previous value, which oldUrl keeps so tearDown can restore it. The new
        // address is the server's base plus the answered path, so the renewal request reaches the
        // server.
        oldUrl = OldAddresses.point(Urls.class, "updateToken", ConstantsData.DEFAULT_BASE_API + "users/mobilelogin");
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        sp.putBoolean("ISLOGIN", true);
        sp.putString("USERID", "u1");
        sp.putString("TOKEN", "t1");
        // Sets the token's time 91 minutes back: 91 * 60 * 1000 = 5,460,000 ms. That is one minute
        // past the ninety-minute limit, so refreshToken takes the renewal path.
        sp.putLong("TOKENPASSTIME", System.currentTimeMillis() - 91 * 60 * 1000);
    }

    @After
    public void tearDown() throws Exception {
        OldMain.reset();
        OldAddresses.point(Urls.class, "updateToken", oldUrl);
        server.stop();
    }

    @Test
    public void anExpiredLicenceShowsItsScreenAndBackClosesTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // refreshToken gets the application, not an activity, so the started screen is read from
        // the application's shadow.
        Utils_Common.refreshToken(app);
        assertTrue("the licence screen opens", LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AC_LicenseExpired.class.getName(), next.getComponent().getClassName());
        // Other requests may reach the server as well, so the mobilelogin one is picked out by its
        // method and path prefix.
        String request = server.requests.stream().filter(r -> r.startsWith("POST users/mobilelogin")).findFirst().get();
        assertTrue(request, request.contains("u1") && request.contains("t1"));

        // The screen is built from the captured Intent, just as the system would start it.
        AC_LicenseExpired expired = Robolectric.buildActivity(AC_LicenseExpired.class, next).setup().get();
        // The message is read as the first child of the content root, where the screen places its
        // own view.
        TextView message = (TextView) ((ViewGroup) expired.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.license_expired_msg), message.getText().toString());
        expired.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(expired.isFinishing());
        assertNull("nothing opens past it", shadowOf(expired).getNextStartedActivity());
        assertNull("the app's screens are closed", AppManager.getAppManager().currentActivity());
    }
}
