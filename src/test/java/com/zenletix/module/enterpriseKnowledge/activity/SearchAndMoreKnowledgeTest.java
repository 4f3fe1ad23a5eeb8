/*
 * Covers two ways into a knowledge list, with both answered by the same FOUND body. In the first,
 * the study fragment's search area starts the search screen, the typed words go out as keywords,
 * and tapping the result sends a request for k1. In the second, a web protocol call for a column's
 * "more knowledge" starts MoreKnowledgeActivity, which requests that column's list. setUp starts
 * an empty LocalServer and each test adds only the path it needs.
 */
package com.zenletix.module.enterpriseKnowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.R;
import com.zenletix.common.utils.H5OpenNative;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.fragment.OldFragmentsTest;
import com.zenletix.fragment.StudyFragment;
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

import skin.support.SkinCompatManager;

/**
 * The knowledge search from the study page lists what the server finds for the words typed, and a found item
 * opens; a web page's "more knowledge" of a home column lists the column's knowledge from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchAndMoreKnowledgeTest {
    /**
     * One result, "Fire code" with id "k1", served for both the search and the column list.
     */
    private static final String FOUND = "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"k1\",\"title\":\"Fire code\","
            + "\"knowledgeType\":\"DocumentKnowledge\",\"fileType\":\"pdf\",\"isSupportApp\":1}]}";
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig();
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void theSearchListsWhatTheServerFindsAndOpensIt() throws Exception {
        server.answer("search/knowledge", 200, FOUND);
        // Reuses the host activity from OldFragmentsTest to hold the study fragment.
        OldFragmentsTest.Host host = Robolectric.buildActivity(OldFragmentsTest.Host.class).setup().get();
        Fragment study = StudyFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        study.getView().findViewById(R.id.search_layout).performClick();
        LocalServer.settle(100);
        // getNextStartedActivity removes the intent it returns, and the test reads it once, after
        // settle(100) and without an await.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KnowledgeSearchActivity.class.getName(), next.getComponent().getClassName());

        KnowledgeSearchActivity search = Robolectric.buildActivity(KnowledgeSearchActivity.class, next).setup().get();
        AppManager.getAppManager().setNowContext(search);
        EditText words = search.findViewById(R.id.knowledge_search_input);
        words.setText("fire code");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
        // sends the search.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.knowledge_search_result);
        assertTrue(server.requests.toString(), LocalServer.await(() -> found.getChildCount() > 0));
        // The search must be the server's first request. Only the prefix "keywords=fire" is
        // checked, so the test does not depend on how the space in "fire code" is encoded.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET search/knowledge") && server.requests.get(0).contains("keywords=fire"));
        assertEquals("Fire code", ((TextView) found.getChildAt(0).findViewById(R.id.title)).getText().toString());
        ScreenPicture.save(search, "knowledge_search");

        found.getChildAt(0).performClick();
        // Any request for k1 other than the search counts as the item opening.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("k1") && !r.startsWith("GET search"))));
    }

    @Test
    public void moreKnowledgeOfAColumnListsItsKnowledge() throws Exception {
        server.answer("more/knowledges/col7", 200, FOUND);
        // A plain activity stands in as the current context the protocol call starts from.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(page);
        // The column id "col7" is expected in the list path, and its type "1" as a query
        // parameter. The two null arguments are passed as they stand.
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"yxt_app_index_column_moreknowledge\",\"type\":\"1\",\"id\":\"col7\",\"columnName\":\"Popular\"}", "1"), null, null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MoreKnowledgeActivity.class.getName(), next.getComponent().getClassName());

        MoreKnowledgeActivity more = Robolectric.buildActivity(MoreKnowledgeActivity.class, next).setup().get();
        RecyclerView list = more.findViewById(R.id.knowledge_list);
        assertTrue(server.requests.toString(), LocalServer.await(() -> list.getChildCount() > 0));
        // The first request the server received must carry type=1.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("type=1"));
        assertEquals("Fire code", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        ScreenPicture.save(more, "more_knowledge");
    }
}
