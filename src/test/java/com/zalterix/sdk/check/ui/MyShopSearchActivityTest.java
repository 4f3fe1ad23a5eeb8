/*
 * Searches the user's shops by typing into the search view and sending the search action, then
 * waits for the list and the request. One test checks what is sent. The other checks that a
 * one-letter project name appears whole in the row's circle.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.widgit.CheckSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's shops are searched by project name; the server's matches are listed. */
@RunWith(RobolectricTestRunner.class)
public class MyShopSearchActivityTest {

    @Test
    public void typedNameFindsMyShops() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The answer is the same whatever word is sent, so only the request log shows that the
            // typed key was used.
            server.answer("inspection/shops", "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s9\",\"auditProjectName\":\"Spring check\",\"checkerName\":\"Ada\",\"status\":3}]}");
            MyShopSearchActivity activity = Robolectric.buildActivity(MyShopSearchActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            EditText input = ((CheckSearchView) activity.findViewById(R.id.check_search_view_ui)).getSearchEdit();
            input.setText("Spring");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            // The row and the request are waited on together. The body holds only the typed text,
            // under auditProjectName.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() >= 1
                    && server.saw("{\"auditProjectName\":\"Spring\"}"), 15000));
        }
    }

    @Test
    public void oneLetterProjectNameIsShownInTheCircle() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // A project name of a single letter, Q.
            server.answer("inspection/shops", "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s9\",\"auditProjectName\":\"Q\",\"checkerName\":\"Ada\",\"status\":3}]}");
            MyShopSearchActivity activity = Robolectric.buildActivity(MyShopSearchActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            EditText input = ((CheckSearchView) activity.findViewById(R.id.check_search_view_ui)).getSearchEdit();
            input.setText("Q");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

            // The circle's text must equal the whole one-letter name.
            assertTrue(LocalServer.waitUntil(() -> CheckScreens.row(list, 0) != null
                    && "Q".contentEquals(((TextView) CheckScreens.row(list, 0).findViewById(R.id.my_shop_circle)).getText()), 15000));
        }
    }
}
