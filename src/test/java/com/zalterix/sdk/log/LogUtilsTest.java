/*
 * Checks that LogUtils posts a log entry as JSON to the server given in init, adding the user and
 * org fields from init. A one-shot socket server on a free localhost port reads a single HTTP
 * request, keeps its request line and body, and answers 200 with an empty object. The main thread
 * meanwhile pumps the looper until the success callback has run. The second test checks that with
 * an empty server address logInfoUp returns null.
 */
package com.zalterix.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Log entries go to the log server with the user's fields from init. */
@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @Test
    public void anActionEntryIsPostedWithTheUserFieldsOfInit() throws Exception {
        final AtomicReference<String> requestLine = new AtomicReference<>();
        final AtomicReference<String> body = new AtomicReference<>();
        // Port 0 picks any free port and a backlog of 1 is enough for the single request;
        // try-with-resources closes the socket even if an assertion inside the block fails.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread t = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    // The request line is kept whole, so the method, the path and the HTTP version
                    // are all asserted together.
                    requestLine.set(in.readLine());
                    int length = 0;
                    String line;
                    // Headers end at the first empty line; only Content-Length is needed, and its
                    // value starts after the 15 characters of the header name and colon.
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] buf = new char[length];
                    int read = 0;
                    // A single read may return fewer characters than asked for, so the loop reads
                    // until the full Content-Length is in.
                    while (read < length) {
                        read += in.read(buf, read, length - read);
                    }
                    body.set(new String(buf));
                    OutputStream out = s.getOutputStream();
                    // Content-Length 2 matches the {} body, and Connection close tells the client
                    // not to reuse the socket.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}".getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception ignored) {
                    // the test fails on the missing request
                }
            });
            t.start();

            // The server URL ends in a slash; the request is expected at /logapi/v1/log/action
            // under it.
            LogUtils.getInstance().init("http://localhost:" + server.getLocalPort() + "/", "503", "org1", "Org",
                    "u1", "alice", "agent/1");
            LogEntity entity = new LogEntity();
            entity.setPositionid("037001001");
            entity.setLogtitle("ACCESS shop list");
            final CountDownLatch done = new CountDownLatch(1);
            final int[] status = {0};
            LogUtils.getInstance().logInfoUp(null, LogTypeEnum.YXTLogTypeAction, entity, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpInfo info, String responseString) {
                    status[0] = statusCode;
                    done.countDown();
                }
            });
            // Waits up to 10 seconds for the server thread. The loop then pumps the main looper up
            // to 500 times, 20 ms apart, because the callback that counts down the latch is
            // delivered there.
            t.join(10000);
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue(done.await(1, TimeUnit.SECONDS));
        }
        // The action type must pick the action path and logtype action. userid and orgid must come
        // from init, since the entity sets neither.
        assertEquals("POST /logapi/v1/log/action HTTP/1.1", requestLine.get());
        JSONObject sent = new JSONObject(body.get());
        assertEquals("037001001", sent.getString("positionid"));
        assertEquals("u1", sent.getString("userid"));
        assertEquals("org1", sent.getString("orgid"));
        assertEquals("action", sent.getString("logtype"));
    }

    @Test
    public void nothingIsSentBeforeAServerIsSet() {
        LogUtils.getInstance().init("", new LogEntity());
        // With an empty server, logInfoUp must return null, even with a null handler.
        assertNull(LogUtils.getInstance().logInfoUp(null, LogTypeEnum.YXTLogTypeError, new LogEntity(), null));
    }
}
