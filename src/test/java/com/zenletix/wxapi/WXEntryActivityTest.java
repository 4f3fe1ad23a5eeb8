/*
 * Drives the live SDK's WeChat sign-in from end to end. A package named com.tencent.mm carrying
 * the WeChat certificate is installed so the SDK finds WeChat; pressing the WeChat view on the
 * sign-in screen must then start an activity in that package. The test builds WeChat's answer as a
 * SendAuth.Resp with a code, sends it through the SDK's MMessageActV2 channel, and feeds the
 * resulting intent to WXEntryActivity. That activity finishes at once, and the code is then posted
 * to a loopback login endpoint. The test polls the main looper until the live user is set, then
 * checks its id, its user type and that the request body carried the code.
 */
package com.zenletix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalterix.sdk.live.lib.LiveUrlOption;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.http.UrlConfig;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.ui.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signing in to a live room with WeChat: WeChat (here a package with WeChat's public certificate)
 * is asked from the sign-in screen; its answer, sent through the WeChat SDK's own channel, comes
 * back to the app's WXEntryActivity, and the code it carries signs the viewer in at the live server.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /** WeChat's signing certificate, as the WeChat SDK checks it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Loopback server answering the wechat login path, stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Request bodies are recorded here from the server's handler thread, so the list must be safe
     * for concurrent writes.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The live SDK is initialised first, because URL config, permissions and user state below
        // all go through it.
        LivePullManager.init(app, false, "zenletix", true, true, false, false);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/live/user/login/wechat", ex -> {
            // The body is read in full and stored before the reply is sent, so it is there once
            // the sign-in completes.
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The canned reply gives user id u-8 and a token; the user id is what the test checks
            // later.
            byte[] bytes = "{\"userId\":\"u-8\",\"nickName\":\"Wu\",\"zhiboToken\":\"z-8\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        LiveUrlOption option = new LiveUrlOption();
        // The API base points at the ephemeral port under /live/, so the SDK's wechat login
        // request lands on the context above.
        option.setApiUrl("http://localhost:" + server.getAddress().getPort() + "/live/");
        UrlConfig.initUrl(option);
        // Grants the phone-state and storage permissions up front so the sign-in screen needs no
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears any live user left by an earlier test, since the wait loop below stops as soon as
        // a user is present.
        LiveInfoManager.getInstance().setLiveUser(null);

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The SDK checks the installed package's signature, so the fake WeChat carries the
        // certificate hex as its signature.
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void weChatsAnswerSignsTheViewerIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Clicking the WeChat view asks the SDK to open WeChat; the intent is read from the
        // application shadow, where it is recorded.
        register.findViewById(R.id.wechat_view).performClick();
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // WeChat answers the sign-in with its code
        SendAuth.Resp answer = new SendAuth.Resp();
        // The code the server must receive; the last assertion looks for it in the request body.
        answer.code = "wx-code-1";
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        // The target is the app's own wxapi.WXEntryActivity, the class the SDK's channel delivers
        // answers to.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent back = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark
        // WXEntryActivity handles the answer in its setup and finishes straight away.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, back).setup().get();
        assertTrue(entry.isFinishing());

        // Polls up to 10 seconds, draining the main looper so the login callback from the HTTP
        // thread can set the live user.
        long end = System.currentTimeMillis() + 10000;
        while (LiveInfoManager.getInstance().getLiveUser() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("u-8", LiveInfoManager.getInstance().getLiveUser().getUserId());
        // A WeChat sign-in is expected to set user type 2 on the stored live user.
        assertEquals(2, LiveInfoManager.getInstance().getLiveUser().getUserType());
        // The recorded bodies are the failure message, so a mismatch shows what was actually sent.
        assertTrue(bodies.toString(), bodies.get(0).contains("wx-code-1"));
    }
}
