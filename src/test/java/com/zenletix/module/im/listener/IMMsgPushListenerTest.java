/*
 * Checks that a sign-in push delivered to IMMsgPushListener while NewMainActivity is running posts
 * a sign-in to the server and opens the tip screen with the points. setUp answers the info and
 * sign calls, marks the welcome step done, saves a user with orgId o1 and userId u1, stores a
 * one-entry bottom toolbar and makes this app the only foreground process. The test builds the
 * main screen, feeds the listener a received text message and awaits the request and the started
 * tip activity.
 */
package com.zenletix.module.im.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.im.SignInManager;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.my.activity.SignInTipActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The daily sign-in push that reaches the app while its main screen is up signs the user in on
 * the server and shows the points it gave.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMsgPushListenerTest {
    private LocalServer server;
    /**
     * Kept in a field so tearDown can close its lifecycle even if an assertion fails.
     */
    private ActivityController<NewMainActivity> main;

    @Before
    public void setUp() throws Exception {
        // yundouCount 5 is what reaches the tip as extra_yun_dou.
        server = new LocalServer().answer("my/info/item", 200, "[]").answer("user/sign/", 200, "{\"yundouCount\":5}");
        ConstantsData.isWelcomeInited = true;
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        LocalDataTool.getInstance().putString("bottom_toolbar", "[{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\"}]");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // The process list holds only this app, marked foreground, so any check of running
        // processes finds the app in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // SignInManager is initialised with the application before any push arrives.
        SignInManager.getInstance().init(app); // as the app start's InitService does
    }

    @After
    public void tearDown() {
        // main is null if building it failed, so the guard keeps tearDown from throwing and hiding
        // the first error.
        if (main != null) main.pause().stop().destroy();
        // The saved user is cleared so later tests do not start logged in.
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void theSignInPushSignsInAndShowsThePoints() throws Exception {
        main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup();
        EMMessage push = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        push.addBody(new EMTextMessageBody("Sign in today"));
        push.setAttribute("yxt_msg_type", 52);

        new IMMsgPushListener().onReceive(Collections.singletonList(push));

        // The sign path is made from the saved orgId and then userId, which gives
        // "user/sign/o1/u1".
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST user/sign/o1/u1"))));
        // The tip is started from the main activity, so its shadow is the one polled.
        assertTrue(LocalServer.await(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        Intent tip = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SignInTipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(5, tip.getIntExtra("extra_yun_dou", 0));
    }
}
