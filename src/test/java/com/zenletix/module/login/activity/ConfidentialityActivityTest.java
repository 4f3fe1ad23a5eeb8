/*
 * Opens the privacy-agreement screen with terms text, a user id and a title, ticks the agree box,
 * taps enter, and waits for a PUT to confident/agree. Before each test, setup clears sign-in
 * screens left registered on the default EventBus, so only this screen reacts to what entering
 * sets off.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy agreement that sign-in shows (as module.login.presenter.LoginPresenter opens it): the terms are shown,
 * and once the box is ticked, entering tells the server the user agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfidentialityActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The only answer registered is an empty JSON object for confident/agree.
        server = new LocalServer().answer("confident/agree", 200, "{}");
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\"}"));
        // Sign-in screens that earlier tests left open still listen for "loginGoOn", with no sign-in answer
        java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // The key set is copied into a new ArrayList first. unregister removes entries from that
        // same map, and removing entries while iterating the map directly would throw
        // ConcurrentModificationException.
        for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            // Only NativeLoginActivity instances are unregistered; every other subscriber stays
            // registered.
            if (screen instanceof NativeLoginActivity) {
                EventBus.getDefault().unregister(screen);
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tickingAndEnteringSendsTheAgreement() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfidentialityActivity.class)
                .putExtra("info", "Keep it secret.").putExtra("userId", "u1").putExtra("secretTitle", "Privacy");
        ConfidentialityActivity activity = Robolectric.buildActivity(ConfidentialityActivity.class, intent).setup().get();
        // contains is used rather than equals, so the screen may add text around the terms it was
        // given.
        assertTrue(((TextView) activity.findViewById(R.id.bm_info)).getText().toString().contains("Keep it secret."));

        ((CheckBox) activity.findViewById(R.id.agree)).setChecked(true);
        activity.findViewById(R.id.enter_plate).performClick();

        // Passes as soon as any PUT to confident/agree is seen; the request body is not inspected.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT confident/agree"))));
    }
}
