/*
 * Drives NewMainPresenter.doScanDetail the way a scanned code reaches the main screen, with a
 * plain Activity as the current context and Alert bound to it. A course code makes the presenter
 * fetch the course from LocalServer. It then compares the course's start time with now: a future
 * start shows a toast and starts nothing, a past start opens the course detail. A project-arrange
 * code opens the course list at once, with no request.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.main.presenter.NewMainPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A training course's code scanned on the main screen opens the course's detail once the course has
 * started; before its start the app says so and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainingCourseDetailActivityTest {
    private LocalServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        main = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(main);
        // Alert is bound to the host so the presenter's messages have a screen to show on.
        Alert.getInstance().init(main); // as the app's screens do
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the shared current context so the finished host does not leak into the next test.
        AppManager.getAppManager().setNowContext(null);
    }

    /**
     * Registers the course answer with the given start time before scanning. The scanned code's
     * cid=c1 selects the course path that answer serves.
     */
    private void scan(String startTime) {
        server.answer("my/opt/optcontent/c1", 200, "{\"id\":\"c1\",\"name\":\"Fire drill\",\"startTime\":\"" + startTime + "\"}");
        new NewMainPresenter(main).doScanDetail("scan", "https://m.example/#/s?Yxt_code_app_xxpx_coursedetails=cid=c1");
    }

    @Test
    public void aStartedCourseOpensAndOneNotStartedSaysSo() throws Exception {
        // A start time far in the future means the course has not started yet.
        scan("2099-01-01 09:00");
        String notStarted = main.getString(R.string.ojt_start_notallow);
        // The request list is the failure message, so a missing toast shows what was actually
        // fetched.
        assertTrue(server.requests.toString(), LocalServer.await(() -> notStarted.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The answer is registered again with a past start, so this second scan goes down the open
        // path.
        scan("2020-01-01 09:00");
        assertTrue(LocalServer.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflineTrainingCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so reading false proves the extra was set to false.
        assertEquals(false, next.getBooleanExtra("iso2o", true));
    }

    @Test
    public void anArrangeCodeWithoutAUserTypeOpensTheCourseList() {
        // Nothing is fetched on this path, so the intent can be read at once without waiting.
        new NewMainPresenter(main).doScanDetail("scan", "https://m.example/#/s?Yxt_code_app_xxpx_projectarrange=pid=p1");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OfflineTrainingCourseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("id"));
        // The default is 0, so -1 proves the presenter set nowIndex explicitly.
        assertEquals(-1, next.getIntExtra("nowIndex", 0));
    }
}
