/*
 * Checks the review verdict screen, which takes a CheckContentBean from its intent instead of
 * calling the server. The bean is parsed from JSON with JsonToBean and passed as the
 * checkContentBean extra. The screen must show status, date and content from it and stack them top
 * to bottom. With no extra at all, the screen finishes itself during setup.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.xuanke.bean.CheckContentBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The review verdict of a micro-lesson: passed or not, when, and the reviewer's words. */
@RunWith(RobolectricTestRunner.class)
public class XuankeSquareAuditActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(); // the app's setup; the screen itself calls no server
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheVerdictItIsGiven() throws Exception {
        CheckContentBean verdict = com.zalterix.base.frame.utils.JsonToBean.getBean(
                "{\"checkStatus\":2,\"checkDate\":\"2026-03-01 10:00\",\"checkContent\":\"Audio too quiet\"}",
                CheckContentBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XuankeSquareAuditActivity.class)
                .putExtra("checkContentBean", verdict);
        XuankeSquareAuditActivity activity = Robolectric.buildActivity(XuankeSquareAuditActivity.class, intent).setup().get();

        // checkStatus 2 must map to this fixed verdict text, while the date and content are shown
        // exactly as given.
        assertEquals("审核不通过", ((TextView) activity.findViewById(R.id.audit_result)).getText().toString());
        assertEquals("2026-03-01 10:00", ((TextView) activity.findViewById(R.id.audit_date)).getText().toString());
        assertEquals("Audio too quiet", ((TextView) activity.findViewById(R.id.audit_content)).getText().toString());
        // The verdict heads the page, its date under it, then the reviewer's words.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.findViewById(R.id.audit_result).getBottom() <= activity.findViewById(R.id.audit_date).getTop());
        assertTrue(activity.findViewById(R.id.audit_date).getBottom() <= activity.findViewById(R.id.audit_content).getTop());
    }

    @Test
    public void closesWithoutAVerdict() {
        // Built with no intent extras, so the screen gets no bean and must close itself during
        // setup.
        XuankeSquareAuditActivity activity = Robolectric.buildActivity(XuankeSquareAuditActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
