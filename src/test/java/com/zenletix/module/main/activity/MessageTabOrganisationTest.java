/*
 * Loads the IM library's organisation end to end against LocalServer. setUp registers the IM
 * server's answers: the Hyphenate account, a session for user 42, a push endpoint, one org (id 7)
 * whose API points back at the same server, its zipped SQLite snapshot, no groups, and LZ4-packed
 * empty chats. It then names the IM domain in the cluster config and signs in. openPlus opens the
 * messages tab, starts the push service Intents by hand, waits for the load to finish, and taps
 * "+". The tests then find list rows by their text through the ImOrg helpers.
 */
package com.zenletix.module.main.activity;

import static com.privalio.ui.ImOrg.await;
import static com.privalio.ui.ImOrg.list;
import static com.privalio.ui.ImOrg.rowOf;
import static com.privalio.ui.ImOrg.saveScreen;
import static com.privalio.ui.ImOrg.start;
import static com.privalio.ui.ImOrg.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.privalio.R;
import com.privalio.ui.ImOrg;
import com.privalio.ui.contact.activity.CreateConversationActivity;
import com.privalio.ui.contact.activity.SelectMemberFromOrgHierarchyActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;

import net.jpountz.lz4.LZ4Factory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.bravitra.maxwell.service.JMaxwellMainThread;
import io.bravitra.maxwell.service.JMaxwellService;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.ui.initial.presenter.InitialPresenter;

/**
 * The messages tab loads the organisation of the IM library (starfish) from the IM server: after
 * its sign-in the push service connects (the system starts the service Intents the app sent), and
 * the organisations, the hierarchy's zipped SQLite snapshot, the groups and the chats are fetched
 * into the store that the tab's "+" screens and the contacts read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTabOrganisationTest {
    private LocalServer server;
    /**
     * Every push service started here is kept so tearDown can destroy each one.
     */
    private final List<ServiceController<JMaxwellService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        ConstantsData.isWelcomeInited = true;
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        ApiDomainUtils.getInstance().initDomain(0);
        // The IM server, the org's API and the push endpoint all resolve to this one local base.
        String base = ConstantsData.DEFAULT_BASE_API;
        server.answer("imusers/self", 200, "{\"hxUserName\":\"12__u1\",\"hxPassword\":\"pw-1\"}")
                .answer("sessions", 200, data("{\"user_id\":42,\"session_key\":\"s1\",\"remember_token\":\"t1\"}"))
                .answer("users/42/services", 200, data("{\"maxwell\":{\"endpoint\":\"127.0.0.1:7001\"}}"))
                .answer("users/42/orgs", 200, data("[{\"id\":7,\"name\":\"Zenletix\",\"api_url\":\"" + base.substring(0, base.length() - 1) + "\"}]"))
                .answer("orgs/7/snapshot", 200, snapshot())
                .answer("orgs/7/members/42/discussion_groups", 200, data("[]"))
                .answer("orgs/7/members/42/conversations/messages", 200, lz4("[]"));
        // The IM domain has to be in the cluster config before signInWithPwd reads it.
        InitConfig.initCenterUrl(new JSONObject().put("clusterConfig", new JSONObject().put("IMApiDomain", base)));
        UtilsMain.signInWithPwd();
    }

    @After
    public void tearDown() {
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        services.forEach(ServiceController::destroy); // the push service disconnects
        server.stop();
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    @Test
    public void theHierarchyListsTheSnapshotsMembers() throws Exception {
        SelectMemberFromOrgHierarchyActivity picker = hierarchy(openPlus());
        ListView rows = list(picker, R.id.member_group_list);
        // The rows checked are the two head-office colleagues and the sales department, all read
        // from the snapshot.
        await(() -> rowOf(rows, "Li Lei") >= 0 && rowOf(rows, "Wang Fang") >= 0 && rowOf(rows, "Sales") >= 0);
        saveScreen(picker, "im-org-from-snapshot");
    }

    @Test
    public void theContactsListTheSnapshotsMembers() throws Exception {
        openPlus();
        Activity contacts = ImOrg.contacts();
        ListView rows = list(contacts, R.id.show_department_listView);
        await(() -> rowOf(rows, "Li Lei") >= 0 && rowOf(rows, "Sales") >= 0);
        saveScreen(contacts, "im-contacts-from-snapshot");
    }

    @Test
    public void twoColleaguesPickedMakeAGroup() throws Exception {
        // Registered before "+" is opened. The answer names group 9001 with user 42 as its
        // creator.
        server.answer("orgs/7/discussion_groups", 200, data("{\"id\":9001,\"name\":\"Me,Li Lei,Wang Fang\",\"creator\":{\"id\":42,\"name\":\"Me\"}}"));
        CreateConversationActivity create = openPlus();
        SelectMemberFromOrgHierarchyActivity picker = hierarchy(create);
        tapRow(list(picker, R.id.member_group_list), "Li Lei");
        tapRow(list(picker, R.id.member_group_list), "Wang Fang");
        picker.getRightText().performClick();
        // This consumes the picker's for-result record, and the Intent is kept to pair the
        // picker's result with it.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        while (shadowOf(create).getNextStartedActivity() != null) ; // the picker's start
        // The picker's result Intent is delivered to the create screen as RESULT_OK, in the way
        // the system would.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(create).peekNextStartedActivity() != null));
        // The posted members are the owner, 42, followed by the two tapped colleagues, 43 and 45.
        // The owner is included even though it was never tapped.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("POST orgs/7/discussion_groups ")
                && r.contains("\"members\":[42,43,45]")));
        // The chat opened is keyed by group id 9001 and the group contact type.
        assertEquals(Contact.getContactKey(9001, Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()),
                shadowOf(create).getNextStartedActivity().getStringExtra("extra_conversation_key"));
        // the group is among the groups of the tab's "+" (the store writes a new group a second later)
        assertTrue(LocalServer.await(() -> !GroupPool.getInstance().getGroupList().isEmpty()));
        // A new "+" screen is opened, and the group list is reached through its group choice.
        CreateConversationActivity again = start(new Intent(create, CreateConversationActivity.class));
        again.findViewById(R.id.select_group).performClick();
        Activity groups = start(shadowOf(again).getNextStartedActivityForResult().intent);
        await(() -> rowOf(list(groups, R.id.show_group_listView), "Me,Li Lei,Wang Fang") >= 0);
        saveScreen(groups, "im-group-created");
    }

    /** Signs in on the messages tab, lets the push service connect, waits for the organisation and taps "+". */
    private CreateConversationActivity openPlus() throws Exception {
        NewMainActivity activity = NewMainActivityTabsTest.openTab("message", "");
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(server.requests.toString(), LocalServer.await(() -> RESTClient.getInstance().isTokenValid()
                && InitialPresenter.getInstance().getState() == InitialPresenter.STATE_MAXWELL_CONNECTING));
        // This drains every service the application asked to start. Only the push service is
        // built, with create and then startCommand using flags 0 and start id 1.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (JMaxwellService.class.getName().equals(service.getComponent().getClassName())) {
                services.add(Robolectric.buildService(JMaxwellService.class, service).create().startCommand(0, 1));
            }
        }
        // on connecting, the push service asks hasGlobalInitial on its own thread (adjust to the
        // latest), late at times: asked while the load marks the org, it unmarks it. The load's
        // next step waits for the main looper, so that question is let through first.
        long end = System.currentTimeMillis() + 10000;
        // The wait gives up after 10 seconds, polling every 20 ms. The asserts that follow still
        // decide the outcome.
        while (InitialPresenter.getInstance().getState() == InitialPresenter.STATE_MAXWELL_CONNECTING && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        CountDownLatch asked = new CountDownLatch(1);
        JMaxwellMainThread.addTask(asked::countDown); // its tasks run in turn
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        // the load ends where it began (hasGlobalInitial is not asked meanwhile: asking resets it until the org is marked)
        assertTrue(server.requests.toString(), LocalServer.await(() -> InitialPresenter.getInstance().getState() == InitialPresenter.STATE_NOT_BEGIN));
        // The owner, 42, ends the load marked as initialised.
        assertTrue(InitialLogic.hasGlobalInitial(42));
        activity.findViewById(com.zenletix.R.id.nav_toolbar_right2_btn).performClick();
        // The tab's "+" button started the create screen, which is built from that Intent.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    private static SelectMemberFromOrgHierarchyActivity hierarchy(CreateConversationActivity create) {
        create.findViewById(R.id.select_org_hierarchy).performClick();
        // This uses peek, not get, so the for-result record is left in place for the test that
        // later takes it with getNextStartedActivityForResult.
        return start(shadowOf(create).peekNextStartedActivityForResult().intent);
    }

    private static String data(String json) {
        // Wraps a payload in the envelope the IM server answers with, where error code 0 means
        // success.
        return "{\"error\":{\"code\":0},\"data\":" + json + "}";
    }

    /** The chats' snapshot: LZ4 after its length (4 bytes, little-endian). */
    private static byte[] lz4(String json) {
        byte[] raw = json.getBytes(StandardCharsets.UTF_8);
        byte[] packed = LZ4Factory.fastestInstance().fastCompressor().compress(raw);
        // For "[]", two raw bytes, the result is the length 2 stored as 02 00 00 00, followed by
        // the LZ4 block.
        return ByteBuffer.allocate(4 + packed.length).order(ByteOrder.LITTLE_ENDIAN).putInt(raw.length).put(packed).array();
    }

    /**
     * The hierarchy's snapshot, starfish_org.db zipped: the owner (42), Li Lei (43) and Wang Fang
     * (45) in the head office, the owner and Han Mei (44) in its sales department.
     */
    private static byte[] snapshot() throws Exception {
        File db = new File(RuntimeEnvironment.getApplication().getCacheDir(), "starfish_org.db");
        // The file is deleted first so its tables are always created fresh and no row is inserted
        // twice.
        db.delete();
        SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
        sql.execSQL("create table user (id integer, name text)");
        sql.execSQL("create table department (id integer, name text, parent_id integer)");
        sql.execSQL("create table user_department (department_id integer, user_id integer)");
        sql.execSQL("create table app_account (id integer, name text)");
        sql.execSQL("insert into user values (42, 'Me'), (43, 'Li Lei'), (44, 'Han Mei'), (45, 'Wang Fang')");
        sql.execSQL("insert into department values (100, 'Head office', 0), (101, 'Sales', 100)");
        // Owner 42 belongs to both departments, and 44 belongs only to Sales.
        sql.execSQL("insert into user_department values (100, 42), (100, 43), (100, 45), (101, 42), (101, 44)");
        // The database is closed before its bytes are read, so the file holds every insert.
        sql.close();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The zip entry has the same name as the database file.
            out.putNextEntry(new ZipEntry("starfish_org.db"));
            out.write(Files.readAllBytes(db.toPath()));
        }
        return zip.toByteArray();
    }
}
