/*
 * Tests the enterprise knowledge screen against a LocalServer that lists one PDF and grants its
 * viewing right. The tests cover a preset folder path with and without a name, a failing list that
 * shows the error view, and the folder picker setting the label. One test taps a file on Wi-Fi and
 * waits for the permission GET and a POST naming the knowledge. The row helper finds picker rows
 * by their visible name.
 */
package com.zenletix.module.enterpriseKnowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The enterprise knowledge base lists the server's knowledge of the chosen folder; tapping a file
 * opens it through OpenMedia, which asks the server for the viewing right and then the file. A
 * folder chosen in the folder picker names the label over the list.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseKnowledgeActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Every test gets the list with "k1" and the permission path for k1. Later tests re-answer
        // or add paths as they need.
        server = new LocalServer()
                .answer("myknowledges", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"k1\",\"title\":\"Fire code\","
                        + "\"knowledgeType\":\"DocumentKnowledge\",\"fileType\":\"pdf\",\"isSupportApp\":1}]}")
                .answer("role/app/permission/k1/1", 200, "true");
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void listsTheFolderAndOpensAFile() throws Exception {
        // A one-entry path "c1" with its name "Safety", which the label is expected to show.
        Intent start = new Intent().putExtra(EnterpriseKnowledgeActivity.EXTRA_PRE_PATH_LIST, "c1")
                .putExtra(EnterpriseKnowledgeActivity.EXTRA_PRE_PATH_NAME, "Safety");
        EnterpriseKnowledgeActivity screen = Robolectric.buildActivity(EnterpriseKnowledgeActivity.class, start).setup().get();
        // The screen is made the app's now-context before any tap.
        AppManager.getAppManager().setNowContext(screen);
        // On Wi-Fi a file opens at once (on mobile data the screen asks first).
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView rows = screen.findViewById(R.id.knowledge_list);
        assertTrue(LocalServer.await(() -> rows.getChildCount() > 0));
        assertEquals("Fire code", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The folder id reaches the server as the catalogid query parameter.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET myknowledges") && r.contains("catalogid=c1")));
        assertEquals("Safety", ((TextView) screen.findViewById(R.id.tip_dir)).getText().toString());

        rows.getChildAt(0).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET role/app/permission/k1/1"))));
        // The open is complete once, after the permission GET, a POST body names knowledgeId "k1".
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST") && r.contains("\"knowledgeId\":\"k1\""))));
    }

    @Test
    public void aPresetFolderPathWithoutANameListsItsKnowledge() throws Exception {
        // A comma path with no name. The request is expected to use the last entry, catalogid=c2,
        // not c1.
        Intent start = new Intent().putExtra(EnterpriseKnowledgeActivity.EXTRA_PRE_PATH_LIST, "c1,c2");
        EnterpriseKnowledgeActivity screen = Robolectric.buildActivity(EnterpriseKnowledgeActivity.class, start).setup().get();
        RecyclerView rows = screen.findViewById(R.id.knowledge_list);
        assertTrue(server.requests.toString(), LocalServer.await(() -> rows.getChildCount() > 0));
        assertEquals("Fire code", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET myknowledges") && r.contains("catalogid=c2")));
    }

    @Test
    public void aFailedListShowsTheErrorView() throws Exception {
        // Replaces the list answer with a 500 before the screen is built.
        server.answer("myknowledges", 500, "{}");
        // Built with no extras, so no folder is preset.
        EnterpriseKnowledgeActivity screen = Robolectric.buildActivity(EnterpriseKnowledgeActivity.class).setup().get();
        View error = screen.findViewById(R.id.error_layout);
        assertTrue(LocalServer.await(() -> error.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aChosenFolderShowsItsWholeNameOnTheLabel() throws Exception {
        server.answer("mycatalogs/default", 200, "{\"datas\":[{\"id\":\"c9\",\"catalogname\":\"People team\"}]}")
                .answer("mysubcatalogs/default/c9", 200, "{\"datas\":[{\"id\":\"c10\",\"catalogname\":\"Onboarding\"}]}");
        EnterpriseKnowledgeActivity screen = Robolectric.buildActivity(EnterpriseKnowledgeActivity.class).setup().get();
        TextView label = screen.findViewById(R.id.tip_dir);
        // With no folder chosen, the label reads "All".
        assertEquals("All", label.getText().toString());
        screen.findViewById(R.id.select_directory_layout).performClick();
        View picker = screen.findViewById(R.id.layout_path_select);
        assertTrue(LocalServer.await(() -> row(picker, "People team") != null));
        row(picker, "People team").performClick(); // its sub-folders open beside it, headed by "All"
        assertTrue(LocalServer.await(() -> row(picker, "Onboarding") != null));
        row(picker, "All").performClick(); // the whole folder

        // Choosing "All" under a folder is expected to name that folder, not "All", on the label.
        assertEquals("People team", label.getText().toString());
    }

    /** The picker's row (as laid out) that names the folder, in the rightmost column that has one. */
    private static View row(View view, String name) {
        // A match is a TextView with id path_name whose text equals the name exactly. The result
        // is its parent, the row that takes clicks.
        if (view instanceof TextView && view.getId() == R.id.path_name && name.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, depth-first. If two columns both hold the
            // same name, the later one is returned.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = row(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no row has the name yet, so the waits above keep polling until the picker has
        // loaded.
        return null;
    }
}
