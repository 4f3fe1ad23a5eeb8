/*
 * Tests sign-in with a backend token: LoginManager.signInWithToken sends the token to an
 * in-process HTTP server whose JSON reply is whatever the field account holds, and the tests check
 * what ends up stored, signed in or cleared. A test can replace account before calling signIn,
 * which starts the sign-in and runs the main looper until a condition given by the test holds or
 * 10 seconds pass. setUp points NetConfig at the server and initialises the library before each
 * test.
 */
package com.elteVia.manager.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.manager.huanxin.EMManager;
import com.elteVia.model.greendao.Owner;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;

/**
 * Signing in to the IM service of the Hyphenate-based library: the backend token is sent to a
 * local stand-in of the IM server (NetConfig.setRootUrl), which answers the Hyphenate account;
 * the account and token are kept as the Owner, the token counts as valid and the account is
 * signed in to Hyphenate. An account that Hyphenate refuses signs the whole library out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private HttpServer server;
    /**
     * Records the value of the request header named "511", and the first test expects the backend
     * token there.
     */
    private final AtomicReference<String> tokenHeader = new AtomicReference<>();
    private final AtomicReference<String> path = new AtomicReference<>();
    /**
     * This field is volatile because the server's handler thread reads it, while the test thread
     * may have replaced it just before signing in.
     */
    private volatile String account = "{\"hxUserName\":\"12__u-9\",\"hxPassword\":\"pw\"}";
    /**
     * Holds the last error code, where 0 means no onFailure has arrived, and the refusal test
     * waits for it to become non-zero.
     */
    private final AtomicInteger failure = new AtomicInteger();
    private final AtomicInteger succeeded = new AtomicInteger();
    private final AtomicInteger finished = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // getFirst returns null when the header is absent, which makes the token assertion
            // fail instead of throwing here.
            tokenHeader.set(exchange.getRequestHeaders().getFirst("511"));
            path.set(exchange.getRequestURI().getPath());
            byte[] bytes = account.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMLibManager.getInstance().init(true, "android");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Logging out after each test keeps a session from one test out of the next, where some
        // tests assert that no account has been signed in.
        EMClient.getInstance().logout(true);
    }

    /**
     * The condition sets what "done" means for each test: one success, any onFinish, or a failure
     * code. On timeout the method returns quietly and the assertions report what went wrong.
     */
    private void signIn(BooleanSupplier done) throws Exception {
        LoginManager.signInWithToken("backend-token", new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                succeeded.incrementAndGet();
            }

            @Override
            public void onFailure(int errorCode) {
                failure.set(errorCode);
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void tokenSignInKeepsHyphenateAccountAsOwnerAndSignsIn() throws Exception {
        signIn(() -> succeeded.get() == 1); // once signed in to Hyphenate

        // The account is fetched from imusers/self, the Owner id comes from the reply's
        // hxUserName, and the stored token is the one that was sent, not anything taken from the
        // reply.
        assertEquals("/imusers/self", path.get());
        assertEquals("backend-token", tokenHeader.get());
        assertEquals("12__u-9", Owner.getInstance().getId());
        assertEquals("backend-token", Owner.getInstance().getToken());
        assertTrue(RESTClient.getInstance().isTokenValid());
        assertEquals("12__u-9", EMClient.getInstance().getCurrentUser());
        assertTrue(EMManager.hasLogin());
        assertEquals(0, failure.get());
    }

    @Test
    public void signingOutForAnInvalidTokenDropsTheStoredSignIn() throws Exception {
        signIn(() -> succeeded.get() == 1);

        // Signing out with the invalid-token code comes after a real sign-in, so there is stored
        // sign-in state for it to drop.
        IMLibManager.getInstance().signOut(ErrorConfig.ErrorMessage.EC_CLIENT_TOKEN_INVALID.getErrorCode());

        assertEquals("", Owner.getInstance().getToken());
        // The default "x" tells a missing key apart from one that was cleared: the assertion wants
        // the key present with an empty value.
        assertEquals("", io.bravitra.starfish.logic.config.PrefConfig.getString("last_owner_id", "x"));
        assertFalse(RESTClient.getInstance().isTokenValid());
    }

    @Test
    public void anAnswerWithoutHyphenatePasswordFailsTheSignIn() throws Exception {
        // The reply has no hxPassword, so the test waits for onFinish instead of a success, and
        // then expects EC_CLIENT_UNKNOWN as the failure.
        account = "{\"hxUserName\":\"12__u-9\"}";
        signIn(() -> finished.get() > 0);

        assertEquals(ErrorConfig.ErrorMessage.EC_CLIENT_UNKNOWN.getErrorCode(), failure.get());
        assertEquals(0, succeeded.get());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void anAccountHyphenateRefusesSignsTheLibraryOut() throws Exception {
        // An empty password is sent on to Hyphenate, and the expected code is its INVALID_PASSWORD
        // mapped through getErrorCodeFromHxErrCode. Afterwards the token is expected to be cleared
        // and invalid, just as after a sign-out.
        account = "{\"hxUserName\":\"12__u-9\",\"hxPassword\":\"\"}";
        signIn(() -> failure.get() != 0);

        assertEquals(ErrorConfig.getErrorCodeFromHxErrCode(EMError.INVALID_PASSWORD), failure.get());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", Owner.getInstance().getToken());
        assertFalse(RESTClient.getInstance().isTokenValid());
    }
}
