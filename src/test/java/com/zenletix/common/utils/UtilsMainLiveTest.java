/*
 * Drives UtilsMain.openLive from a live Robolectric activity twice, first with the user table
 * cleared and then after a user is stored, and reads what the live library was given through
 * LiveInfoManager's singleton. setUp has to wire the app context, preferences and database before
 * any call. It then clears the stored user, so each run begins with nobody signed in.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A live room opens for the signed-in user: the live library gets the room, its password and
 * who watches, and its screen opens. Nobody signed in: nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsMainLiveTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        // The database helper is a singleton, so it is cleared here; that way the first openLive
        // call sees no stored user.
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    @Test
    public void opensTheRoomForTheSignedInUserOnly() {
        // setup() takes the activity through create, start and resume, and its shadow records
        // every intent it starts.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UtilsMain.openLive(screen, "room-8", "pw");
        // getNextStartedActivity returns null when no intent was started, which is how nothing
        // opening is checked.
        assertNull("nobody signed in", shadowOf(screen).getNextStartedActivity());

        UserDB user = new UserDB();
        user.setUserId("u1");
        user.setToken("tok1");
        user.setCnName("Ada");
        // The permission bean and its empty set are filled in before saving, so the stored user
        // carries permission data rather than null.
        user.setUserPermission(new UserDB.UserPermissionBean());
        user.getUserPermission().setPermissionSets("");
        ZenletixDbUtils.getInstance().updateUser(user);

        UtilsMain.openLive(screen, "room-8", "pw");
        // Reading the next started intent also takes it off the shadow's queue.
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertNotNull(live);
        // The room id and password passed to openLive end up in LiveInfoManager's room, and the
        // stored user's id and cnName end up in its user.
        assertEquals("room-8", LiveInfoManager.getInstance().getLiveRoom().getRoomId());
        assertEquals("pw", LiveInfoManager.getInstance().getLiveRoom().getPlayPwd());
        assertEquals("u1", LiveInfoManager.getInstance().getLiveUser().getUserId());
        assertEquals("Ada", LiveInfoManager.getInstance().getLiveUser().getUserName());
    }
}
