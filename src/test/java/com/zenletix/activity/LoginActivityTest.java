/*
 * Starts LoginActivity with the web address redirected, checks the sign-in page it loads, then
 * plays the page's yxtapp bridge calls. user_reg arrives through the WebViewClient and user_login
 * through the chrome client's prompt. Afterwards the shared preferences must hold the user, and
 * the main screen must be started. Setup swaps Urls.Base_Agent_Url and tearDown puts the old value
 * back.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zalterix.base.frame.constants.ConstantsData;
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
import org.robolectric.shadows.ShadowWebView;

/**
 * The older sign-in screen: it opens the web app's sign-in page from the server; when the page
 * reports the signed-in user, the user is kept and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LocalServer server;
    private String oldUrl;
    private String web;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        web = ConstantsData.DEFAULT_BASE_API.replace("/v1/", "/web/");
        // point returns the previous value, which is kept so tearDown can restore it for later
        // tests.
        oldUrl = OldAddresses.point(Urls.class, "Base_Agent_Url", web);
    }

    @After
    public void tearDown() throws Exception {
        OldAddresses.point(Urls.class, "Base_Agent_Url", oldUrl);
        server.stop();
    }

    @Test
    public void theSignInPageSignsTheUserInAndOpensTheMainScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ShadowWebView page = shadowOf(activity.webView);
        // The sign-in page is the redirected address with #/login appended.
        assertEquals(web + "#/login", page.getLastLoadedUrl());

        String param = "{\"username\":\"ann\",\"token\":\"t1\",\"userId\":\"u1\",\"orgId\":\"o1\",\"isMobileValidated\":1}";
        page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "yxtapp:ntv_util:user_reg?param=" + param);
        // The prompt result's receiver does nothing; only the app's handling of the message
        // matters.
        page.getWebChromeClient().onJsPrompt(activity.webView, "yxtapp:ntv_util:user_login?param=" + param, "", "",
                new JsPromptResult(r -> { }));

        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        assertEquals("u1", sp.getString("USERID"));
        assertTrue(sp.getBoolean("is_entered"));
        // After user_login the user counts as entered, and MainActivity is the next started
        // activity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSignedInUserIsKeptWithoutThePassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ShadowWebView page = shadowOf(activity.webView);

        // The same user as above plus a password field, passed only through user_reg.
        String param = "{\"username\":\"ann\",\"password\":\"pw-1\",\"token\":\"t1\",\"userId\":\"u1\",\"orgId\":\"o1\",\"isMobileValidated\":1}";
        page.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "yxtapp:ntv_util:user_reg?param=" + param);

        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        assertEquals("ann", sp.getString("USERNAME"));
        assertEquals("t1", sp.getString("TOKEN"));
        // The name and token are kept, but PASSWORD reads back empty.
        assertEquals("", sp.getString("PASSWORD"));
    }
}
