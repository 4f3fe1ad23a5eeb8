/*
 * Runs the add-people flow end to end against a local HTTP server. setUp starts the server on a
 * free loopback port and points NetConfig's root URL at it, so the library's requests reach it.
 * The test goes from a plain activity through the chat and its settings to the add action, waits
 * for the picker's two rows, ticks the person, confirms, and checks the result extras. tearDown
 * stops the screens first and then the server.
 */
package com.garriVex.ui.select.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elteVia.IMLibManager;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.ui.skin.IMSkinRes;
import com.garriVex.R;
import com.garriVex.ui.chat.activity.ChatActivity;
import com.garriVex.ui.chat.activity.MemberChatSettingActivity;
import com.privalio.ui.ImScreens;
import com.sun.net.httpserver.HttpServer;
import com.zalterix.base.frame.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Adding people to a one-to-one chat: the picker lists the organisation's top department and its
 * people (from the IM server), and returns the people ticked when confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectUserFromHierarchyActivityTest {
    private final ImScreens screens = new ImScreens();
    /**
     * The server is created anew in each setUp and stopped in tearDown, so no test reuses another
     * test's port.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A local stand-in of the IM server answers the organisation's top department.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" matches every request path, so whatever endpoint the picker calls gets
        // the same body: one department, Sales, and one user, Li Lei.
        server.createContext("/", exchange -> {
            byte[] bytes = ("{\"depts\":[{\"id\":\"d1\",\"name\":\"Sales\",\"userCount\":7}],"
                    + "\"users\":[{\"hxUserName\":\"12__suh-u2\",\"name\":\"Li Lei\"}]}").getBytes(StandardCharsets.UTF_8);
            // The length sent is the exact byte count, and closing the body stream through
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        io.bravitra.starfish.IMLibManager.setContext(app);
        IMLibManager.getInstance().init(true, "android");
        // The port is read back from the server because binding to port 0 lets the system choose a
        // free one; the trailing slash keeps the root URL ending in a separator.
        NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        IMSkinRes.init(app);
        Owner.getInstance().setId("12__owner");
        Owner.getInstance().setToken("token");
    }

    @After
    public void tearDown() {
        screens.stopAll();
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
    }

    @Test
    public void returnsThePeopleTicked() throws Exception {
        Activity from = screens.start(Activity.class, new Intent());
        Utils.chatIM(from, "12__suh-u1");
        ChatActivity chat = screens.follow(from, ChatActivity.class);
        chat.barRightIcon2.performClick();
        MemberChatSettingActivity settings = screens.follow(chat, MemberChatSettingActivity.class);
        ImScreens.click(settings.findViewById(R.id.action_add));
        SelectUserFromHierarchyActivity picker = screens.follow(settings, SelectUserFromHierarchyActivity.class);

        ListView list = picker.findViewById(R.id.member_group_list);
        // The response yields two rows, the department and the person; the person is expected at
        // position 1, after the department.
        ImScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View person = list.getAdapter().getView(1, null, list);
        assertEquals("Li Lei", ((TextView) person.findViewById(R.id.name)).getText().toString());
        person.performClick();
        ImScreens.saveScreen(picker, "garrivex-select-user-from-hierarchy");

        picker.findViewById(R.id.select_bottom_determine).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The keys extra is read by its literal name and must equal Contact.getUserKey of the one
        // ticked user's id.
        assertEquals(Contact.getUserKey("12__suh-u2"), result.getStringExtra("extra_selected_contact_keys"));
        // The default of false means this check fails if the confirm flag is missing.
        assertTrue(result.getBooleanExtra("extra_click_ok", false));
    }
}
