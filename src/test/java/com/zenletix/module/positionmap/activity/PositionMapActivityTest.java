/*
 * Walks from StudyFragment's function list on the native home page into PositionMapActivity. setUp
 * serves one function whose viewCode is positions and a map whose current post is p1, with one
 * autopromote post and one promote post. It also signs in a user with positionId p1 and sets
 * isNewIndex to 1. The test clicks the function and checks the started intent. It builds the map
 * screen from that intent, checks the two pager pages and the visible back view, and saves a
 * picture. tearDown clears the user and puts isNewIndex back to 0.
 */
package com.zenletix.module.positionmap.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.fragment.OldFragmentsTest;
import com.zenletix.fragment.StudyFragment;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The study page's "positions" function opens the user's position map from the server, with its promotion page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PositionMapActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Answers are chained: index/info supplies the function row, and get/position/map supplies
        // the map.
        server = new LocalServer()
                .answer("index/info", 200, "{\"carousels\":[],\"functions\":[{\"name\":\"Positions\",\"enName\":\"Positions\",\"trCnName\":\"Positions\","
                        + "\"viewCode\":\"positions\",\"functionUrl\":\"#/positions\"}]}")
                .answer("get/position/map", 200, "{\"positionShowLevel\":2,\"notShowFreePosition\":1,"
                        + "\"currentPositionMap\":{\"id\":\"p1\",\"positionName\":\"Clerk\",\"orderIndex\":1},"
                        + "\"freePositionMap\":[],\"autopromotePositionMap\":[{\"id\":\"p2\",\"positionName\":\"Supervisor\",\"orderIndex\":2}],"
                        + "\"promotePositionMap\":[{\"id\":\"p3\",\"positionName\":\"Store manager\",\"orderIndex\":3}]}");
        // positionId p1 is the same id as currentPositionMap, so the user stands on the Clerk
        // post.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\",\"positionId\":\"p1\"}"));
        LocalDataTool.getInstance().putInt("isNewIndex", 1); // the organisation's native home page
    }

    @After
    public void tearDown() {
        ZenletixDbUtils.getInstance().clearUserInfo(); // signed out again, as the next test expects
        // Reset so that a later test does not inherit the native home page.
        LocalDataTool.getInstance().putInt("isNewIndex", 0);
        server.stop();
    }

    @Test
    public void thePositionsFunctionOpensTheMap() throws Exception {
        OldFragmentsTest.Host host = Robolectric.buildActivity(OldFragmentsTest.Host.class).setup().get();
        Fragment study = StudyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        // Marks the fragment visible, as a pager would. The rows are then awaited rather than read
        // at once.
        study.setUserVisibleHint(true);
        RecyclerView functions = study.getView().findViewById(R.id.index_functions);
        // The rows appear only after the index/info reply is bound, hence the poll.
        assertTrue(server.requests.toString(), LocalServer.await(() -> functions.getChildCount() > 0));
        // The first row is the only function, Positions.
        functions.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PositionMapActivity.class.getName(), next.getComponent().getClassName());

        PositionMapActivity map = Robolectric.buildActivity(PositionMapActivity.class, next).setup().get();
        ViewPager pages = map.findViewById(R.id.position_viewpager);
        // Two pages because the reply has a promotion path.
        assertEquals(2, pages.getAdapter().getCount());
        // Waits until the map is laid out and the map request has been logged.
        assertTrue(server.requests.toString(), LocalServer.await(() -> map.findViewById(R.id.position_layout_container) != null
                && server.requests.stream().anyMatch(r -> r.startsWith("GET get/position/map"))));
        // With a loaded map, the back view must be visible.
        assertEquals(View.VISIBLE, map.findViewById(R.id.position_view_back).getVisibility());
        // Lets drawing settle before the picture is saved.
        LocalServer.settle(300);
        ScreenPicture.save(map, "position_map");
    }
}
