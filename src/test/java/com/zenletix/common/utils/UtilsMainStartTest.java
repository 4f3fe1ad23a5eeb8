/*
 * Runs the app's after-sign-in steps against a JDK HttpServer on the loopback address. The server
 * answers the org's toolbar, its native-or-web list and the app version lookup, and it records
 * bodies posted to /logapi. setUp works in a fixed order: it sets up the context, preferences,
 * database and HTTP client, then starts the server and swaps ConstantsData.DEFAULT_BASE_API for
 * its port. After that it reloads the URL config and suffixes, saves a signed-in user through
 * nativeSaveUserInfo and registers with EventBus, so every request carries org-1 and the local
 * address. Answers arrive on server threads while the main looper is paused, so waitFor keeps
 * idling the looper until each outcome shows.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenletix.bean.event.EventBottomBar;
import com.privalio.ui.ImScreens;
import com.zenletix.R;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.view.UpdateAppActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * What the app does after sign-in, against a stand-in of its server on this machine: the user is
 * kept, the server domains load from the app's settings, the org's bottom bar is fetched and announced, modules the org opens as web pages are
 * told apart, and a newer app package opens the upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsMainStartTest {

    private HttpServer server;
    private String oldBaseApi;
    /**
     * Set by onBottomBar when the toolbar fetch posts its event; it stays null until something is
     * announced.
     */
    private EventBottomBar bottomBar;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The toolbar answer lists index and then my, so entry 1 of the saved toolbar info should
        // be my.
        answer("/v1/orgs/org-1/toolBar", "[{\"code\":\"index\",\"name\":\"Home\"},{\"code\":\"my\",\"name\":\"Me\"}]");
        // plans is web only while train supports both, which shows that a module counts as web
        // only when native is off.
        answer("/v1/orgs/org-1/nativeorweb", "[{\"code\":\"plans\",\"isSupportH5\":1,\"isSupportNative\":0,\"appUrl\":\"#/plans\"},"
                + "{\"code\":\"train\",\"isSupportH5\":1,\"isSupportNative\":1,\"appUrl\":\"#/train\"}]");
        // Version 7 with a forced upgrade, read back later as apkVersionNum 7 and isForcedUpgrade
        // true.
        answer("/v1/system/appVersionSearch/1", "{\"appVersionNum\":\"7\",\"appUrl\":\"http://localhost/app7.apk\",\"isForcedUpgrade\":1}");
        // The log context keeps each request body and replies 204 with a length of -1, meaning no
        // body, then closes the exchange.
        server.createContext("/logapi", ex -> {
            logs.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        oldBaseApi = ConstantsData.DEFAULT_BASE_API;
        // Set before initUrlConfig and initSuffix, which run next, so the domains and API suffixes
        // are built from the local base.
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/v1/";
        InitConfig.initUrlConfig();
        ApiSuffix.initSuffix();
        // Saving this user gives every test org-1 and token t-1, and those are what the org paths
        // answered above use.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u-1\",\"orgId\":\"org-1\",\"orgCode\":\"zen\",\"token\":\"t-1\","
                + "\"userName\":\"ada\",\"userPermission\":{\"isAdmin\":0,\"permissionSet\":[\"a\",\"b\"]}}"));
        // EventBus finds onBottomBar because it is public and annotated with @Subscribe.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onBottomBar(EventBottomBar event) {
        bottomBar = event;
    }

    private final java.util.List<String> logs = new java.util.concurrent.CopyOnWriteArrayList<>();

    private void answer(String path, String json) {
        server.createContext(path, ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // Unlike the log reply, these answers carry a JSON content type and a fixed length
            // that matches the UTF-8 bytes.
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is a process-wide singleton, so unregistering keeps it from
        // holding this test instance after the test ends.
        EventBus.getDefault().unregister(this);
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBaseApi;
        ApiSuffix.initSuffix();
    }

    @Test
    public void signInKeepsTheUserAndTheBottomBarIsFetchedAndAnnounced() throws Exception {
        assertEquals("org-1", ZenletixDbUtils.getInstance().getOrgId());
        assertEquals("t-1", ZenletixDbUtils.getInstance().getToken());

        // getBottomBar returns before the answer arrives; the event posted afterwards is what the
        // wait looks for.
        UtilsMain.getBottomBar();
        assertTrue(waitFor(() -> bottomBar != null));
        // The event announced after this fetch has isNeedRef false.
        assertFalse(bottomBar.isNeedRef());
        assertEquals("my", com.zalterix.base.frame.utils.Utils.getToolBarInfo().get(1).getCode());
    }

    @Test
    public void modulesTheOrgOpensAsWebPagesAreToldApart() throws Exception {
        // Before initSwitchNativeOrWeb has loaded the list, nothing is known, so plans does not
        // read as web.
        assertFalse(UtilsMain.isOpenH5("plans"));
        UtilsMain.initSwitchNativeOrWeb();
        assertTrue(waitFor(() -> UtilsMain.isOpenH5("plans")));
        assertEquals("http://localhost:8080/web/#/plans", UtilsMain.getH5Url("plans"));
        assertFalse("native as well", UtilsMain.isOpenH5("train"));
        // A code missing from the answer gives an empty URL rather than null.
        assertEquals("", UtilsMain.getH5Url("exams"));
    }

    @Test
    public void theUsersClusterDomainsReplaceTheLoadedOnes() throws Exception {
        // The cluster's MainWebDomain replaces the loaded one, an empty IMApiDomain leaves the
        // loaded value in place, and domainName is stored as the local domain name.
        InitConfig.initCenterUrl(new JSONObject("{\"domainName\":\"zen\",\"clusterConfig\":{\"MainWebDomain\":\"http://localhost:9090/web/\",\"IMApiDomain\":\"\"}}"));
        assertEquals("http://localhost:9090/web/", com.zalterix.base.frame.utils.ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain());
        assertEquals("kept when the cluster names none", "http://localhost:8080/im/", com.zalterix.base.frame.utils.ApiDomainUtils.getInstance().getApiDomain().getIMApiDomain());
        assertEquals("zen", ZenletixDbUtils.getInstance().getLocalDomainName());
    }

    @Test
    public void aRecommendedKnowledgesStudyIsLoggedWhenItsScreenCloses() throws Exception {
        // Points the log domain at the server's /logapi context, so the recommend log is posted
        // where the test can read it.
        com.zalterix.base.frame.utils.ApiDomainUtils.getInstance().getApiDomain()
                .setLogApiDomain("http://localhost:" + server.getAddress().getPort() + "/logapi");
        com.zenletix.common.utils.recommendlog.RecommendLogManager log = new com.zenletix.common.utils.recommendlog.RecommendLogManager();
        // onDestroy before init must send nothing, which the final size check of 1 confirms.
        log.onDestroy();
        log.init(RuntimeEnvironment.getApplication(), "v2", "", "log-9", "p-1");
        // One rightPage turn gives pageTurns 1 in the leave record that the next onDestroy sends.
        log.rightPage();
        log.onDestroy();
        assertTrue(waitFor(() -> !logs.isEmpty()));
        JSONObject sent = new JSONObject(logs.get(0));
        assertEquals("log-9", sent.getString("logId"));
        assertEquals("leave", sent.getString("action"));
        assertEquals(1, sent.getInt("pageTurns"));
        assertEquals("nothing before init", 1, logs.size());
    }

    @Test
    public void aNewerForcedPackageOpensTheUpgradeScreen() throws Exception {
        // checkUpdate is given the application as its context, so the upgrade screen's intent is
        // read from the application's shadow.
        UtilsMain.checkUpdate(RuntimeEnvironment.getApplication(), false, true);
        Intent[] started = new Intent[1];
        // A lambda can only capture effectively final locals, so the one-element array lets it
        // keep the intent it found.
        assertTrue(waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals("com.zenletix.module.update.view.UpdateAppActivity", started[0].getComponent().getClassName());
        // The server's string "7" arrives as the int 7, and isForcedUpgrade 1 arrives as true.
        AppUpgradeBean bean = (AppUpgradeBean) started[0].getSerializableExtra("upgradeBean");
        assertNotNull(bean);
        assertEquals(7, bean.getApkVersionNum());
        assertTrue(bean.isForcedUpgrade());
        assertEquals("http://localhost/app7.apk", UtilsMain.getAllApkUrl());
        // The needUpdate flag is stored per user, under needUpdate followed by the signed-in id
        // u-1.
        assertTrue(LocalDataTool.getInstance().getBoolean("needUpdate" + ZenletixDbUtils.getInstance().getUserId()));

        // The upgrade screen shows what the version brings and its upgrade button; a forced one has no later.
        UpdateAppActivity upgrade = Robolectric.buildActivity(UpdateAppActivity.class, started[0]).setup().get();
        assertTrue(upgrade.findViewById(R.id.tv_update).isShown());
        // isShown also requires every ancestor to be visible, so this proves the ll_jump row
        // cannot be seen.
        assertFalse(upgrade.findViewById(R.id.ll_jump).isShown());
        ImScreens.saveScreen(upgrade, "upgrade_forced");
    }

    /**
     * Idles the paused main looper, checks the condition, then sleeps 20 ms, for up to 15 seconds;
     * it returns false on timeout so the caller's assertTrue fails.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
