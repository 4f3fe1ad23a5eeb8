/*
 * Checks NativePlayPresenter.getFZB. It first asks the server for a parameter named
 * StartAntiOnHookCheat. When the reply is "1", it fetches the organisation's interval and passes
 * it to the view as an Integer. When the reply is "0", it passes 0 and sends no second request.
 * The view is a lambda that appends each value to a thread-safe list, which the test polls.
 */
package com.zenletix.module.play.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenletix.module.LocalServer;
import com.zenletix.module.play.view.NativePlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The anti-idle check of the document screen: the org's switch, then the interval, from the base server. */
@RunWith(RobolectricTestRunner.class)
public class NativePlayPresenterTest {
    private LocalServer server;
    /**
     * A CopyOnWriteArrayList, because the callback may add values while the test thread is reading
     * the list.
     */
    private final List<Integer> times = new CopyOnWriteArrayList<>();
    /**
     * NativePlayView is used as a functional interface here; every reported interval is appended.
     */
    private final NativePlayView view = times::add;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchedOnTheIntervalComesFromTheServer() throws Exception {
        server.answer("get/parameter/url/", 200, "{\"data\":\"1\"}");
        server.answer("get/orgaccesscreditconfig", 200, "{\"phaseTrackIntervalTime\":\"7\"}");
        new NativePlayPresenter(RuntimeEnvironment.getApplication(), view).getFZB();

        assertTrue(LocalServer.await(() -> !times.isEmpty()));
        // The string "7" from phaseTrackIntervalTime must reach the view as the Integer 7.
        assertEquals(Integer.valueOf(7), times.get(0));
        // The first request must name the parameter it asks for.
        assertTrue(server.requests.get(0).contains("StartAntiOnHookCheat"));
    }

    @Test
    public void switchedOffTheViewHearsZeroAndNoIntervalIsAsked() throws Exception {
        server.answer("get/parameter/url/", 200, "{\"data\":\"0\"}");
        new NativePlayPresenter(RuntimeEnvironment.getApplication(), view).getFZB();

        assertTrue(LocalServer.await(() -> !times.isEmpty()));
        // With the switch off, the view still hears a value, and that value is zero.
        assertEquals(Integer.valueOf(0), times.get(0));
        // Only the parameter request was made; the interval was never asked for.
        assertEquals(1, server.requests.size());
    }
}
