/*
 * Checks the contact search screen against a REST client that answers each request at once with
 * fixed JSON. setUp prepares the IM library's context, the image loader, the owner id and the
 * current org, then installs the client. Each test builds the activity, types words, and pumps the
 * main looper until the result list has a data row. The client records the URL it was sent, so the
 * test can check that the typed words reached the request.
 */
package com.privalio.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.ImScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * Typing a name into the contact search asks the IM server and lists the members it finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivityTest {
    /**
     * Set as the current org in OrgPool before any screen starts.
     */
    private static final long ORG_ID = 11;
    /**
     * Holds the URL of the last request sendRequest was given. It stays null until a request is
     * made.
     */
    private final AtomicReference<String> requestedUrl = new AtomicReference<>();

    @Before
    public void setUp() {
        ImScreens.awaitAppStart();
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(RuntimeEnvironment.getApplication());
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The server's answer to the search, already taken out of its envelope by the HTTP client.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                requestedUrl.set(reqBody.getRequestUrl());
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                // One member hit of type 101 with a plain content array, so the screen has text to
                // show without markup.
                callback.onSuccess("{\"total\":1,\"data\":[{\"id\":3001,\"type\":101,\"content\":[\"Li Lei\"],"
                        + "\"source\":{\"id\":3001,\"name\":\"Li Lei\",\"avatar_url\":\"\"}}]}");
                callback.onFinish();
            }

            @Override
            public void saveWebCookies() {
            }
        });
    }

    @Test
    public void listsTheMemberTheServerFinds() throws Exception {
        SearchContactsActivity activity = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_input)).setText("Li");

        ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.result_list)).getRefreshableView();
        int rows = 0;
        ListAdapter adapter = null;
        // Each pass moves the main looper on by 100 ms of simulated time and sleeps 10 ms of real
        // time. It runs at most 200 passes and stops once a row is counted. Header and footer
        // views are left out, so an adapter count of 2 with one header gives 1 row.
        for (int i = 0; i < 200 && rows == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            adapter = listView.getAdapter();
            rows = adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
            Thread.sleep(10);
        }
        assertEquals(1, rows);
        // The typed words must appear in the requested URL.
        assertTrue(requestedUrl.get().contains("Li"));
        // The first data row sits just after the headers, so its position is
        // getHeaderViewsCount().
        TextView name = (TextView) adapter.getView(listView.getHeaderViewsCount(), null, listView).findViewById(R.id.name);
        assertEquals("Li Lei", name.getText().toString());
    }

    @Test
    public void listsTheMemberFoundByTheMarkedName() throws Exception {
        // The words are in the member's name only, so the server sends no plain content.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                requestedUrl.set(reqBody.getRequestUrl());
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                // Only a highlight for the name is sent, with the matched word wrapped in em tags,
                // and there is no content array.
                callback.onSuccess("{\"total\":1,\"data\":[{\"id\":3002,\"type\":101,\"highlight\":{\"name\":[\"<em>Han</em> Meimei\"]},"
                        + "\"source\":{\"id\":3002,\"name\":\"Han Meimei\",\"avatar_url\":\"\"}}]}");
                callback.onFinish();
            }

            @Override
            public void saveWebCookies() {
            }
        });
        SearchContactsActivity activity = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_input)).setText("Han");

        ListView listView = ((PullToRefreshListView) activity.findViewById(R.id.result_list)).getRefreshableView();
        int rows = 0;
        ListAdapter adapter = null;
        for (int i = 0; i < 200 && rows == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            adapter = listView.getAdapter();
            rows = adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
            Thread.sleep(10);
        }
        assertEquals(1, rows);
        TextView name = (TextView) adapter.getView(listView.getHeaderViewsCount(), null, listView).findViewById(R.id.name);
        // The expected name is the member's name without the em tags.
        assertEquals("Han Meimei", name.getText().toString());
    }
}
