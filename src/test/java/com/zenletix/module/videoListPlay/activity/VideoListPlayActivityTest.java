/*
 * Drives the swipe video list under Robolectric against a LocalServer that setUp gives answers for
 * the catalogue, order-type and video-list requests. Each test builds the screen and then polls
 * with LocalServer.await until the asynchronous answers reach the views, and only then asserts.
 * The failure tests re-answer the catalogue request before building the screen, so their answers
 * are in place before the screen's first request. tearDown stops the server and clears
 * AppManager's current context.
 */
package com.zenletix.module.videoListPlay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.R;
import com.zenletix.common.utils.H5OpenNative;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A web page's link to a catalogue shown as videos opens the swipe video list, which asks the
 * server for the folder's catalogues, makes a page per catalogue and lists its videos in the
 * catalogue's default order; a folder the user may not see shows the no-permission view.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListPlayActivityTest {
    /**
     * Made anew in each setUp and stopped in tearDown. Tests call answer again on a path already
     * answered, and rely on the newer answer being what the next request receives.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // One catalogue c1, order type 0 and one video whose pagesize "00:03:25" the list is
        // expected to show as "03:25", without the leading hour field.
        server = new LocalServer()
                .answer("simple/knowledge/catalog/data", 200, "{\"datas\":[{\"id\":\"c1\",\"catalogName\":\"Safety videos\"}]}")
                .answer("simple/knowledge/catalog/order/type", 200, "{\"orderType\":0}")
                .answer("simple/knowledge/list/data", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"v1\","
                        + "\"title\":\"Fire drill\",\"fileType\":\"video\",\"knowledgeType\":\"VideoKnowledge\",\"pagesize\":\"00:03:25\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        // The link test makes a plain Activity the current context, and this clear keeps that
        // Activity from staying current into the next test.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void aVideoCatalogueLinkListsItsVideos() throws Exception {
        // This plain Activity is made current so the link opens from it, and its shadow then
        // records the started Intent for getNextStartedActivity.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(page);
        // The name yxt_app_simpleknowledge with showType Video is what routes to
        // VideoListPlayActivity, as the next assertion checks, and catalogId f1 is the folder.
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"yxt_app_simpleknowledge\",\"catalogId\":\"f1\",\"title\":\"Videos\",\"showType\":\"Video\"}", "1"), null, null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoListPlayActivity.class.getName(), next.getComponent().getClassName());
        // Building with the captured Intent gives the screen the link's extras, not an empty
        // Intent.
        VideoListPlayActivity screen = Robolectric.buildActivity(VideoListPlayActivity.class, next).setup().get();
        // Waits until the list exists and has at least one row. The logged requests are the
        // failure message, so a failed wait shows what was asked.
        assertTrue(server.requests.toString(), LocalServer.await(() -> screen.findViewById(R.id.exam_list) != null
                && ((RecyclerView) screen.findViewById(R.id.exam_list)).getChildCount() > 0));
        RecyclerView list = screen.findViewById(R.id.exam_list);
        assertEquals("Fire drill", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("03:25", ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_durtation)).getText().toString());
        // The order type is asked once per catalogue, with the catalogue id appended to the path.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("catalog/order/type/c1")));
        // the like and collect buttons beside the counts show their art
        com.airbnb.lottie.LottieAnimationView like = list.getChildAt(0).findViewById(R.id.document_praise_img_lottie),
                collect = list.getChildAt(0).findViewById(R.id.document_collect_img_lottie);
        // The animations' compositions load asynchronously, so this waits for them instead of
        // reading them at once.
        assertTrue(LocalServer.await(() -> like.getComposition() != null && collect.getComposition() != null));
    }

    /** Opens a folder whose catalogues the server refuses, once the screen has hidden its content. */
    private VideoListPlayActivity openFolderNotAllowed() throws Exception {
        // A 400 on the catalogue request is how the refused folder is given.
        server.answer("simple/knowledge/catalog/data", 400, "{}");
        VideoListPlayActivity screen = Robolectric.buildActivity(VideoListPlayActivity.class,
                new Intent().putExtra("id", "f1")).setup().get();
        View content = screen.findViewById(R.id.layout_content);
        // Content turning GONE marks that the screen has handled the refusal, so callers can check
        // the other views right away.
        assertTrue(LocalServer.await(() -> content.getVisibility() == View.GONE));
        return screen;
    }

    @Test
    public void aFolderNotAllowedShowsTheNoPermissionView() throws Exception {
        VideoListPlayActivity screen = openFolderNotAllowed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_power_simple).getVisibility());
    }

    @Test
    public void backLeavesAScreenWhoseCataloguesFailedToLoad() throws Exception {
        VideoListPlayActivity screen = openFolderNotAllowed(); // no page was made
        // No catalogue page exists at this point. The test passes only if back leads the Activity
        // to finish.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRetryAnsweredWithoutCataloguesKeepsThePages() throws Exception {
        // Two catalogues, so two pages are expected later.
        server.answer("simple/knowledge/catalog/data", 200, "{\"datas\":[{\"id\":\"c1\",\"catalogName\":\"Safety videos\"},"
                + "{\"id\":\"c2\",\"catalogName\":\"Sales videos\"}]}");
        ActivityController<VideoListPlayActivity> controller = Robolectric.buildActivity(VideoListPlayActivity.class,
                new Intent().putExtra("id", "f1")).create(); // asks for the catalogues
        VideoListPlayActivity screen = controller.get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // the network drops before the default order is asked for
        // The remaining lifecycle steps run with no active network.
        controller.start().resume().visible();
        View error = screen.errorLayout; // the screen's own, not a page's
        assertTrue(server.requests.toString(), LocalServer.await(() -> error.getVisibility() == View.VISIBLE));
        ViewPager pager = screen.findViewById(R.id.special_viewpager);
        // The pages still come from the catalogue answer even though the order-type request could
        // not be made.
        assertEquals(2, pager.getAdapter().getCount());

        // A connected Wi-Fi network is put back so the retry can reach the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.answer("simple/knowledge/catalog/data", 200, "{}"); // the retry's answer names no catalogues
        // Tapping the screen's error view starts the retry.
        error.performClick();
        assertTrue(LocalServer.await(() -> error.getVisibility() == View.GONE));
        // A fixed 300 ms wait lets any late handling of the empty answer reach the pager before it
        // is counted.
        LocalServer.settle(300);
        assertEquals(2, pager.getAdapter().getCount());
        // The second page's title shows that the pager still holds the first answer's catalogues.
        assertEquals("Sales videos", pager.getAdapter().getPageTitle(1).toString());
    }
}
