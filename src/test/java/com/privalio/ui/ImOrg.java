/*
 * Sets up one organisation in the IM library's singletons and per-organisation database. It swaps
 * in an IClient that records each RequestBody and answers it from the replaceable server field.
 * Static helpers start screens from Intents, wait on the main looper, find and tap list rows, and
 * save screenshots. The constructor keeps an order: wait for the app's own IM start, reset the
 * pools and database manager, install the client, run the initial logic for owner and
 * organisation, then write members, departments, the group and the conversation. Screen tests
 * build an ImOrg and then walk from Intent to Intent with start, await and tapRow.
 */
package com.privalio.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garriVex.logic.manager.contact.ContactInterfaceManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.contact.activity.ContactInterfaceActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.initial.InitialLogic;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.DaoSession;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.greendao.DepartmentMember;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroup;
import io.bravitra.starfish.logic.model.greendao.DiscussionGroupMember;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Organization;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.greendao.User;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.conversation.ChatMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;
import io.bravitra.starfish.logic.model.pool.GroupPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;
import io.bravitra.starfish.logic.model.pool.UserPool;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An organisation in the IM library's store, as its snapshot leaves it: the owner (42) and a
 * colleague in the head office, the owner and a third colleague in its sales department, and a
 * study group the owner made with the first colleague, whose chat holds one message. The IM server answers through {@link #server}; by default every request fails.
 * With it go the steps a user takes: start a screen from an Intent, wait, tap a row, save a picture.
 */
public final class ImOrg {
    /**
     * Member ids; OWNER is also set on Owner as the signed-in user, so the screens treat 42 as
     * "me".
     */
    public static final long OWNER = 42, LI_LEI = 43, HAN_MEI = 44;
    /**
     * Ids of the two departments, the discussion group and its one chat message, used both when
     * seeding and when tests look rows up.
     */
    public static final long HEAD_OFFICE = 100, SALES = 101, GROUP = 2002, MESSAGE = 602;
    /**
     * Each test passes its own id, so data seeded by one test sits under a different organisation
     * from another's.
     */
    public final long orgId;
    public final List<RequestBody> requests = new java.util.concurrent.CopyOnWriteArrayList<>(); // the screens send from their own threads
    /**
     * Tests replace this to answer chosen requests; the default returns null, so every callback
     * gets onFailure(-1).
     */
    public Answer server = request -> null;

    /** The server's answer to a request, or null for a failure. */
    public interface Answer {
        /**
         * Called on whatever thread sent the request, since the client answers synchronously.
         */
        String answer(RequestBody request);
    }

    public ImOrg(long orgId) {
        this.orgId = orgId;
        // Waits first because the app's start sets the library's HTTP client on a pool thread; a
        // client set earlier would be replaced by it.
        ImScreens.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(app);
        Owner.getInstance().setId(OWNER);
        // The pools are process-wide singletons, so they are emptied before this organisation is
        // added; setCurrentOrgID makes it the one the screens read.
        OrgPool.getInstance().reset();
        Organization org = new Organization(orgId);
        org.setName("Zenletix");
        org.setDisplayAllDepartments(1);
        OrgPool.getInstance().addOrganization(org);
        OrgPool.getInstance().setCurrentOrgID(orgId);
        // Reset along with the other stores before any new data is written.
        DatabaseManager.reset();
        MemberPool.getInstance().reset();
        GroupPool.getInstance().reset();
        DepartmentPool.getInstance().reset();
        ConversationPool.getInstance().reset();
        ConversationMessagePool.getInstance().reset();
        // Every request is handled synchronously on the caller's thread: it is recorded, answered
        // by server, and its callback gets onSuccess or onFailure(-1), then onFinish. Each request
        // therefore ends in exactly one of the two.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody request) {
                requests.add(request);
                String answer = server.answer(request);
                AsyncCallback callback = request.getAsyncHttpHandler();
                // Requests with no callback are still recorded, but no answer is delivered.
                if (callback != null) {
                    if (answer != null) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onFailure(-1);
                    }
                    callback.onFinish();
                }
            }

            @Override
            public void saveWebCookies() {
            }
        });

        // Run after the client is installed, so any request they send goes through it, and before
        // the organisation's session is taken.
        InitialLogic.setGlobalInitial(OWNER);
        InitialLogic.setOrgInitial(OWNER, orgId);
        DaoSession session = DatabaseManager.getUserOrgSession(orgId);
        // insertOrReplace keeps seeding repeatable: a second ImOrg with the same orgId overwrites
        // these rows rather than failing on them.
        session.getMemberDao().insertOrReplace(new Member(OWNER, "Teacher", 1, 0, "Me", "me", false));
        session.getMemberDao().insertOrReplace(new Member(LI_LEI, "Student", 2, 0, "Li Lei", "lilei", false));
        session.getMemberDao().insertOrReplace(new Member(HAN_MEI, "Seller", 3, 0, "Han Mei", "hanmei", false));
        session.getDepartmentDao().insertOrReplace(new Department(HEAD_OFFICE, 0, "Head office", "", "", "", OWNER,
                0, 0, 1, "head office", false, false, false, false, ""));
        // Sales has HEAD_OFFICE as its parent, so it sits under the head office.
        session.getDepartmentDao().insertOrReplace(new Department(SALES, HEAD_OFFICE, "Sales", "", "", "", OWNER,
                0, 0, 2, "sales", false, false, false, false, ""));
        // Join rows are keyed departmentId_memberId, for example 100_42 for the owner in the head
        // office; the owner is in both departments.
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(HEAD_OFFICE + "_" + OWNER, HEAD_OFFICE, OWNER, true, 0));
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(HEAD_OFFICE + "_" + LI_LEI, HEAD_OFFICE, LI_LEI, true, 0));
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(SALES + "_" + HAN_MEI, SALES, HAN_MEI, true, 0));
        session.getDepartmentMemberDao().insertOrReplace(new DepartmentMember(SALES + "_" + OWNER, SALES, OWNER, true, 0));
        session.getDiscussionGroupDao().insertOrReplace(new DiscussionGroup(GROUP, OWNER, "Study group", "", "", 0, 0, 1,
                "study group", false, 0, false, false, false, "Homework is due on Friday"));
        // Group members use the same key shape, for example 2002_43 for Li Lei; Han Mei is not in
        // the group.
        session.getDiscussionGroupMemberDao().insertOrReplace(new DiscussionGroupMember(GROUP + "_" + OWNER, GROUP, OWNER, 0));
        session.getDiscussionGroupMemberDao().insertOrReplace(new DiscussionGroupMember(GROUP + "_" + LI_LEI, GROUP, LI_LEI, 0));
        try {
            // Profiles go into UserPool from JSON; only Li Lei's carries the fuller set of fields.
            for (JSONObject user : new JSONObject[]{
                    new JSONObject().put("id", OWNER).put("name", "Me"),
                    new JSONObject().put("id", LI_LEI).put("name", "Li Lei").put("gender", 1).put("phone", "13800000043")
                            .put("email", "lilei@example.com").put("intro", "Class monitor"),
                    new JSONObject().put("id", HAN_MEI).put("name", "Han Mei").put("gender", 0)}) {
                UserPool.getInstance().updateUser(User.getUserFromJson(user));
            }
            // The group's conversation is saved at once, and its single text message is added
            // through the pool under the conversation's key.
            Conversation conversation = Conversation.getConversationFromJson(new JSONObject().put("peer_id", GROUP)
                    .put("peer_type", Contact.CONTACT_TYPE.CONTACT_GROUP.ordinal()).put("peer_name", "Study group"), orgId);
            conversation.saveToDBNow(orgId);
            ConversationMessagePool.getInstance().addConversationMessage(conversation.getKey(), new ChatMessage(new JSONObject()
                    .put("id", MESSAGE).put("created_at", 1500000000).put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED)
                    .put("scope_org_id", orgId)
                    .put("body", new JSONObject().put("chat", new JSONObject().put("content", "Homework is due")))), true);
        } catch (Exception e) {
            // JSON and store errors become unchecked, so the constructor needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM contacts, as another part of the app opens them (ContactInterfaceManager's "show"). */
    public static Activity contacts() {
        // A plain Activity is started only so that startIntent has a context whose started Intents
        // can be read from its shadow.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        ContactInterfaceManager.startIntent(app, new ContactInterfaceManager.Builder().setAction(ContactInterfaceActivity.ACTION_SHOW));
        // The first Intent opens a screen that itself starts another, and that second screen is
        // the one returned.
        Activity entry = start(shadowOf(app).getNextStartedActivity());
        return start(shadowOf(entry).getNextStartedActivity());
    }

    /** The contacts' groups tab lists the study group; tapping it opens the group's detail. */
    public static Activity groupDetail() {
        Activity contacts = contacts();
        // group_layout switches the contacts screen to its groups tab before the row is looked
        // for.
        contacts.findViewById(R.id.group_layout).performClick();
        tapRow(list(contacts, R.id.show_group_listView), "Study group");
        Activity detail = start(shadowOf(contacts).getNextStartedActivity());
        // The detail screen returns before its member list is filled, so the code waits for Li
        // Lei's row.
        await(() -> rowOf(list(detail, R.id.member_list), "Li Lei") >= 0);
        return detail;
    }

    /** The IM screens' lists sit inside pull-to-refresh views. */
    public static ListView list(Activity activity, int id) {
        // getRefreshableView gives the inner ListView, which owns the adapter and the item clicks.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Runs the main looper until the condition holds (the IM library answers on its own threads). */
    public static void await(BooleanSupplier condition) {
        // Up to 600 rounds of idling plus a 20 ms sleep, about twelve seconds, to let work
        // finishing on other threads post back.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything posted after the final check, and the assert then fails the
        // test on timeout instead of returning quietly.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The list position of the row showing this text, or -1. */
    public static int rowOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet counts as having no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, so the check sees what the adapter
            // would show, even for rows not laid out.
            View row = adapter.getView(i, null, list);
            if (row != null && shows(row, text)) {
                return i;
            }
        }
        return -1;
    }

    /** The view with this id among the list's rows, headers and footers (as shown, not laid out yet). */
    public static View find(ListView list, int id) {
        // Headers and footers are included because they are part of the ListView's adapter; the
        // first match in position order wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the row showing this text and taps it, as the list hands the tap on. */
    public static void tapRow(ListView list, String text) {
        // rowOf is called again after the wait, because await only reports that such a row exists.
        await(() -> rowOf(list, text) >= 0);
        int position = rowOf(list, text);
        View row = list.getAdapter().getView(position, null, list);
        // A row with its own click listener takes the tap itself; otherwise the ListView's item
        // click gets it with the row's position and id, as a real tap would.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        }
        // Runs what the tap posted, so its effects are in place when the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals the given text; a hidden
     * view and everything under it are skipped, and a partial match does not count.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Saves what the user sees under target/screens (the test class needs the native graphics mode). */
    public static void saveScreen(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory; the mkdirs result is ignored, so a folder
        // that cannot be made shows up as the stream's exception.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
