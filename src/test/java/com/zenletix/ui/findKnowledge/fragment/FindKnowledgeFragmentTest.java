/*
 * Adds FindKnowledgeFragment to a bare AppCompatActivity and feeds it one root catalogue whose
 * carousel links to a graphic course. Tapping the cover shows the loading dialog and requests the
 * course detail, which the server answers with a 500. The test then waits for the dialog to close.
 */
package com.zenletix.ui.findKnowledge.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older version's find-knowledge base: a top folder's cover links to a graphic course, whose
 * detail is fetched behind the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FindKnowledgeFragmentTest {

    /**
     * The host registers itself with AppManager before the fragment is added.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            com.zalterix.log.AppManager.getAppManager().addActivity(this); // as the app's screens (BaseActivity) do
            com.zalterix.log.AppManager.getAppManager().setNowContext(this);
        }
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The catalogue r1 has an empty subcatalogue list. Its carousel link carries isTuwen=1,
        // workId w1 and id k1, and the tap turns those into the path xuankedetail/w1/1/k1.
        server = new LocalServer()
                .answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"r1\",\"catalogname\":\"Safety\",\"carousel\":{\"type\":1,"
                        + "\"imageUrl\":\"http://127.0.0.1:9/cover.png\",\"linkUrl\":\"http://127.0.0.1:9/c?isTuwen=1&workId=w1&id=k1\"}}]}")
                .answer("mysubcatalogs/default/r1", 200, "{\"datas\":[]}")
                .answer("xuankedetail/w1/1/k1", 500, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFailedGraphicCourseLinkHidesTheLoadingDialog() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment immediately, so its views exist before the wait for the
        // cover begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindKnowledgeFragment()).commitNow();
        // The cover exists and turns visible only after the catalogue answer has been applied.
        assertTrue(LocalServer.await(() -> host.findViewById(R.id.dir_cover) != null
                && host.findViewById(R.id.dir_cover).getVisibility() == View.VISIBLE));
        host.findViewById(R.id.dir_cover).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading, as the tap shows it
        assertTrue(LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("xuankedetail/w1/1/k1"))));
        // Polls because the dialog closes only after the error answer arrives.
        assertTrue(LocalServer.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
