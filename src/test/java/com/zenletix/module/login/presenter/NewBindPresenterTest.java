/*
 * Tests the presenter behind the bind and password screen against a local HTTP stub. Every view
 * callback it makes is written into one string, so the tests compare the calls and their arguments
 * as plain text. Each test gets a fresh server and Alert, and the server is stopped afterwards.
 */
package com.zenletix.module.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.alert.Alert;
import com.zenletix.module.LocalServer;
import com.zenletix.module.login.view.INewBindView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bind/password screen's presenter: reads the org's password rules, refuses a new password equal to the old. */
@RunWith(RobolectricTestRunner.class)
public class NewBindPresenterTest {
    private LocalServer server;
    /**
     * An empty builder means the view was never called back.
     */
    private final StringBuilder calls = new StringBuilder();

    /**
     * Only the two callbacks under test record anything; the code and bind callbacks are left
     * empty.
     */
    private final INewBindView view = new INewBindView() {
        @Override public void safeConfig(int maxPwdLength, String safeSet) { calls.append("safe ").append(maxPwdLength).append(' ').append(safeSet); }
        @Override public void changedPassword(boolean res) { calls.append("changed ").append(res); }
        @Override public void getPhoneImageCodeSuccess(String code) { }
        @Override public void getPhoneCodeFinish(boolean isSuccess, JSONObject response, boolean isTest) { }
        @Override public void bindFinish(boolean isSuccess, String phone) { }
        @Override public void getEmailPicCodeSuccess(String code) { }
        @Override public void getEmailCodeFinish(boolean isSuccess, JSONObject response, boolean isTest) { }
        @Override public void bindEmailFinish(boolean isSuccess, String email) { }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        Alert.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void readsThePasswordRulesOfTheOrg() throws Exception {
        // The answer gives a maximum length of 16 and the safe set "2". The expected text "safe 16
        // 2" shows that the presenter passes the length first and the set unchanged.
        server.answer("orgs/safe/config/", 200, "{\"userAndPasswordSafeSet\":\"2\",\"maxPasswordLength\":16}");
        new NewBindPresenter(RuntimeEnvironment.getApplication(), view).getSafeconfig();
        // The request completes asynchronously, so the test waits for the first callback before
        // comparing the text.
        assertTrue(LocalServer.await(() -> calls.length() > 0));
        assertEquals("safe 16 2", calls.toString());
    }

    @Test
    public void newPasswordEqualToTheOldIsNotSent() throws Exception {
        // All three passwords are equal, which is the case the presenter must turn away before any
        // request is made.
        new NewBindPresenter(RuntimeEnvironment.getApplication(), view).changePwd("abc123", "abc123", "abc123");
        // No answer is registered for this path. The short settle gives a request time to reach
        // the server before the test checks that none did and that the view heard nothing.
        LocalServer.settle(300);
        assertTrue(server.requests.isEmpty());
        assertEquals("", calls.toString());
    }
}
