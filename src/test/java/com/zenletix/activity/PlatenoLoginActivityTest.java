/*
 * Drives the partner org's sign-in from the welcome screen, through the partner web page, to the
 * main screen, against a local server that answers the user-sync call. setUp points the API host
 * at the default base, sets the partner's org code, and marks the user signed out with no guide,
 * so the welcome screen routes to the partner sign-in. tearDown puts each of these back and stops
 * the server. The tests hand the page's redirect straight to the web view client, then poll for
 * the stored user or for the closed dialog.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zenletix.OldAddresses;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The partner organisation's build signs in on the partner's own page: when that page hands back
 * its two sign-in values, the server makes the user's account, which is kept, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LastWebView.class)
public class PlatenoLoginActivityTest {
    private LocalServer server;
    private String oldHost;
    private String oldCode;

    @Before
    public void setUp() throws Exception {
        // The canned body carries the user id, token and org id that the app stores. The first
        // test polls for this userId.
        server = new LocalServer().answer("users/platenosyncuser", 200, "{\"userId\":\"u5\",\"token\":\"t5\",\"orgId\":\"o5\"}");
        // The previous host returned here is kept and restored in tearDown, so later tests start
        // from the same value.
        oldHost = OldAddresses.point(Urls.class, "BaseHostUrl", ConstantsData.DEFAULT_BASE_API);
        // This is read before the org code is overwritten, so tearDown can put it back.
        oldCode = ZenletixDbUtils.getInstance().getLocalOrgCode();
        ZenletixDbUtils.getInstance().getBean().setOrgCode("plateno");
        Utils_SharedPreferences.getInstance().putBoolean("ISLOGIN", false);
        Utils_SharedPreferences.getInstance().putBoolean("isNeedShowGuide", false);
    }

    @After
    public void tearDown() throws Exception {
        OldMain.reset();
        ZenletixDbUtils.getInstance().getBean().setOrgCode(oldCode);
        OldAddresses.point(Urls.class, "BaseHostUrl", oldHost);
        server.stop();
    }

    @Test
    public void thePartnersPageSignsTheUserIn() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen moves on after its own delay, so the test polls until it finishes
        // before it reads the next intent.
        assertTrue(LocalServer.await(welcome::isFinishing));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PlatenoLoginActivity.class.getName(), next.getComponent().getClassName());
        PlatenoLoginActivity login = Robolectric.buildActivity(PlatenoLoginActivity.class, next).setup().get();

        // Passing the redirect URL to the client's shouldOverrideUrlLoading imitates the partner
        // page navigating back with its two sign-in values in the query.
        shadowOf(login.getWebView()).getWebViewClient().shouldOverrideUrlLoading(login.getWebView(),
                "http://learning.partner.example/customization/botaoauthorize?SignVar1=a%2Bb&SignVar2=c1");
        assertTrue("the account is made and kept", LocalServer.await(() -> "u5".equals(Utils_SharedPreferences.getInstance().getString("USERID"))));
        String request = server.requests.stream().filter(r -> r.startsWith("POST users/platenosyncuser")).findFirst().get();
        // The first value arrives encoded as a%2Bb. The posted body must hold it decoded as a+b,
        // so the screen has to decode the query before it posts. The body keys are spelled
        // siginVar, unlike the query's SignVar.
        assertTrue(request, request.contains("\"siginVar1\":\"a+b\"") && request.contains("\"siginVar2\":\"c1\""));

        // The check for the main screen comes only after finishLoading, so the screen is expected
        // to open it once the page has finished loading.
        LastWebView.finishLoading();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSignInLeavesThePartnersPageUsable() throws Exception {
        // This overrides the route for this test only, so the sync call fails with a server error.
        server.answer("users/platenosyncuser", 500, "{\"error\":{\"key\":\"apis.server.error\"}}");
        PlatenoLoginActivity login = Robolectric.buildActivity(PlatenoLoginActivity.class).setup().get();
        shadowOf(login.getWebView()).getWebViewClient().shouldOverrideUrlLoading(login.getWebView(),
                "http://learning.partner.example/customization/botaoauthorize?SignVar1=a1&SignVar2=c1");
        // Both conditions are needed. With an empty request list, a closed dialog could simply
        // mean the call had not started yet.
        assertTrue("the loading dialog is closed", LocalServer.await(() -> !server.requests.isEmpty() && !login.getLoadingDialog().isShowing()));
    }
}
