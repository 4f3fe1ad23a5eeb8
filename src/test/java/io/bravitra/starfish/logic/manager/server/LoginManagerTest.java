/*
 * Checks that a password sign-in accepted by the server leaves no password stored under
 * "current_pwd". Setup starts an HTTP server on a free loopback port that answers paths ending in
 * "/sessions" with a success body carrying user id 42, a session key and a remember token, and all
 * other paths with a JSON error of code 404, both under HTTP status 200. The domain and login URL
 * are pointed at it before the library is initialised. The test idles the main looper until
 * onFinish runs or ten seconds pass.
 */
package io.bravitra.starfish.logic.manager.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.config.PrefConfig;

/**
 * Password sign-in of the IM library against a local stand-in of the IM server (127.0.0.1): the
 * session is accepted (the user's services then fail, so the sign-in ends there).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context receives every request path.
        server.createContext("/", exchange -> {
            // Only the path suffix picks the reply; the HTTP method is ignored.
            String body = exchange.getRequestURI().getPath().endsWith("/sessions")
                    ? "{\"error\":{\"code\":0},\"data\":{\"user_id\":42,\"session_key\":\"s1\",\"remember_token\":\"t1\"}}"
                    : "{\"error\":{\"code\":404,\"message\":\"none\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is taken from the UTF-8 bytes, not from the string.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // Port 0 above lets the system choose a free port, read back here.
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetConfig.setDomain(root);
        NetConfig.setLoginUrl(root);

        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMLibManager.getInstance().init(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void anAcceptedSignInKeepsNoPassword() throws Exception {
        final AtomicInteger finished = new AtomicInteger();
        LoginManager.signIn("learn", "ann", "pw-1", new AsyncCallback() {
            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (finished.get() == 0 && System.currentTimeMillis() < end) {
            // Under Robolectric, work posted to the main looper runs only when it is idled, so
            // without this the callback could never fire.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Expecting exactly 1 also fails if onFinish ran twice before this check.
        assertEquals("onFinish was not called", 1, finished.get());

        // The password "pw-1" must not be kept; an empty string is expected.
        assertEquals("", PrefConfig.getString("current_pwd"));
    }
}
