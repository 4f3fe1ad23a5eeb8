/*
 * Checks the database helper's user storage: updateUser saves the signed-in user, after which the
 * token, organisation code, login state, stored user id and permissions all reflect it, and
 * setToken changes the stored row instead of adding one. setUp primes the app manager and
 * preferences, opens the database and clears any stored user, so each test starts logged out with
 * no user rows.
 */
package com.zalterix.base.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.log.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenletixDbUtilsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // Clearing here keeps one test's user out of the next, which the one-row count check
        // depends on.
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    /**
     * Admin set to 1 and a permission string with two comma-separated entries, both read back by
     * the tests.
     */
    private static UserDB user(String id, String token) {
        UserDB u = new UserDB();
        u.setUserId(id);
        u.setToken(token);
        u.setOrgCode("org1");
        UserDB.UserPermissionBean p = new UserDB.UserPermissionBean();
        p.setAdmin(1);
        p.setPermissionSets("a,b");
        u.setUserPermission(p);
        return u;
    }

    @Test
    public void signedInUserIsStoredAndFound() {
        ZenletixDbUtils.getInstance().updateUser(user("u1", "tok1"));

        assertEquals("tok1", ZenletixDbUtils.getInstance().getToken());
        assertEquals("org1", ZenletixDbUtils.getInstance().getOrgCode());
        assertTrue(LocalDataTool.getInstance().isLogined());
        // The user id is expected in the preferences under "userID" as well as in the database.
        assertEquals("u1", LocalDataTool.getInstance().getString("userID"));
        UserDB.UserPermissionBean p = ZenletixDbUtils.getInstance().getUser().getUserPermission();
        assertEquals(1, p.isAdmin());
        // "a,b" is expected to split on the comma into two entries.
        assertEquals(2, p.getPermissionSet().size());
    }

    @Test
    public void storingTheUserAgainUpdatesTheRowAndLogoutClearsIt() {
        ZenletixDbUtils.getInstance().updateUser(user("u1", "tok1"));
        ZenletixDbUtils.getInstance().setToken("tok2");
        assertEquals("tok2", ZenletixDbUtils.getInstance().getToken());
        // A single row after the token change shows the existing row was updated.
        assertEquals(1, ZenletixDbUtils.getInstance().query(UserDB.class).size());

        ZenletixDbUtils.getInstance().clearUserInfo();
        assertFalse(LocalDataTool.getInstance().isLogined());
    }
}
