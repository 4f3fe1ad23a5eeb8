package com.zalterix.sdk.live.pull.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.live.lib.LiveUrlOption;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.eventbus.base.EventDelegate;
import com.zalterix.sdk.live.lib.ui.activity.LiveBaseActivity;
import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.bean.chatMessage.CollectPlayerInfo;
import com.zalterix.sdk.live.pull.event.message.PlayerInfoCollectEvent;
import com.zalterix.sdk.live.pull.http.UrlConfig;
import com.zalterix.sdk.live.pull.manager.CollectManager;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;
import com.zalterix.sdk.live.pull.ui.widget.CollectLayout;
import com.zalterix.sdk.live.pull.ui.widget.CollectItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The host asks the viewers for their details: the form shows the asked items, sends them, and is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class LiveCollectPresenterTest {
    private HttpServer server;
    private volatile String posted;

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/live/collect", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                posted = buf.toString("UTF-8");
            }
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        LiveUrlOption option = new LiveUrlOption();
        option.setApiUrl("http://localhost:" + server.getAddress().getPort() + "/live/");
        UrlConfig.initUrl(option);
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        user.setUserName("Ann");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void sendsTheAskedItemsOnce() throws Exception {
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        CollectLayout layout = new CollectLayout(activity);
        layout.setVisibility(View.GONE);
        activity.setContentView(layout);
        int[] portrait = {0};
        LiveCollectPresenter presenter = new LiveCollectPresenter(activity, new LiveCollectPresenter.IViewListener() {
            @Override
            public void makeViewUp(View view) {
            }

            @Override
            public void keepInPortrait() {
                portrait[0]++;
            }

            @Override
            public void enableSwitchOrientation() {
                portrait[0]--;
            }
        });
        presenter.init(layout);
        CollectPlayerInfo info = GSONUtil.getObject("{\"notifyId\":\"n-1\",\"items\":[0,1]}", CollectPlayerInfo.class);

        EventDelegate.sendEventMsg(new PlayerInfoCollectEvent(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.isShow());
        CollectItemView name = layout.findViewById(R.id.collect_item_name);
        CollectItemView phone = layout.findViewById(R.id.collect_item_phone);
        assertEquals("Ann", name.getContentText());
        assertEquals(View.GONE, layout.findViewById(R.id.collect_item_email).getVisibility());
        View submit = layout.findViewById(R.id.collect_submit_view);
        assertFalse(submit.isEnabled());

        ((EditText) phone.getContentView()).setText("13800138000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (layout.isShow() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(layout.isShow());
        assertTrue(posted, posted.contains("\"notifyId\":\"n-1\"") && posted.contains("\"phone\":\"13800138000\"")
                && posted.contains("\"name\":\"Ann\""));
        assertTrue(CollectManager.hasCollected("n-1", "u-1"));
        assertEquals(0, portrait[0]);

        EventDelegate.sendEventMsg(new PlayerInfoCollectEvent(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isShow());
        presenter.onDestroy();
    }
}
