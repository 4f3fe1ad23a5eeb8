/*
 * Walks the trial path from the guide's try-now button to the main screen, against a local server
 * that answers the captcha and trial-user calls. The test types a phone number, asks for a code,
 * types the code and submits. It then checks the captured requests, the stored user id and
 * signed-in flag, the page loaded into the last web view, and the next screen. setUp and tearDown
 * swap the API host and restore it.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zenletix.OldAddresses;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Trying the product from the first-run guide: the visitor's phone gets a code, and with it the
 * server makes a trial account; the account is kept, the web app is told, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LastWebView.class)
public class ProductTasteActivityTest {
    /**
     * This is the captcha call's route for the number typed in the test. It embeds that number, so
     * changing the number in the test means changing it here too.
     */
    private static final String ORG = "orgs/37018457-0fd7-402a-b34a-5ef7af3e6a24/captchas/13800138000";
    private LocalServer server;
    private String oldHost;

    @Before
    public void setUp() throws Exception {
        // The captcha answer has an empty body. The trial-user answer carries the ids and name
        // that the app stores.
        server = new LocalServer().answer(ORG, 200, "{}")
                .answer("tuser", 200, "{\"userId\":\"u7\",\"token\":\"t7\",\"orgId\":\"o7\",\"fullName\":\"Visitor\"}");
        oldHost = OldAddresses.point(Urls.class, "BaseHostUrl", ConstantsData.DEFAULT_BASE_API);
        // The later check that ISLOGIN is true only means something if the flag starts out false.
        Utils_SharedPreferences.getInstance().putBoolean("ISLOGIN", false);
    }

    @After
    public void tearDown() throws Exception {
        OldMain.reset();
        OldAddresses.point(Urls.class, "BaseHostUrl", oldHost);
        server.stop();
    }

    @Test
    public void theVisitorGetsACodeAndTheTrialAccountOpensTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The click only records the trial screen's intent, so the test builds that screen itself
        // from the intent.
        splash.findViewById(R.id.tv_experience_now).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ProductTasteActivity taste = Robolectric.buildActivity(ProductTasteActivity.class, next).setup().get();

        ((EditText) taste.findViewById(R.id.et_taste_phone)).setText("13800138000");
        taste.findViewById(R.id.bt_get_taste_phone_code).performClick();
        // The match is on the start of the request line, so it must be a GET to this route
        // carrying the type parameter with value 4.
        assertTrue("the code is sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET " + ORG + "?type=4"))));

        ((EditText) taste.findViewById(R.id.et_taste_phone_code)).setText("4321");
        taste.findViewById(R.id.tv_taste).performClick();
        // Polling on the stored user id waits until the trial-user answer has been saved, which
        // happens off the test's thread.
        assertTrue("the trial account is asked for", LocalServer.await(() -> "u7".equals(Utils_SharedPreferences.getInstance().getString("USERID"))));
        String request = server.requests.stream().filter(r -> r.startsWith("POST tuser")).findFirst().get();
        assertTrue(request, request.contains("\"phoneNum\":\"13800138000\"") && request.contains("\"verifyCode\":\"4321\""));
        assertTrue(Utils_SharedPreferences.getInstance().getBoolean("ISLOGIN"));

        // Before the main screen opens, the flow loads the web app's local-storage route in a web
        // view. That load is how the web app is told about the account.
        assertEquals(Urls.Base_Agent_Url + "#/appwritelocalstorage", shadowOf(LastWebView.last).getLastLoadedUrl());
        LastWebView.finishLoading();
        // The main screen is looked for only after finishLoading, and the trial screen must finish
        // along with it.
        assertEquals(MainActivity.class.getName(), shadowOf(taste).getNextStartedActivity().getComponent().getClassName());
        assertTrue(taste.isFinishing());
    }
}
