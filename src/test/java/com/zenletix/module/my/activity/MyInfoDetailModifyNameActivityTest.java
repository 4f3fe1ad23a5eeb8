/*
 * Drives the rename screen through its confirm dialog against a throwaway JDK HTTP server and
 * checks that the name sent is trimmed and that the screen finishes with RESULT_OK. setUp prepares
 * the app's singletons, starts the server on a free loopback port and points the static base API
 * address at it; tearDown stops the server and restores the old address. The handler runs on the
 * server's own thread and hands each request to the test through a blocking queue, which the test
 * drains while it pumps the main looper.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zenletix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Renaming oneself: the new name goes to the profile service, and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoDetailModifyNameActivityTest {

    private HttpServer server;
    /**
     * Kept so tearDown can put the static base address back as it was before this test changed it.
     */
    private String oldBase;
    /**
     * Filled on the server thread and read on the test thread, hence a thread-safe queue; each
     * entry is the method, a space, then the decoded body.
     */
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app-wide helpers are given the Robolectric application before the server and the
        // activity exist, since the activity reaches them as soon as it is built.
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port, read back below for the base address; a backlog
        // of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // An HttpServer context matches every path that starts with it, so any request under the
        // modify route lands in this handler.
        server.createContext("/v1/my/userinfo/detail/modify/", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                // Decoding lets a form-encoded body, where a space can arrive as + or %20, be
                // searched for the plain name with its inner space.
                sent.add(ex.getRequestMethod() + " " + URLDecoder.decode(buf.toString("UTF-8"), "UTF-8"));
            }
            answer(ex, ""); // the service answers a change with an empty body
        });
        server.start();
        oldBase = ConstantsData.DEFAULT_BASE_API;
        // The base ends in /v1/, the same prefix the handler's context starts with.
        ConstantsData.DEFAULT_BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/";
        // initSuffix runs after the base is replaced here, and again in tearDown after the old
        // base is restored.
        ApiSuffix.initSuffix();
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body at all; 0 would instead announce a
        // chunked body of unknown length.
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConstantsData.DEFAULT_BASE_API = oldBase;
        ApiSuffix.initSuffix();
    }

    @Test
    public void sendsTheTrimmedNameAndClosesWithOk() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoDetailModifyNameActivity.class)
                .putExtra("MODIFYKEY", "Wang Fang");
        MyInfoDetailModifyNameActivity activity =
                Robolectric.buildActivity(MyInfoDetailModifyNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.edit_name);
        // The name passed in MODIFYKEY fills the field when the screen opens.
        assertEquals("Wang Fang", name.getText().toString());

        // Two leading spaces and one trailing space: the body sent must carry the name without
        // them.
        name.setText("  Li Lei ");
        activity.moreBtnClick("");
        // Idling runs the posted main-thread work, so the confirm dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the dialog answers after a short delay

        // For up to ten seconds the screen is given time to finish; each turn pumps the main
        // looper so network callbacks delivered there can run, and takes the first request off the
        // queue once it shows up.
        String request = null;
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (request == null) request = sent.poll();
            Thread.sleep(20);
        }
        // The request can land after the last poll inside the loop, so the queue is read once
        // more.
        if (request == null) request = sent.poll();

        // The request must be a PUT that holds the trimmed name and not the padded one; a null
        // request fails here with "null" as its message.
        assertTrue(String.valueOf(request), request != null && request.startsWith("PUT ") && request.contains("Li Lei")
                && !request.contains("  Li Lei "));
        assertTrue(activity.isFinishing());
        // Finishing alone is not enough: the result handed back must be RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
