/*
 * Runs MainWebViewPresenter inside a small AppCompatActivity that implements IMainWebView with
 * empty callbacks. An openlink call for a graphic course makes the presenter request the course
 * detail, which the server answers with a 500. The test checks that the loading dialog is shown at
 * once and hidden after the failed answer.
 */
package com.zenletix.presenter;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.download.entity.Course;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.view.IMainWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older web pages' presenter: a page's "openlink" call for a graphic course fetches the
 * course's detail behind the loading dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainWebViewPresenterTest {

    /**
     * The theme is set before super.onCreate because AppCompatActivity needs an AppCompat theme.
     * The three view callbacks are empty because this test never reaches them.
     */
    public static class Host extends AppCompatActivity implements IMainWebView {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            com.zalterix.log.AppManager.getAppManager().setNowContext(this);
            Alert.getInstance().init(this); // as the app's screens (BaseActivity) do
        }

        @Override
        public void uploadHeadImageSuccess(ProtocolModel model, String url) {
        }

        @Override
        public void gotoPacketDownloadPage(Course course) {
        }

        @Override
        public void gotoBindPhonePage() {
        }
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Only the detail path is answered, and it is answered as a server error.
        server = new LocalServer().answer("xuankedetail/w1/1/k1", 500, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFailedGraphicCourseLinkHidesTheLoadingDialog() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The same host is passed for both constructor arguments.
        MainWebViewPresenter presenter = new MainWebViewPresenter(host, host);
        // isTuwen "1" marks a graphic course, and workId w1 with id k1 appear in the requested
        // path xuankedetail/w1/1/k1.
        presenter.openLink(new ProtocolModel("biz.util.openlink", "{\"type\":\"1\",\"isTuwen\":\"1\",\"workId\":\"w1\",\"id\":\"k1\"}", "1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading, as the link shows it
        assertTrue(LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("xuankedetail/w1/1/k1"))));
        // Polls because the dialog closes only after the error answer arrives.
        assertTrue(LocalServer.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
