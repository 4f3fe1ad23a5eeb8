/*
 * Checks the global search screen. A blank query shows the no-key hint and sends nothing. A real
 * query goes to the comprehensive search, and the all-results tab lists each kind of result under
 * a header, with the knowledge title beside its picture. The test sets the screen as AppManager's
 * current context, and tearDown clears it because AppManager keeps it across tests.
 */
package com.zenletix.module.search.activity;

import static com.zenletix.module.search.config.SearchConfigKt.SEARCH_TYPE_LECTURER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.search.entity.SearchBaseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The global search refuses an empty query with a hint; a query goes to the server and the
 * all-results tab shows each kind of result under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // History and interest answer with empty arrays, so those requests succeed with nothing to
        // show. The comprehensive answer holds one knowledge and one lecturer.
        server = new LocalServer()
                .answer("search/history", 200, "[]")
                .answer("search/interest", 200, "[]")
                .answer("search/h5/comprehensive", 200, "{\"knowledges\":[{\"id\":\"k1\",\"title\":\"Fire safety\","
                        + "\"fileType\":\"video\",\"knowledgeType\":\"1\"}],\"lecturers\":[{\"id\":\"l1\",\"userName\":\"Li Na\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void refusesAnEmptyQueryAndShowsTheResultsOfAQuery() throws Exception {
        GlobalSearchActivity screen = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        AppManager.getAppManager().setNowContext(screen);
        EditText input = screen.findViewById(R.id.search_input);

        // Three spaces count as an empty query, so the query is judged with its blanks removed.
        input.setText("   ");
        // 3 is the value of EditorInfo.IME_ACTION_SEARCH, which the keyboard's search key sends.
        input.onEditorAction(3);
        // A fixed wait lets any request go out before the check that none did.
        LocalServer.settle(300);
        assertEquals(screen.getString(R.string.search_nosearchkeytip), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("search/h5/comprehensive")));

        input.setText("safety");
        input.onEditorAction(3);
        View results = screen.findViewById(R.id.search_result_root);
        // Searches the results view tree for the title, which appears once the answer is bound.
        assertTrue(LocalServer.await(() -> find(results, "Fire safety") != null));
        // the all-results tab: the knowledge header and row, then the lecturer header and row
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycler_list)).getAdapter()).getData();
        // One result of each kind plus one header for each kind gives 2 + 2 = 4 rows.
        assertEquals(4, rows.size());
        assertEquals(screen.getString(R.string.common_search), input.getHint().toString());
        // the knowledge row: its title beside its picture, not under it
        View picture = ((RecyclerView) screen.findViewById(R.id.recycler_list)).findViewById(R.id.knowledge_img);
        int[] pictureAt = new int[2];
        int[] titleAt = new int[2];
        picture.getLocationOnScreen(pictureAt);
        find(results, "Fire safety").getLocationOnScreen(titleAt);
        // The title's left edge must be at or beyond the picture's right edge, which is its left
        // plus its width. Requiring a width above zero rules out a collapsed picture that would
        // pass trivially.
        assertTrue(picture.getWidth() > 0 && titleAt[0] >= pictureAt[0] + picture.getWidth());
        // The title's top must be above the picture's bottom, so the title is not below the
        // picture.
        assertTrue(titleAt[1] < pictureAt[1] + picture.getHeight());
        // Index 2 is the lecturer header, which follows the knowledge header and the knowledge
        // row.
        assertEquals(SEARCH_TYPE_LECTURER, ((SearchBaseData) rows.get(2)).getSearchType());
        assertEquals(View.VISIBLE, results.getVisibility());
        // The request must carry the typed word, which shows that the query reached the server.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("search/h5/comprehensive") && r.contains("safety")));
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given string
     * exactly, and returns null if there is none. contentEquals compares against any CharSequence,
     * including styled text.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
