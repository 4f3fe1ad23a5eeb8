/*
 * Runs the REST client against a local com.sun.net.httpserver server that answers every request
 * with the JSON in body and records the request's User-Agent. setUp starts the server on a free
 * loopback port, points NetConfig at it and initialises IMLibManager. Each test then calls
 * OrgManager with an AsyncCallback and waits in waitFor until onFinish has run exactly once. The
 * tests check what reached the callback and what the request left in OrgPool and NetConfig.
 */
package io.bravitra.starfish.logic.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.config.NetConfig;
import io.bravitra.starfish.logic.manager.server.OrgManager;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * The REST client against a local stand-in of the IM server (127.0.0.1, set through
 * NetConfig.setDomain): the server's envelope {"error":{"code":..},"data":..} is unpacked and
 * the organization lands in OrgPool; an error code reaches onFailure.
 */
@RunWith(RobolectricTestRunner.class)
public class RESTClientTest {

    /**
     * A new server per test, on a port chosen at start, so tests never share one.
     */
    private HttpServer server;
    /**
     * The answer every request gets; each test sets it before making its call, and the handler
     * reads it when the request arrives.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    /**
     * The User-Agent of the latest request, which the first test compares with a fixed value.
     */
    private final AtomicReference<String> userAgent = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every path, so whichever URL OrgManager builds gets the same
        // body.
        server.createContext("/", exchange -> {
            userAgent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] bytes = body.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact length is sent, so the response is delivered with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // The trailing slash matters: the third test expects the projects URL to be this root
        // followed by "orgs/7/projects".
        NetConfig.setDomain("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
        // As the app starts the library: the REST client goes through IMOkHttpClient.
        IMLibManager.getInstance().init(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Gives up after ten seconds, idling the main looper on each pass so callbacks posted there
     * run; the assert also fails if onFinish ran twice.
     */
    private static void waitFor(AtomicInteger finished) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (finished.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("onFinish was not called", 1, finished.get());
    }

    @Test
    public void getOrgInfoStoresTheOrganization() throws Exception {
        // Error code 0 in the envelope marks success; data holds the organization with id 7.
        body.set("{\"error\":{\"code\":0},\"data\":{\"id\":7,\"name\":\"Learning Org\",\"domain\":\"learn\",\"api_url\":\"http://127.0.0.1\"}}");
        final AtomicReference<String> success = new AtomicReference<>();
        final AtomicInteger finished = new AtomicInteger();

        // Only onSuccess and onFinish are overridden, so the other AsyncCallback methods have
        // bodies of their own.
        OrgManager.getOrgInfo(7, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                success.set(strJsonData);
            }

            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        waitFor(finished);

        assertTrue(success.get().contains("Learning Org"));
        assertEquals("Android_1.9.0", userAgent.get());
        Organization org = OrgPool.getInstance().getOrgById(7);
        assertEquals("Learning Org", org.getName());
    }

    @Test
    public void serverErrorCodeGoesToOnFailure() throws Exception {
        body.set("{\"error\":{\"code\":404,\"message\":\"no such org\"}}");
        // Starts at -1 so a failure that never arrives cannot be mistaken for error code 0.
        final AtomicInteger failure = new AtomicInteger(-1);
        final AtomicReference<String> success = new AtomicReference<>();
        final AtomicInteger finished = new AtomicInteger();

        OrgManager.getOrgInfo(8, new AsyncCallback() {
            @Override
            public void onSuccess(String strJsonData) {
                success.set(strJsonData);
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
        waitFor(finished);

        // The code comes from the envelope's error object even though the HTTP status is 200, and
        // onSuccess must not have run.
        assertEquals(404, failure.get());
        assertNull(success.get());
    }

    @Test
    public void orgListEntryWithoutApiUrlKeepsTheApiRoot() throws Exception {
        // api_url is JSON null, so the project URLs must be built from the domain set in setUp.
        body.set("{\"error\":{\"code\":0},\"data\":[{\"id\":7,\"name\":\"Learning Org\",\"api_url\":null}]}");
        final AtomicInteger finished = new AtomicInteger();

        OrgManager.fetchOrgList(42, new AsyncCallback() {
            @Override
            public void onFinish() {
                finished.incrementAndGet();
            }
        });
        waitFor(finished);

        // The single entry of the list becomes the current organization.
        assertEquals(7, OrgPool.getInstance().getCurrentOrgID());
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/orgs/7/projects",
                NetConfig.getProjectsUrl(7));
    }
}
