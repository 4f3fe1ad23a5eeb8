/*
 * Drives the shop search screen against a local server. A word is typed into the search view's
 * edit field and the search action is sent to it. The test then waits for the list's adapter to
 * reach the expected row count before it reads the request log and the bound rows. Each test opens
 * its own server in try-with-resources, so the answers set here end with it. The second test also
 * pulls a further page through the refresh layout and checks how a repeated shop is merged.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.widgit.CheckSearchView;
import com.zalterix.sdk.ui.refresh.YXTRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shops to check are searched by the words typed; the server's matches are listed. */
@RunWith(RobolectricTestRunner.class)
public class CheckSearchActivityTest {

    @Test
    public void typedWordsFindTheShops() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // One matching shop, with a count of 1 and a single page, so the list should end with
            // exactly one row.
            server.answer("inspection/shops/search", "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s9\",\"shopName\":\"Harbour shop\",\"auditProjectName\":\"Spring check\",\"status\":1}]}");
            CheckSearchActivity activity = Robolectric.buildActivity(CheckSearchActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            EditText input = ((CheckSearchView) activity.findViewById(R.id.check_search_view_ui)).getSearchEdit();
            input.setText("Harbour");
            // The search is started through the editor action, as the keyboard's search key would
            // start it, not by a button.
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 1, 15000));
            // The request must carry the first page (limit 10, offset 0) as its query and the
            // typed word as the JSON key. The full request log is the failure message, so a
            // mismatch shows what was actually sent.
            assertTrue(server.requests.toString(), server.saw("/inspection/shops/search?limit=10&offset=0 POST {\"key\":\"Harbour\"}"));
            TextView name = CheckScreens.row(list, 0).findViewById(R.id.shop_name);
            assertEquals("Harbour shop", name.getText().toString());
        }
    }

    @Test
    public void nextPageRepeatingAListedShopAddsOnlyTheNewOne() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The second page (offset 10, after a first page of limit 10) repeats s1 and brings
            // s3. The test relies on this answer reaching the offset=10 request rather than the
            // broader one below.
            server.answer("inspection/shops/search?limit=10&offset=10", "{\"paging\":{\"count\":3,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s1\",\"shopName\":\"Harbour shop\"},{\"pid\":\"s3\",\"shopName\":\"Market shop\"}]}");
            server.answer("inspection/shops/search", "{\"paging\":{\"count\":3,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s1\",\"shopName\":\"Harbour shop\"},{\"pid\":\"s2\",\"shopName\":\"Bridge shop\"}]}");
            CheckSearchActivity activity = Robolectric.buildActivity(CheckSearchActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);
            EditText input = ((CheckSearchView) activity.findViewById(R.id.check_search_view_ui)).getSearchEdit();
            input.setText("shop");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The first page, s1 and s2, gives two rows.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 2, 15000));

            ((YXTRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();

            // Of s1 and s3 only s3 is new, so 2 + 1 = 3 rows. If the repeat were appended too
            // there would be 4 rows, and the wait would time out.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 3, 15000));
            // The new shop lands at the end, at index 2.
            TextView name = CheckScreens.row(list, 2).findViewById(R.id.shop_name);
            assertEquals("Market shop", name.getText().toString());
        }
    }
}
