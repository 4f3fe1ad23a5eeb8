/*
 * Opens SmartCityActivity with the list's extras, including periodSkipped 1, and taps its drawn
 * island map. The test sets the screen size with a qualifier and sends raw touch events at fixed
 * points. A tap on the second stage while the first is not done should show the common_orderstudy
 * toast and start nothing. A tap on the first stage should start SmartCityDetailActivity with that
 * stage's bean.
 */
package com.zenletix.module.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.module.LocalServer;
import com.zenletix.module.mixtrain.bean.MixTrainDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A smart-island training opened with the extras the list builds, stages in order: the server's
 * stages are islands; the second is locked while the first is not done, and the first opens
 * its stage screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class SmartCityActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig(); // the server domains, as the app start loads them
        // Two stages for m2, s1 "Warm-up" and s2 "Practice", each with completedcount 0 of one
        // task, so neither is done.
        server
                .answer("get/parameter/url", 200, "{\"data\":\"0\"}")
                .answer("mix/train/detail/m2", 200, "{\"datas\":["
                        + "{\"projectId\":\"m2\",\"id\":\"s1\",\"name\":\"Warm-up\",\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t1\",\"name\":\"Read\"}]},"
                        + "{\"projectId\":\"m2\",\"id\":\"s2\",\"name\":\"Practice\",\"completedcount\":0,\"totalcount\":1,\"tasks\":[{\"id\":\"t2\",\"name\":\"Do\"}]}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a down and then an up 50 ms later at the same point straight to the view's
     * onTouchEvent, skipping dispatch through its parents; both events share t as their down time.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stagesInOrderOpenOneByOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartCityActivity.class)
                .putExtra("taskId", "m2").putExtra("taskName", "Island camp").putExtra("startTime", "2020-01-01 09:00:00")
                .putExtra("periodSkipped", 1).putExtra("sceneType", 1).putExtra("taskStatus", 0);
        SmartCityActivity activity = Robolectric.buildActivity(SmartCityActivity.class, intent).setup().get();
        // Waiting for the request only shows that it was sent; settle then gives the answer time
        // to reach the view before tapping.
        assertTrue(LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET mix/train/detail/m2"))));
        LocalServer.settle(500);
        // The container's first child is the view that receives the taps.
        View island = ((ViewGroup) activity.findViewById(R.id.mixtrain_detail_container)).getChildAt(0);

        tap(island, 300, 700); // second island
        // Idling the main looper lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.common_orderstudy), ShadowToast.getTextOfLatestToast());
        // A locked stage starts nothing, so no Intent is recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(island, 700, 300); // first island
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartCityDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bean under "Mixtraindetail" is the tapped stage; "Warm-up" is the name of the first
        // stage.
        assertEquals("Warm-up", ((MixTrainDetailBean) next.getSerializableExtra("Mixtraindetail")).getName());
    }
}
