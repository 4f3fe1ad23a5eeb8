/*
 * Shared set-up for the community screen tests. start prepares the app and points its three server
 * base addresses at a LocalServer, and open builds the community page activity. ask plays the
 * page's script requesting a native screen, and next pulls the resulting intent off the app's
 * queue. Tests call start before open, and ask on an opened page before next.
 */
package com.zalterix.community.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.community.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.LocalServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.net.URLEncoder;

/**
 * What the community screen tests share: the app's start as far as the module needs it, its
 * servers on this machine, the community page, and the page asking the app for a native screen.
 */
final class CommunityPage {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private CommunityPage() {
    }

    /** The app's start for the module; its servers are the given local one. */
    static Application start(LocalServer server) {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Utils gets the shared preferences held by Utils_SharedPreferences, and "org1" becomes
        // the organisation code, which shows up in request paths such as
        // "common//org1/community/posts".
        Utils.setSharedPreferences(Utils_SharedPreferences.getInstance().getSharedPreferences());
        Utils_SharedPreferences.getInstance().putString("ORGCODE", "org1");
        // These static fields stay set after the call; nothing here restores them. Each base ends
        // in a slash, so a call under the API base reaches the local server at "/v1/...".
        ConstantsData.DEFAULT_BASE_API = server.url() + "v1/";
        ConstantsData.DEFAULT_COMMON_URL = server.url() + "common/";
        ConstantsData.DEFAULT_IM = server.url() + "im/";
        return app;
    }

    /** The community page on that address. */
    static MainCommunityActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCommunityActivity.class).putExtra("ntvUrl", url);
        return Robolectric.buildActivity(MainCommunityActivity.class, intent).setup().get();
    }

    /** The page's script asks the app to open something native (its "open_native" prompt). */
    static void ask(BaseWebViewActivity page, String param) throws Exception {
        // The prompt text is a fixed prefix followed by the URL-encoded JSON {"param": param,
        // "CBTagName": ""}, where param is itself a JSON string.
        String message = "yxtapp:ntv_util:open_native:" + URLEncoder.encode(
                new JSONObject().put("param", param).put("CBTagName", "").toString(), "UTF-8");
        WebView view = (WebView) page.getmWebView().getView();
        // Calling the chrome client's onJsPrompt directly plays the part of the page script's
        // prompt call. Idling the main looper afterwards runs whatever the handler posted, such as
        // starting a screen.
        shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(), message, "", ShadowJsPromptResult.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started in the app of that class; screens started before it are passed over. */
    static Intent next(Class<?> screen) {
        Intent intent;
        // Each call removes an intent from the app's queue, so non-matching intents before the
        // match are dropped for good. Intents with no component are skipped, and null means the
        // queue ran out.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
