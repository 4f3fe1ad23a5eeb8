/*
 * Drives the IM search screens from the conversation list under Robolectric, with one ImScreens
 * instance starting and following activities and stopping them after each test. setUp resets the
 * database and conversation pool, then installs a REST client that routes each request by its URL
 * to a JSON answer built from two arrays the tests may fill before searching. searchFor opens the
 * search from a ConversationFragment hosted in a FragmentActivity, types the words and waits for
 * the chats section. Later tests follow from there into a chat's messages, its history, the full
 * chat list, and the member pickers opened from the forward and new-chat screens.
 */
package com.privalio.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privalio.R;
import com.privalio.ui.ImScreens;
import com.privalio.ui.chat.activity.ChatHistoryActivity;
import com.privalio.ui.chat.fragment.ConversationFragment;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;
import com.privalio.ui.contact.activity.CreateConversationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.database.DatabaseManager;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.message.base.Message;
import io.bravitra.starfish.logic.model.message.base.MessageFactory;
import io.bravitra.starfish.logic.model.greendao.ConversationMessage;
import io.bravitra.starfish.logic.model.pool.ConversationMessagePool;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * Searching the IM library from the conversation list: the chats that hold the words, the
 * messages of one chat, the messages around one of them, and all the chats found.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchScreensTest {
    /**
     * Set as the current org in OrgPool and written as scope_org_id into every message that text
     * builds.
     */
    private static final long ORG_ID = 19;
    /**
     * Used by the helpers and the tests to start and follow screens; tearDown calls stopAll on it.
     */
    private final ImScreens screens = new ImScreens();
    /** The chats the IM server finds for the words. */
    private final JSONArray chatsFound = new JSONArray();
    /** The groups and departments the IM server finds for the words. */
    private final JSONArray groupDepsFound = new JSONArray();

    @Before
    public void setUp() throws Exception {
        ImScreens.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(app);
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The database and conversation pool are reset for every test before any screen starts.
        DatabaseManager.reset();
        ConversationPool.getInstance().reset();
        // Every test starts with one chat found, peer 3001 with a count of 2. Tests add to this
        // array or replace its entry before searching.
        chatsFound.put(chat(3001, "Li Lei", 2));
        // The IM server's answers, already taken out of their envelope by the HTTP client.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                String url = reqBody.getRequestUrl();
                String answer;
                try {
                    // The checks run in order, so a URL that matches an earlier check never
                    // reaches a later one. For example, a URL with type=109 and q=Li gets the
                    // group and department answer only when groupDepsFound is non-empty, and the
                    // member answer otherwise.
                    if (url.contains("search/conversations")) {
                        answer = new JSONObject().put("total", chatsFound.length()).put("data", chatsFound).toString();
                    } else if (url.contains("peer_id=3001")) {
                        // A search within peer 3001's messages returns message 701, with the word
                        // marked in its content, along with its peer and conversation.
                        answer = new JSONObject().put("total", 1).put("data", new JSONArray().put(new JSONObject()
                                .put("id", 701).put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED)
                                .put("content", new JSONArray().put("the <em>exam</em> is on Friday"))
                                .put("source", new JSONObject().put("id", 701).put("created_at", 1500000000)
                                        .put("peer_type", 0).put("conversation_id", 5)
                                        .put("peer", new JSONObject().put("id", 3001).put("name", "Li Lei"))))).toString();
                    } else if (url.contains("/messages?middle=701")) {
                        // This one comes in the server's envelope, which the request takes off.
                        answer = new JSONObject().put("error", new JSONObject().put("code", 0)).put("data", new JSONArray()
                                .put(text(700, "where is the exam?")).put(text(701, "the exam is on Friday"))).toString();
                    } else if (url.contains("type=109") && groupDepsFound.length() > 0) {
                        answer = new JSONObject().put("total", groupDepsFound.length()).put("data", groupDepsFound).toString();
                    } else if (url.contains("q=Li")) {
                        answer = "{\"total\":1,\"data\":[{\"id\":3001,\"type\":101,\"content\":[\"Li Lei\"],"
                                + "\"source\":{\"id\":3001,\"name\":\"Li Lei\",\"avatar_url\":\"\"}}]}";
                    } else {
                        // Any other request gets an empty result with a total of 0.
                        answer = "{\"total\":0,\"data\":[]}";
                    }
                } catch (Exception e) {
                    // JSONObject.put declares JSONException, so it is rethrown unchecked to keep
                    // sendRequest's signature.
                    throw new RuntimeException(e);
                }
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                // onSuccess and then onFinish are called inside sendRequest, so the answer arrives
                // within the same call.
                callback.onSuccess(answer);
                callback.onFinish();
            }

            @Override
            public void saveWebCookies() {
            }
        });
    }

    @After
    public void tearDown() {
        screens.stopAll();
    }

    private static JSONObject chat(long peerId, String name, int count) throws Exception {
        // count becomes the chat's tip on screen, so 2 gives "2 related messages". The content
        // carries the word marked with em tags.
        return new JSONObject().put("count", count).put("peer_id", peerId).put("peer_type", 0)
                .put("peer", new JSONObject().put("id", peerId).put("name", name))
                .put("content", new JSONArray().put("the <em>exam</em>"));
    }

    private static JSONObject text(long id, String content) throws Exception {
        // created_at is a fixed base plus the id, so message 700's value is one lower than 701's.
        // Each message goes from peer 3001 to owner 42 in org ORG_ID.
        return new JSONObject().put("id", id).put("created_at", 1500000000 + id)
                .put("type", Message.MESSAGE_TYPE_TEXT_CHAT_CREATED).put("scope_org_id", ORG_ID)
                .put("src_id", 3001).put("src_type", 0).put("dest_id", 42).put("dest_type", 0)
                .put("body", new JSONObject().put("chat", new JSONObject().put("content", content)));
    }

    /** The conversation list's search bar opens the search; the words typed are searched. */
    private SearchAllActivity searchFor(String words) throws Exception {
        FragmentActivity host = screens.start(FragmentActivity.class, new Intent());
        ConversationFragment fragment = new ConversationFragment();
        // commitNow adds the fragment synchronously, so its view exists for the click on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "ConversationFragment").commitNow();
        fragment.getView().findViewById(R.id.search_layout).performClick();
        SearchAllActivity search = screens.follow(host, SearchAllActivity.class);
        ((EditText) search.findViewById(R.id.search_input)).setText(words);
        View chats = search.findViewById(R.id.result_msg);
        // The chats section turns visible once the search answer is shown, so the caller gets the
        // search with that section ready.
        ImScreens.waitFor(() -> chats.getVisibility() == View.VISIBLE);
        return search;
    }

    private SearchCvsDetailActivity openChatFound() throws Exception {
        SearchAllActivity search = searchFor("exam");
        View chats = search.findViewById(R.id.result_msg);
        // The first chat row, member_layout1, opens that chat's messages.
        chats.findViewById(R.id.member_layout1).performClick();
        return screens.follow(search, SearchCvsDetailActivity.class);
    }

    private static ListView list(android.app.Activity activity) {
        // The result list is a PullToRefreshListView. The plain ListView inside it carries the
        // adapter and the header and footer views.
        return ((PullToRefreshListView) activity.findViewById(R.id.result_list)).getRefreshableView();
    }

    @Test
    public void searchShowsTheChatsHoldingTheWords() throws Exception {
        SearchAllActivity search = searchFor("exam");
        View chats = search.findViewById(R.id.result_msg);
        assertEquals("Li Lei", ((TextView) chats.findViewById(R.id.name)).getText().toString());
        // The tip shows the count of 2 from setUp's chat. With only one chat found, the more entry
        // stays gone.
        assertEquals("2 related messages", ((TextView) chats.findViewById(R.id.name_tip1)).getText().toString());
        assertEquals(View.GONE, chats.findViewById(R.id.more_layout).getVisibility());
        ImScreens.saveScreen(search, "privalio-search-all");

        chats.findViewById(R.id.member_layout1).performClick();
        Intent detail = ImScreens.next(search, SearchCvsDetailActivity.class);
        // The detail screen is handed the peer id and the words that were typed.
        assertEquals(3001, detail.getLongExtra(SearchCvsDetailActivity.EXTRA_SEARCH_CVS_PEER_ID, -1));
        assertEquals("exam", detail.getStringExtra(SearchCvsDetailActivity.EXTRA_SEARCH_TEXT));
    }

    @Test
    public void aDepartmentFoundByItsNameShowsTheNameMarked() throws Exception {
        // The words are in the department's name only, so the server sends no plain content.
        groupDepsFound.put(new JSONObject().put("id", 5001).put("type", 103)
                .put("source", new JSONObject().put("id", 5001).put("name", "Exam Office").put("avatar_url", ""))
                .put("highlight", new JSONObject().put("name", new JSONArray().put("<em>Exam</em> Office"))));
        SearchAllActivity search = searchFor("exam");
        View groupDeps = search.findViewById(R.id.result_group_dep);
        ImScreens.waitFor(() -> groupDeps.getVisibility() == View.VISIBLE);
        assertEquals("Exam Office", ((TextView) groupDeps.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void chatsFoundAfterASearchThatShowedNoneAreListed() throws Exception {
        // The first words meet the chat, but none of its messages.
        chatsFound.put(0, chat(3001, "Li Lei", 0));
        SearchAllActivity search = searchFor("quiz");
        View chats = search.findViewById(R.id.result_msg);
        assertEquals(View.GONE, chats.findViewById(R.id.whole_layout).getVisibility());

        // The same peer now has a count of 2. Typing new words must bring back a section that the
        // earlier search had hidden.
        chatsFound.put(0, chat(3001, "Li Lei", 2));
        ((EditText) search.findViewById(R.id.search_input)).setText("exam");
        ImScreens.waitFor(() -> chats.findViewById(R.id.whole_layout).getVisibility() == View.VISIBLE);
        assertEquals("Li Lei", ((TextView) chats.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aChatFoundListsItsMessagesAndOpensOneInItsHistory() throws Exception {
        SearchCvsDetailActivity detail = openChatFound();
        ListView messages = list(detail);
        // Waits until the adapter holds more items than its header and footer views, which means
        // at least one message row.
        ImScreens.waitFor(() -> messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());
        int first = messages.getHeaderViewsCount();
        View row = messages.getAdapter().getView(first, null, messages);
        assertEquals("the exam is on Friday", ((TextView) row.findViewById(R.id.content)).getText().toString());
        // The tip gives the chat's count from the search, 2, with the words in quotes.
        assertEquals("2 messages match “exam”", ((TextView) row.findViewById(R.id.message_tip)).getText().toString());
        ImScreens.saveScreen(detail, "privalio-search-cvs-detail");

        messages.performItemClick(row, first, first);
        Intent history = ImScreens.next(detail, ChatHistoryActivity.class);
        // The conversation key is the peer id and the peer type joined by an underscore, so peer
        // 3001 of type 0 gives "3001_0".
        assertEquals("3001_0", history.getStringExtra(ChatHistoryActivity.EXTRA_CVS_KEY));
        assertEquals(701, history.getLongExtra(ChatHistoryActivity.EXTRA_MESSAGE_ID, -1));
    }

    @Test
    public void theHistoryShowsTheMessagesAroundTheOneFound() throws Exception {
        SearchCvsDetailActivity detail = openChatFound();
        ListView messages = list(detail);
        ImScreens.waitFor(() -> messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());
        int first = messages.getHeaderViewsCount();
        messages.performItemClick(messages.getAdapter().getView(first, null, messages), first, first);
        ChatHistoryActivity history = screens.follow(detail, ChatHistoryActivity.class);

        ListView around = history.findViewById(R.id.chat_msg_list);
        // The request with middle=701 returns messages 700 and 701. The list therefore holds 2
        // rows, and position 1 is message 701.
        ImScreens.waitFor(() -> around.getAdapter().getCount() == 2);
        TextView content = around.getAdapter().getView(1, null, around).findViewById(R.id.chat_item_content);
        assertEquals("the exam is on Friday", content.getText().toString());
        ImScreens.saveScreen(history, "privalio-chat-history");
    }

    @Test
    public void moreListsAllTheChatsFound() throws Exception {
        // Together with setUp's chat this makes four chats, which turns the more entry visible.
        chatsFound.put(chat(3002, "Han Meimei", 1)).put(chat(3003, "Wang Qiang", 1)).put(chat(3004, "Zhang Wei", 3));
        SearchAllActivity search = searchFor("exam");
        View more = search.findViewById(R.id.result_msg).findViewById(R.id.more_layout);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        SearchCVSActivity all = screens.follow(search, SearchCVSActivity.class);
        ListView chats = list(all);
        ImScreens.waitFor(() -> chats.getAdapter().getCount() - chats.getHeaderViewsCount() - chats.getFooterViewsCount() == 4);
        // The fourth chat sits at the header count plus 3; it is peer 3004 with a count of 3.
        int last = chats.getHeaderViewsCount() + 3;
        View row = chats.getAdapter().getView(last, null, chats);
        assertEquals("Zhang Wei", ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImScreens.saveScreen(all, "privalio-search-cvs");

        chats.performItemClick(row, last, last);
        Intent detail = ImScreens.next(all, SearchCvsDetailActivity.class);
        assertEquals(3004, detail.getLongExtra(SearchCvsDetailActivity.EXTRA_SEARCH_CVS_PEER_ID, -1));
        // The detail screen is given that chat's count, 3, as the search total.
        assertTrue(detail.getIntExtra(SearchCvsDetailActivity.EXTRA_SEARCH_TOTAL, -1) == 3);
    }

    /** Rows of a search's result list, less its header and footer. */
    private static int rows(ListView list) {
        // For example, 3 adapter items with one header and one footer give 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aPersonFoundIsPickedToForwardTo() throws Exception {
        // Forwarding a message: typing a name in the picker's search box opens the search.
        ConversationMessage message = (ConversationMessage) MessageFactory.produceMessage(text(702, "see the notes"));
        ConversationMessagePool.getInstance().addConversationMessage("3001_0", message, true);
        ChooseForwardContactActivity forward = screens.start(ChooseForwardContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseForwardContactActivity.class)
                        .putExtra(ChooseForwardContactActivity.EXTRA_MESSAGE_ID, 702L));
        ((EditText) forward.findViewById(R.id.search_input)).setText("Li");
        // Typing into the forward screen's search box starts the member search. The wait ends once
        // an activity start has been recorded.
        ImScreens.waitFor(() -> shadowOf(forward).peekNextStartedActivity() != null);
        SearchMemberToTransmitActivity search = screens.follow(forward, SearchMemberToTransmitActivity.class);

        ListView found = list(search);
        ImScreens.waitFor(() -> rows(found) == 1);
        int first = found.getHeaderViewsCount();
        View row = found.getAdapter().getView(first, null, found);
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.name)).getText().toString());
        ImScreens.saveScreen(search, "privalio-search-member-to-transmit");
        found.performItemClick(row, first, first);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // A tap on the row ends the search with RESULT_OK and hands the member id back as a long.
        assertEquals(3001, shadowOf(search).getResultIntent().getLongExtra(SearchMemberToTransmitActivity.EXTRA_SELECTED_MEMBER, -1));
    }

    @Test
    public void peopleFoundAreTickedAndHandedBack() throws Exception {
        // Starting a chat: typing a name in the member picker's search box opens the search.
        CreateConversationActivity create = screens.start(CreateConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateConversationActivity.class));
        ((EditText) create.findViewById(R.id.search_input)).setText("Li");
        ImScreens.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        SearchSelectMemberActivity search = screens.follow(create, SearchSelectMemberActivity.class);

        ListView found = list(search);
        ImScreens.waitFor(() -> rows(found) == 1);
        int first = found.getHeaderViewsCount();
        View row = found.getAdapter().getView(first, null, found);
        assertEquals("Li Lei", ((TextView) row.findViewById(R.id.group_members_edit_item_name)).getText().toString());
        // Clicking the row ticks the member, and the right text then hands the selection back.
        row.performClick();
        ImScreens.saveScreen(search, "privalio-search-select-member");
        search.getRightText().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent picked = shadowOf(search).getResultIntent();
        // The picked members come back as contact keys, here the single key "3001_0", with
        // extra_click_ok set.
        assertEquals("3001_0", picked.getStringExtra("extra_selected_contact_keys"));
        assertTrue(picked.getBooleanExtra("extra_click_ok", false));
    }
}
