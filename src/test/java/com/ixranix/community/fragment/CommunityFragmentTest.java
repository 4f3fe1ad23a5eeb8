/*
 * Hosts CommunityFragment in a bare AppCompatActivity under Robolectric and answers its requests
 * from LocalApi, which serves fixed JSON for the home feed, the app config and the community
 * config. One test checks that the trends list fills with the single post the server sends and
 * that the empty-content tip stays hidden. The other checks that the list's inner adapter is no
 * longer registered with EventBus once the activity is destroyed. tearDown destroys any activity
 * still alive and stops the local server.
 */
package com.ixranix.community.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import skin.support.SkinCompatManager;

@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    /**
     * Records each request it receives in requests, which the tests use both to wait on and as the
     * failure message.
     */
    private LocalApi api;
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The home answer holds one post with a paging count of 1, which the first test expects as
        // one list item. The community config allows publishing, turns the catalog off and carries
        // no data.
        api = new LocalApi()
                .answer("bbs/communities/home", "{\"paging\":{\"count\":1},\"datas\":[{\"pid\":\"p1\",\"itemType\":1,\"type\":0,"
                        + "\"content\":\"Welcome to the new plate\",\"createDate\":\"2026-12-01 10:00:00.0\",\"createUserName\":\"Lee\",\"praiseCount\":3}]}")
                .answer("app/config", "{\"datas\":[]}")
                .answer("bbs/communities/config", "{\"type\":1,\"isEnableCatalog\":0,\"canPublish\":true,\"datas\":[]}");
        // The base URL is a static field, so it must be set before openCommunityPage for the
        // fragment's requests to reach this server.
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        // The controller is null when a test has already destroyed the activity itself, as
        // closingThePageReleasesTheTrendsAdapter does, so destroy is not called twice.
        if (controller != null) controller.destroy();
        api.stop();
    }

    private AppCompatActivity openCommunityPage() {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication()); // the app does this at start
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        // The AppCompat theme is set before the content view and the fragment are added, so views
        // inflated from then on resolve AppCompat attributes.
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FrameLayout container = new FrameLayout(host);
        // A generated id gives the fragment transaction a container to add into.
        container.setId(View.generateViewId());
        host.setContentView(container);
        // commitNow runs the transaction at once, so the fragment's views exist by the time the
        // method returns.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), new CommunityFragment()).commitNow();
        return host;
    }

    /** The community page opens on its trends tab and lists the posts the server sends. */
    @Test
    public void showsTheTrendsFromTheServer() throws Exception {
        AppCompatActivity host = openCommunityPage();
        View root = host.findViewById(R.id.dl_community);
        assertTrue(root != null);
        // The home request may not have been made yet, so await polls until it is recorded, and on
        // failure the message lists every request seen.
        assertTrue(api.requests.toString(), LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.contains("bbs/communities/home"))));
        RecyclerView trends = host.findViewById(R.id.lrv_community_trends);
        // The count is taken from the inner adapter that LRecyclerViewAdapter wraps, because that
        // adapter holds the posts.
        assertTrue(api.requests.toString(), LocalApi.await(() -> ((LRecyclerViewAdapter) trends.getAdapter()).getInnerAdapter().getItemCount() == 1));
        assertEquals(View.GONE, host.findViewById(R.id.ll_community_no_content_tips).getVisibility());
        assertEquals(host.getString(R.string.community_community),
                ((TextView) host.findViewById(R.id.tv_bbs_tab_text)).getText().toString());
    }

    /** Closing the community page lets go of its trends list's adapter, which listens for tab changes. */
    @Test
    public void closingThePageReleasesTheTrendsAdapter() throws Exception {
        AppCompatActivity host = openCommunityPage();
        assertTrue(api.requests.toString(), LocalApi.await(() -> host.findViewById(R.id.lrv_community_trends) != null));
        RecyclerView trends = host.findViewById(R.id.lrv_community_trends);
        // The inner adapter is taken before destroy so that the same object can be checked
        // afterwards.
        Object adapter = ((LRecyclerViewAdapter) trends.getAdapter()).getInnerAdapter();
        assertTrue(EventBus.getDefault().isRegistered(adapter));
        controller.destroy();
        // Clearing the field stops tearDown from destroying the activity a second time.
        controller = null;
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }
}
