/*
 * Opens the course square from the micro-course centre's "more" link and checks what it shows from
 * answers for the centre data, the category tree and the course search. Tests walk view trees with
 * texts, which joins every TextView's text, and withText, which finds one label by exact text.
 * openSquare repeats the centre-to-square path without waiting for any answer. The class runs in
 * Robolectric's native graphics mode, and the layout test reads real positions and sizes.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** The micro-course centre's "more" of its recommended courses opens the course square: the server's categories and courses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XuankeSquareActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // One recommended course, one category c7 named "Sales", and a search that returns one
        // course, "Closing tips".
        server = new LocalServer()
                .answer("get/weike/center/data", 200, "{\"weike\":[{\"id\":\"pk1\",\"workId\":\"w1\",\"title\":\"Greeting customers\"}]}")
                .answer("get/weike/classify/tree", 200, "[{\"id\":\"c7\",\"name\":\"Sales\"}]")
                .answer("weikelistsearch", 200, "{\"paging\":{\"count\":1},\"datas\":[{\"id\":\"pk2\",\"workId\":\"w2\",\"title\":\"Closing tips\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void moreRecommendedCoursesOpenTheSquare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeikeCenterActivity.class).putExtra("title", "Micro courses");
        WeikeCenterActivity centre = Robolectric.buildActivity(WeikeCenterActivity.class, intent).setup().get();
        centre.findViewById(R.id.layout_recommend_more).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(XuankeSquareActivity.class.getName(), next.getComponent().getClassName());
        // The more link sends type 0 in the Intent it starts.
        assertEquals(0, next.getIntExtra("type", -1));

        XuankeSquareActivity square = Robolectric.buildActivity(XuankeSquareActivity.class, next).setup().get();
        // The search result may appear anywhere in the window, so the whole decor view is
        // searched. The logged requests are the failure message.
        assertTrue(server.requests.toString(), LocalServer.await(() -> texts(square.getWindow().getDecorView()).contains("Closing tips")));
        // Checked without waiting, so this relies on the category tree already being shown once
        // the search result is.
        assertTrue(texts(square.getWindow().getDecorView()).contains("Sales"));
        // A course's cell shows its cover above its title and counts, a short cell in the grid.
        RecyclerView grid = square.findViewById(R.id.fragment_xuanke_square);
        assertTrue(LocalServer.await(() -> grid.getChildCount() > 0));
        View cell = grid.getChildAt(0);
        View cover = cell.findViewById(R.id.zenletix_xuanke_square_image);
        View title = cell.findViewById(R.id.zenletix_xuanke_square_title);
        assertTrue(cover.getHeight() > 0);
        int[] c = new int[2];
        int[] t = new int[2];
        cover.getLocationInWindow(c);
        title.getLocationInWindow(t);
        // The title's top must be at or below the cover's bottom. For example, a cover at 100 with
        // height 300 needs the title at 400 or lower. The message prints both tops.
        assertTrue(t[1] + " / " + c[1], t[1] >= c[1] + cover.getHeight());
        // A cell shorter than half the grid means at least two rows fit.
        assertTrue(cell.getHeight() < grid.getHeight() / 2);
        ScreenPicture.save(square, "xuanke_square");
    }

    @Test
    public void aSortChoiceWithNoCategoriesLeavesTheSquareOpen() throws Exception {
        server.answer("get/weike/classify/tree", 200, "[]");
        XuankeSquareActivity square = openSquare();
        // Waits for the empty tree to be asked for, then gives its handling 500 ms before the sort
        // button is pressed.
        assertTrue(LocalServer.await(() -> server.requests.toString().contains("get/weike/classify/tree")));
        LocalServer.settle(500);

        square.findViewById(R.id.nav_toolbar_right2_btn).performClick();
        // The sort choices are in the latest popup window, and "hot" is picked from it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_hot).performClick();
        assertFalse(square.isFinishing());
    }

    @Test
    public void aCategoryTabWithoutSubcategoriesShowsItsCourses() throws Exception {
        XuankeSquareActivity square = openSquare();
        ViewGroup tabs = square.findViewById(R.id.course_package_tab_layout_xuanke);
        assertTrue(LocalServer.await(() -> texts(tabs).contains("Sales")));
        // Clearing the log means the next check sees only requests made after the tab tap.
        server.requests.clear();

        ((View) withText(tabs, "Sales").getParent()).performClick();
        // The category id c7 in any request shows that the tab asked for its courses.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.toString().contains("c7")));
    }

    /** Opens the square from the micro-course centre's "more" link. */
    private static XuankeSquareActivity openSquare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeikeCenterActivity.class).putExtra("title", "Micro courses");
        WeikeCenterActivity centre = Robolectric.buildActivity(WeikeCenterActivity.class, intent).setup().get();
        centre.findViewById(R.id.layout_recommend_more).performClick();
        return Robolectric.buildActivity(XuankeSquareActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given text
     * exactly, or null if there is none. contentEquals compares any CharSequence, including styled
     * text. A view that is neither a TextView nor a ViewGroup yields null, because the loop's
     * condition fails at once.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Joins the text of every TextView in depth-first order, each followed by a newline. For
     * example, labels "Sales" and "All" give "Sales\nAll\n". A contains check on the result can
     * therefore also match part of a longer label.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
