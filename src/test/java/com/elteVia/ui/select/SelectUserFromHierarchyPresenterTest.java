/*
 * setUp starts an HttpServer on a free loopback port, points NetConfig at it, initializes
 * IMLibManager and sets the Owner to 12__u-1 with a token. The handler records every request path.
 * It answers /depts/12/members with one department of 7 users plus one user, and any other path
 * with one user and no departments. The view pushes each shown list into a blocking queue, and
 * next() drains it while idling the main looper. The test therefore reads one list after each
 * update, change of department and goBack.
 */
package com.elteVia.ui.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.elteVia.IMLibManager;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.greendao.Owner;

/**
 * Browsing the department tree: the top level is the organisation's department as a local
 * stand-in of the IM server answers it; opening a department asks for that one; picking a
 * department counts its members; going back returns to the top.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectUserFromHierarchyPresenterTest {

    private HttpServer server;
    /**
     * Appended by the server's handler thread, hence the synchronized block.
     */
    private final List<String> paths = new ArrayList<>();
    private final LinkedBlockingQueue<List<SelectUserFromHierarchyPresenter.ContactInfo>> shown = new LinkedBlockingQueue<>();
    /**
     * Stays -1 until showSelectMemberNum is called.
     */
    private int selectNum = -1;

    private final SelectUserFromHierarchyPresenter.IViewListener view = new SelectUserFromHierarchyPresenter.IViewListener() {
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showErrorLayout(int errorCode) { }
        @Override public void updateShowContacts(List<SelectUserFromHierarchyPresenter.ContactInfo> list, Set<String> selected, Set<String> exist) {
            shown.add(list);
        }
        @Override public void updateDirectoryName(String preDepInfo) { }
        @Override public void updateIndex(int index) { }
        @Override public void showSelectMemberNum(int num) { selectNum = num; }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (paths) {
                paths.add(path);
            }
            // The top level is requested as /depts/12/members, with 12 matching the owner id's
            // prefix. Every other path, such as a department's, gets the second answer.
            String body = path.equals("/depts/12/members")
                    ? "{\"depts\":[{\"id\":\"d1\",\"name\":\"Sales\",\"userCount\":7}],"
                      + "\"users\":[{\"hxUserName\":\"12__u-2\",\"name\":\"Li Lei\"}]}"
                    : "{\"depts\":[],\"users\":[{\"hxUserName\":\"12__u-3\",\"name\":\"Han Meimei\"}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        NetConfig.setRootUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        IMLibManager.setContext(RuntimeEnvironment.getApplication());
        io.bravitra.starfish.IMLibManager.setContext(RuntimeEnvironment.getApplication());
        IMLibManager.getInstance().init(true, "android");
        Owner.getInstance().setId("12__u-1");
        Owner.getInstance().setToken("token");
    }

    /** The next list shown, while the main thread runs the replies posted to it. */
    private List<SelectUserFromHierarchyPresenter.ContactInfo> next() throws Exception {
        // Each round idles the main looper so posted replies reach the view, then waits up to 20
        // ms on the queue. A null return after 10 s makes the caller's next assertion fail.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<SelectUserFromHierarchyPresenter.ContactInfo> list = shown.poll(20, TimeUnit.MILLISECONDS);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void browsesDepartmentsAndCountsPickedMembers() throws Exception {
        SelectUserFromHierarchyPresenter presenter = new SelectUserFromHierarchyPresenter(view);
        presenter.update();
        List<SelectUserFromHierarchyPresenter.ContactInfo> top = next();
        // One department and one user. Keys are the id, an underscore and a type number: d1_3 for
        // the department, 12__u-2_1 for the user.
        assertEquals(2, top.size());
        assertEquals("d1_3", top.get(0).key);
        assertEquals(7, top.get(0).count);
        assertEquals("12__u-2_1", top.get(1).key);
        // The department's userCount of 7 plus the one user listed directly gives 8.
        assertEquals(8, presenter.getAllMemberCount());

        // Picking a department counts all of its members, so the shown number is its userCount, 7.
        presenter.addContact(top.get(0).key);
        assertEquals(7, selectNum);

        presenter.changeToDepartment(top.get(0));
        List<SelectUserFromHierarchyPresenter.ContactInfo> sales = next();
        assertEquals("Han Meimei", sales.get(0).name);
        // paths.get(0) is the top-level request; the second request names the department by its id
        // d1.
        assertEquals("/depts/d1/members", paths.get(1));
        assertTrue(presenter.canGoBack());

        presenter.goBack();
        assertEquals(2, next().size());
        // Back at the top, getPreDepInfo is ":", with no department text around the colon.
        assertEquals(":", presenter.getPreDepInfo());
    }
}
