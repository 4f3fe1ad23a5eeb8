/*
 * Opens the simple knowledge screen the way a web page does, through H5OpenNative with a
 * "biz.util.open" protocol naming the catalogue, from a plain host activity set as the current
 * context. LocalServer answers the sub-catalogues, the order type and the knowledge list. Once the
 * network is reported as connected, the test waits for list rows and checks the first request, the
 * tab count, the first title and a saved screenshot, then taps the row and expects a request that
 * names its knowledge id. Native graphics mode lets the views render for the picture.
 */
package com.zenletix.module.simpleKnowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.R;
import com.zenletix.common.utils.H5OpenNative;
import com.zenletix.module.LocalServer;
import com.zenletix.module.ScreenPicture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A web page's knowledge catalogue opens with a tab per sub-catalogue from the server; its knowledge is listed and opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleKnowledgeActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("simple/knowledge/catalog/data", 200, "{\"datas\":[{\"id\":\"c2\",\"catalogName\":\"Safety\"},{\"id\":\"c3\",\"catalogName\":\"Service\"}]}")
                .answer("simple/knowledge/catalog/order/type", 200, "{\"orderType\":0}")
                .answer("simple/knowledge/list/data", 200, "{\"paging\":{\"pages\":1,\"count\":1},\"datas\":[{\"id\":\"k5\","
                        + "\"title\":\"Fire exits\",\"fileType\":\"pdf\",\"knowledgeType\":\"DocumentKnowledge\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the current context so a destroyed activity is not left as the now context for
        // later tests.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void theCatalogueListsItsKnowledgeAndOpensIt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The host must be the current context before opening, because the started intent is read
        // from this activity's shadow.
        AppManager.getAppManager().setNowContext(page);
        H5OpenNative.openNativeWithProtocol(new ProtocolModel("biz.util.open",
                "{\"name\":\"yxt_app_simpleknowledge\",\"catalogId\":\"c1\",\"title\":\"Store rules\"}", "1"), null, null);
        // The start happens during openNativeWithProtocol, so no waiting is needed here.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleKnowledgeActivity.class.getName(), next.getComponent().getClassName());

        SimpleKnowledgeActivity screen = Robolectric.buildActivity(SimpleKnowledgeActivity.class, next).setup().get();
        AppManager.getAppManager().setNowContext(screen);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set after setup; the wait below polls until the list has
        // rows.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(server.requests.toString(), LocalServer.await(() -> screen.findViewById(R.id.exam_list) != null
                && ((RecyclerView) screen.findViewById(R.id.exam_list)).getChildCount() > 0));
        // Recorded requests begin with the method and path, and the first one must post the
        // catalogue id "c1" from the protocol.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("POST simple/knowledge/catalog/data") && server.requests.get(0).contains("c1"));
        // Two sub-catalogues in datas give two pages.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.special_viewpager)).getAdapter().getCount());
        RecyclerView list = screen.findViewById(R.id.exam_list);
        assertEquals("Fire exits", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Saves a picture of the screen under this name.
        ScreenPicture.save(screen, "simple_knowledge");

        list.getChildAt(0).performClick();
        // Tapping the row must lead to a request that carries the knowledge id "k5".
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.contains("k5"))));
    }
}
