/*
 * Checks the topic picker against a loopback HttpServer serving two topics. setUp swaps the API
 * base and subscribes this instance on EventBus for TopicAndExpertEvent, and tearDown restores
 * both. The first test filters the list down, then past every topic, at which point the picker
 * offers the typed text as a new topic. The second test picks a row from a filtered list. Both
 * wait for the loaded adapter by idling the paused main looper between short sleeps.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.community.R;
import com.zalterix.community.event.TopicAndExpertEvent;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SelectTopicActivityTest {

    /**
     * Loopback server, one per test, started in setUp and stopped in tearDown.
     */
    private HttpServer server;
    /**
     * API base from before setUp, restored in tearDown.
     */
    private String oldApi;
    /**
     * Last event from the picker; null until one is posted.
     */
    private TopicAndExpertEvent chosen;

    @Subscribe
    public void onChosen(TopicAndExpertEvent event) {
        chosen = event;
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.getAppManager().setAppContext(app);
        LocalDataTool.getPreferences(app);
        ZenletixDbUtils.getInstance().initDB(app, null);
        HttpUtil.initData();
        // Port 0 gets a free port from the system, used below in the base address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cm/community/topic", ex -> {
            // Two topics: pid 1 "Java tips" and pid 2 "Kotlin".
            byte[] body = "{\"datas\":[{\"pid\":\"1\",\"title\":\"Java tips\"},{\"pid\":\"2\",\"title\":\"Kotlin\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        oldApi = ConstantsData.DEFAULT_BASE_API;
        // The picker's "cm/community/topic" request goes under this base and reaches the handler,
        // which answers any path starting with it.
        ConstantsData.DEFAULT_BASE_API = "http://localhost:" + server.getAddress().getPort() + "/";
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ConstantsData.DEFAULT_BASE_API = oldApi;
        server.stop(0);
    }

    @Test
    public void listsTheServersTopicsFiltersThemAndOffersAnUnknownOneAsNew() throws Exception {
        SelectTopicActivity a = Robolectric.buildActivity(SelectTopicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.select_topic_listView);
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 seconds, idling so work posted to the main thread runs; the null
        // check below reports a timeout.
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(list.getAdapter());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        EditText search = a.findViewById(R.id.et_select_topic_search);
        // "Kot" leaves only "Kotlin".
        search.setText("Kot");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());

        // "Swift" matches neither topic, so the list is hidden with GONE and the new-topic row is
        // shown.
        search.setText("Swift");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_is_new_topic).getVisibility());

        // Tapping the new-topic row returns the typed "Swift" with type 1 and closes the picker.
        a.findViewById(R.id.linear_is_new_topic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Swift", chosen.getContent());
        assertEquals(1, chosen.getType());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappingARowOfTheFilteredListChoosesThatTopic() throws Exception {
        SelectTopicActivity a = Robolectric.buildActivity(SelectTopicActivity.class).setup().get();
        ListView list = a.findViewById(R.id.select_topic_listView);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(list.getAdapter());

        EditText search = a.findViewById(R.id.et_select_topic_search);
        search.setText("Kot");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());

        // The row view is made by the adapter itself, so no layout pass is needed; position 0 of
        // the filtered list is "Kotlin".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kotlin", chosen.getContent());
        assertTrue(a.isFinishing());
    }
}
