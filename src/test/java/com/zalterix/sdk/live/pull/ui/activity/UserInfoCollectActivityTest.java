package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;
import com.zalterix.sdk.live.lib.LiveUrlOption;
import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.ui.widget.ProfileItemLayout;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.http.UrlConfig;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Collecting the viewer's details before the class: the form shows the room's items with what was given before, and a full form is sent and opens the class. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCollectActivityTest {
    private HttpServer server;
    private final List<String> posted = new CopyOnWriteArrayList<>();

    private void serve(String path, String body) {
        server.createContext(path, ex -> {
            if ("POST".equals(ex.getRequestMethod())) {
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                try (InputStream is = ex.getRequestBody()) {
                    is.transferTo(in);
                }
                posted.add(in.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/live/rooms/r-2/user/precollect/items",
                "[{\"key\":\"name\",\"title\":\"Name\",\"name\":\"name\"},{\"key\":\"mobile\",\"title\":\"Phone\",\"name\":\"phone\"}]");
        serve("/live/rooms/r-2/user/precollect/history", "{\"name\":\"Ann\"}");
        serve("/live/rooms/r-2/user/precollect", "{}");
        server.start();
        LiveUrlOption option = new LiveUrlOption();
        option.setApiUrl("http://localhost:" + server.getAddress().getPort() + "/live/");
        UrlConfig.initUrl(option);
        LiveRoom room = new LiveRoom();
        room.setRoomId("r-2");
        LiveInfoManager.getInstance().setLiveRoom(room);
        LiveUser user = new LiveUser();
        user.setUserId("u-2");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFullFormIsSentAndOpensTheClass() throws Exception {
        UserInfoCollectActivity activity = Robolectric.buildActivity(UserInfoCollectActivity.class).setup().get();
        LinearLayout rows = activity.findViewById(R.id.item_container);
        await(() -> rows.getChildCount() == 2 && "Ann".equals(((ProfileItemLayout) rows.getChildAt(0)).getContentText()));
        assertEquals("Ann", ((ProfileItemLayout) rows.getChildAt(0)).getContentText());
        assertFalse(activity.findViewById(R.id.collect_submit_view).isEnabled());

        rows.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.input_phone_text)).setText("13800138000");
        activity.findViewById(R.id.input_phone_submit).performClick();
        assertTrue(activity.findViewById(R.id.collect_submit_view).isEnabled());

        activity.findViewById(R.id.collect_submit_view).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRouter.LIVE_PULL_ACTIVITY, started.getComponent().getClassName());
        assertTrue(posted.get(0), posted.get(0).contains("\"name\":\"Ann\"") && posted.get(0).contains("\"mobile\":\"13800138000\""));
    }
}
