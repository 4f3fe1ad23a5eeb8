/*
 * Exercises PositionMapViewActivity against a canned get/position/map reply. With a promotion
 * path, the pager has two pages and the container's last child is a PositionMapSmallView. The map,
 * taller than the window, can be dragged down to its foot. A 500 reply gives a single page and
 * hides the back view. With nine free posts, both maps still report the same point types. mapOf
 * and typesOn find a page's map view and read its private point list. The last test measures
 * PositionMapSmallView alone with unbounded specs.
 */
package com.zenletix.module.positionmap.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenletix.R;
import com.zenletix.common.widget.MyScrollView;
import com.zenletix.module.LocalServer;
import com.zenletix.module.positionmap.data.PositionMapPointStatus;
import com.zenletix.module.positionmap.fragment.PositionMapFragment;
import com.zenletix.module.positionmap.fragment.PositionMapPromotionFragment;
import com.zenletix.module.positionmap.widget.PositionMapPromotionView;
import com.zenletix.module.positionmap.widget.PositionMapSmallView;
import com.zenletix.module.positionmap.widget.PositionMapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The position map from the home page: the user's map comes from the server; with a promotion
 * path it has two pages, the first a small map (few positions) of the path up from the current position;
 * the map, taller than the window, scrolls down to its lowest position.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionMapViewActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The default reply. The failure test and the nine-post test call answer again for the
        // same path before building the activity, and rely on that later answer being served.
        server = new LocalServer().answer("get/position/map", 200, "{\"positionShowLevel\":2,\"notShowFreePosition\":1,"
                + "\"currentPositionMap\":{\"id\":\"p1\",\"positionName\":\"Clerk\",\"orderIndex\":1},"
                + "\"freePositionMap\":[],\"autopromotePositionMap\":[{\"id\":\"p2\",\"positionName\":\"Supervisor\",\"orderIndex\":2}],"
                + "\"promotePositionMap\":[{\"id\":\"p3\",\"positionName\":\"Store manager\",\"orderIndex\":3}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheMapAndThePromotionPage() throws Exception {
        // The intent carries no extras; everything shown comes from the server reply.
        PositionMapViewActivity activity = Robolectric.buildActivity(PositionMapViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionMapViewActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.position_viewpager);
        // Both the adapter and the map container appear only after the reply, so the test polls
        // for both.
        assertTrue(LocalServer.await(() -> pager.getAdapter() != null && activity.findViewById(R.id.position_layout_container) != null));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.position_view_back).getVisibility());
        ViewGroup map = activity.findViewById(R.id.position_layout_container);
        // The last child of the container is the small map of the path up.
        assertTrue(map.getChildAt(map.getChildCount() - 1) instanceof PositionMapSmallView);
    }

    @Test
    public void theMapScrollsToItsLowestPosition() throws Exception {
        PositionMapViewActivity activity = Robolectric.buildActivity(PositionMapViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionMapViewActivity.class)).setup().get();
        assertTrue(LocalServer.await(() -> activity.findViewById(R.id.position_layout_container) != null));
        MyScrollView scroll = activity.findViewById(R.id.position_scrollview);
        View map = activity.findViewById(R.id.position_layout_container);
        // Runs the pending layout passes so the heights compared below are real.
        shadowOf(getMainLooper()).idle();
        // at the default density the map (the current post at its foot) is taller than the window
        assertTrue(map.getHeight() + " in " + scroll.getHeight(), map.getHeight() > scroll.getHeight());

        // All events share one downTime, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        int y = 400;
        // y falls 100 per move until the drag covers the map's height. For example, a map 1500
        // high stops at y = -1100 after 15 moves.
        for (int i = 1; y > 400 - map.getHeight(); i++) { // a slow drag up over the map's height
            y -= 100;
            // The moves are 500 ms apart, so the drag is slow and the scroll comes from the
            // movement itself rather than from a fling.
            scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 500, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release comes long after the last move, so no fling velocity is added.
        scroll.dispatchTouchEvent(MotionEvent.obtain(down, down + 100000, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(getMainLooper()).idle();
        // The visible bottom, scrollY plus the window height, must reach the map's bottom edge.
        assertTrue("shown down to " + (scroll.getScrollY() + scroll.getHeight()) + " of " + map.getBottom(),
                scroll.getScrollY() + scroll.getHeight() >= map.getBottom());
    }

    @Test
    public void aFailedRequestShowsTheEmptyPage() throws Exception {
        // A server error instead of a map.
        server.answer("get/position/map", 500, "{}");
        PositionMapViewActivity activity = Robolectric.buildActivity(PositionMapViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionMapViewActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.position_viewpager);
        assertTrue(server.requests.toString(), LocalServer.await(() -> pager.getAdapter() != null));
        // Only the empty page is left.
        assertEquals(1, pager.getAdapter().getCount());
        // Without a map there is nothing to go back from, so the back view is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.position_view_back).getVisibility());
    }

    @Test
    public void withNineFreePostsBothMapsStillShowTheCurrentPostAndTheOnesAhead() throws Exception {
        // Builds nine free posts, f1 to f9, each with orderIndex 0.
        StringBuilder free = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            // A comma goes before every entry but the first.
            free.append(i > 1 ? "," : "").append("{\"id\":\"f").append(i).append("\",\"positionName\":\"Post ").append(i).append("\",\"orderIndex\":0}");
        }
        // notShowFreePosition is 0 here, so the free posts are part of the map.
        server.answer("get/position/map", 200, "{\"positionShowLevel\":2,\"notShowFreePosition\":0,"
                + "\"currentPositionMap\":{\"id\":\"p1\",\"positionName\":\"Clerk\",\"orderIndex\":1},"
                + "\"freePositionMap\":[" + free + "],\"autopromotePositionMap\":[{\"id\":\"p2\",\"positionName\":\"Supervisor\",\"orderIndex\":2}],"
                + "\"promotePositionMap\":[{\"id\":\"p3\",\"positionName\":\"Store manager\",\"orderIndex\":3}]}");
        PositionMapViewActivity activity = Robolectric.buildActivity(PositionMapViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionMapViewActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.position_viewpager);
        // Waits until both pages exist and the promotion page's map has been drawn.
        assertTrue(LocalServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && mapOf(activity, PositionMapPromotionFragment.class) != null));
        // eleven posts: the maps of nine keep the current post and the ones ahead
        assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 2, 3), typesOn(mapOf(activity, PositionMapFragment.class)));
        // Both pages must report the same nine types in order: seven of type 1, then 2, then 3.
        assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 2, 3), typesOn(mapOf(activity, PositionMapPromotionFragment.class)));
    }

    /**
     * Returns the last child of the map container of the first fragment of the given class that
     * has a view. It returns null when that container is still empty, which keeps
     * LocalServer.await polling.
     */
    private static View mapOf(PositionMapViewActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                ViewGroup map = fragment.getView().findViewById(R.id.position_layout_container);
                return map.getChildCount() == 0 ? null : map.getChildAt(map.getChildCount() - 1);
            }
        }
        return null;
    }

    private static List<Integer> typesOn(View map) {
        // Fails at once with the view's description if the child is not one of the two map
        // classes.
        assertTrue(String.valueOf(map), map instanceof PositionMapView || map instanceof PositionMapPromotionView);
        List<Integer> types = new ArrayList<>();
        // Reads the private field positionMapPointStatuses by reflection, so renaming that field
        // breaks this helper.
        for (PositionMapPointStatus point : ReflectionHelpers.<List<PositionMapPointStatus>>getField(map, "positionMapPointStatuses")) {
            types.add(point.getPositionType());
        }
        return types;
    }

    @Test
    public void theSmallMapInAnUnboundedWidthTakesItsBackgroundsWidth() throws Exception {
        // The small map is built on a plain activity, outside any layout.
        PositionMapSmallView map = new PositionMapSmallView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        // Size 0 with UNSPECIFIED leaves the width to the view itself.
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED); // as in a horizontal scroller
        map.measure(unbounded, unbounded);
        map.layout(0, 0, map.getMeasuredWidth(), map.getMeasuredHeight());
        // A positive width shows the view chose its own size rather than taking the 0 it was
        // offered.
        assertTrue(map.getWidth() > 0);
    }
}
