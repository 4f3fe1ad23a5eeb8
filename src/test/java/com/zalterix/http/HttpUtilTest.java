/*
 * Tests HttpUtil's GET and resumable download against a loopback HTTP server that is created fresh
 * for each test, while the Robolectric main looper is paused. setUp has to give AppManager the
 * application context, open the preferences and the database, and call HttpUtil.initData before
 * any request goes out. It then registers three handlers: one returns a small JSON object and
 * records the Source header, one answers 400, and one sends a whole file. Each test fires a
 * request and then calls waitFor, which pumps the main looper until a callback sets a flag,
 * because in paused mode posted callbacks never run on their own.
 */
package com.zalterix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HttpUtilTest {

    private HttpServer server;
    /**
     * The server's handler thread writes this and the test thread reads it, which is why it is an
     * AtomicReference and not a plain field.
     */
    private final AtomicReference<String> sourceHeader = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();

        // Port 0 lets the system pick a free port, so parallel or repeated runs never collide, and
        // url() reads the chosen port back from the bound address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/ok", ex -> {
            sourceHeader.set(ex.getRequestHeaders().getFirst("Source"));
            byte[] body = "{\"name\":\"course\",\"count\":2}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/broken", ex -> {
            byte[] body = "{\"error\":{\"key\":\"global.server.error\"}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(400, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/v1/file", ex -> {
            // This server ignores the range a resumed download asks for and sends the whole file.
            byte[] body = "HELLO WORLD".getBytes(StandardCharsets.UTF_8);
            // Answering 200 with the full length, not 206, means the client gets all 11 bytes even
            // though it asked to resume from an offset.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in flight.
        server.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls for up to 15 seconds and idles the paused main looper every 20 ms so posted callbacks
     * can run. On timeout it returns quietly and leaves the asserts to report the failure. The
     * last idle runs anything still queued after the flag was set.
     */
    private static void waitFor(AtomicBoolean done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void getParsesTheServersJsonAndSendsTheAppHeaders() throws Exception {
        AtomicReference<JSONObject> got = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        HttpUtil.get(url("/v1/ok"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                got.set(response);
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        // The wait is on onFinish, not the success callback, so a request that fails still ends
        // the wait and assertNotNull then reports it.
        waitFor(finished);

        assertNotNull(got.get());
        assertEquals("course", got.get().optString("name"));
        assertEquals(2, got.get().optInt("count"));
        // Checks that HttpUtil added a Source header with the value "503" to the request, as
        // recorded by the /v1/ok handler.
        assertEquals("503", sourceHeader.get());
    }

    @Test
    public void aRefusedRequestEndsInFailure() throws Exception {
        AtomicReference<Integer> failedWith = new AtomicReference<>();
        AtomicBoolean finished = new AtomicBoolean();
        HttpUtil.get(url("/v1/broken"), new JsonHttpHandler() {
            @Override
            public void onFailure(int statusCode, String fail) {
                failedWith.set(statusCode);
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        waitFor(finished);

        assertTrue(finished.get());
        // The 400 has to arrive through onFailure with the server's status code unchanged, after
        // onFinish has run.
        assertEquals(Integer.valueOf(400), failedWith.get());
    }

    @Test
    public void aResumedDownloadThatTheServerSendsWholeIsWrittenFromTheStart() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        folder.mkdirs();
        File part = new File(folder, "file.txt");
        // Writes "HELLO" as a partial file, so a resume asks to start at byte 5. The server
        // ignores that and sends all of "HELLO WORLD". Appending would give "HELLOHELLO WORLD", so
        // the assert below requires the file to be rewritten from the start.
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write("HELLO".getBytes(StandardCharsets.UTF_8));
        }
        AtomicBoolean done = new AtomicBoolean();
        // Both callbacks end the wait, so done alone cannot tell success from failure; only the
        // content assert can.
        HttpUtil.downloadFile(url("/v1/file"), url("/v1/file"), folder.getPath(), "file.txt", new JsonHttpHandler() {
            @Override
            public void onDownLoadedFinsh(int arg1, String path, double speed) {
                done.set(true);
            }

            @Override
            public void onFailure(int statusCode, String fail) {
                done.set(true);
            }
        });
        waitFor(done);

        assertTrue(done.get());
        assertEquals("HELLO WORLD", new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8));
    }
}
