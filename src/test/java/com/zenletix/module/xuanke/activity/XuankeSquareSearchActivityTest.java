/*
 * Checks the square search screen end to end: tapping the search area, typing a keyword and
 * sending the editor's search action makes a weikelistsearch request with that keyword. The
 * answer's one course must appear as the first result row. The cancel control and the result area
 * must be laid out, and the keyword must be stored first in the comma-separated history under
 * xuanKeSearchHistory.
 */
package com.zenletix.module.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Searching the micro-course square: the keyword asks the server, the courses found are shown, and the keyword is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class XuankeSquareSearchActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("weikelistsearch", 200, "{\"datas\":[{\"id\":\"pk1\",\"workId\":\"w1\",\"title\":\"Greeting customers\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aKeywordShowsTheCoursesFoundAndIsKept() throws Exception {
        XuankeSquareSearchActivity activity = Robolectric.buildActivity(XuankeSquareSearchActivity.class).setup().get();
        activity.findViewById(R.id.search_click_layout).performClick();
        EditText input = activity.findViewById(R.id.xuanke_search_input);
        input.setText("customers");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key on the input.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView result = activity.findViewById(R.id.xuanke_search_result);
        assertTrue(LocalServer.await(() -> result.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Greeting customers", ((TextView) result.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.zenletix_xuanke_square_title)).getText().toString());
        // The match uses the path prefix and the keywords parameter, so other query parameters
        // don't affect it.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET weikelistsearch") && r.contains("keywords=customers")));
        // The courses found take the screen under the search bar, whose Cancel carries its word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView cancel = activity.findViewById(R.id.xuanke_search_cancel);
        assertEquals(activity.getString(R.string.common_btn_cancel), cancel.getText().toString());
        assertTrue(cancel.isShown() && cancel.getWidth() > 0);
        // A height above twice one row's shows the result list fills the space under the bar
        // instead of wrapping its single row.
        assertTrue(result.getHeight() > 2 * result.getChildAt(0).getHeight());
        // split(",")[0] reads the first stored entry, so the keyword just searched must head the
        // history.
        assertEquals("customers", LocalDataTool.getInstance().getString("xuanKeSearchHistory").split(",")[0]);
    }
}
