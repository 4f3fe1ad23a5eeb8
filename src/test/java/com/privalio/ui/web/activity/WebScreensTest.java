/*
 * Drives two web-page screens of the chat under Robolectric. setUp points the app's singletons at
 * one organisation and owner and swaps the REST client for a fake IM server. The server records
 * each request and answers every one at once, on the caller's thread, with the same page: a title,
 * a summary and two image URLs. The first test goes from the chat's more panel into the crawler,
 * pastes a link from the clipboard and checks what the crawler sends back. The second starts the
 * page detail screen directly and follows its menu to the contact picker.
 */
package com.privalio.ui.web.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.privalio.R;
import com.privalio.ui.ImScreens;
import com.privalio.ui.chat.activity.ChatActivity;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;
import com.privalio.ui.customize.RightMenuItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.ImageLoaderCustomConfiguration;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.IClient;
import io.bravitra.starfish.logic.client.model.RequestBody;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import io.bravitra.starfish.logic.model.greendao.Member;
import io.bravitra.starfish.logic.model.greendao.Owner;
import io.bravitra.starfish.logic.model.item.Contact;
import io.bravitra.starfish.logic.model.pool.ConversationPool;
import io.bravitra.starfish.logic.model.pool.MemberPool;
import io.bravitra.starfish.logic.model.pool.OrgPool;

/**
 * Web pages in a chat: one pasted in the chat's "more" panel is read by the IM server and sent
 * with its title and a picture; one shared is shown and forwarded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebScreensTest {
    private static final long ORG_ID = 9;
    /**
     * Used both as the position clicked in the more panel and as the item id, so it must match
     * where the web page item sits.
     */
    private static final int ITEM_WEB_PAPER = 3;
    private final ImScreens screens = new ImScreens();
    /**
     * Each request the fake client receives is added here before it is answered.
     */
    private final List<RequestBody> requests = new ArrayList<>();

    @Before
    public void setUp() {
        ImScreens.awaitAppStart();
        Application app = RuntimeEnvironment.getApplication();
        IMLibManager.setContext(app);
        ImageLoaderCustomConfiguration.checkImageLoaderConfiguration(app);
        Owner.getInstance().setId(42);
        OrgPool.getInstance().setCurrentOrgID(ORG_ID);
        // The pool is a singleton, so it is reset to keep conversations from an earlier test from
        // carrying over.
        ConversationPool.getInstance().reset();
        // The IM server reads the page it is given.
        RESTClient.getInstance().setClient(new IClient() {
            @Override
            public void sendRequest(RequestBody reqBody) {
                requests.add(reqBody);
                String answer = "{}";
                try {
                    // The same page comes back whatever URL is asked for.
                    answer = new JSONObject().put("title", "Exam timetable").put("summary", "Rooms and times")
                            .put("images", new JSONArray().put("http://127.0.0.1:9/a.png").put("http://127.0.0.1:9/b.png")).toString();
                } catch (Exception e) {
                    // JSONObject.put declares the checked JSONException, so it is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                AsyncCallback callback = reqBody.getAsyncHttpHandler();
                // onSuccess and then onFinish run before sendRequest returns.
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

    @Test
    public void aPastedPageIsReadAndSentWithItsTitleAndPicture() throws Exception {
        Member member = new Member(2002);
        member.setName("Li Lei");
        MemberPool.getInstance().addMember(member);
        Conversation conversation = Conversation.getConversationFromJson(new JSONObject()
                .put("peer_id", 2002).put("peer_type", Contact.CONTACT_TYPE.CONTACT_MEMBER.ordinal())
                .put("peer_name", "Li Lei"), ORG_ID);
        // Saved under ORG_ID; the chat is started with only this conversation's key.
        conversation.saveToDBNow(ORG_ID);
        ChatActivity chat = screens.start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("extra_conversation_key", conversation.getKey()));
        GridView more = chat.findViewById(R.id.chat_bootom_more_gridview);
        // Unlike the item lookup in the select tests, the position here is taken as given.
        more.performItemClick(more.getAdapter().getView(ITEM_WEB_PAPER, null, more), ITEM_WEB_PAPER, ITEM_WEB_PAPER);
        WebPageCrawlerActivity crawler = screens.follow(chat, WebPageCrawlerActivity.class);

        ((ClipboardManager) crawler.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "Look: https://example.org/exam"));
        // The clipboard holds text around the link. Tapping the URL field opens a popup, and its
        // paste entry is tapped next.
        crawler.findViewById(R.id.url_input).performClick();
        // The popup is the latest one the app showed, and its entry is found by the im_paste text.
        ImScreens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), crawler.getString(R.string.im_paste));
        TextView title = crawler.findViewById(R.id.title_input);
        // The title field shows once the server's answer is in.
        ImScreens.waitFor(() -> title.getVisibility() == View.VISIBLE);
        // Only the link is kept from the pasted text, without the "Look: " before it.
        assertEquals("https://example.org/exam", ((TextView) crawler.findViewById(R.id.url_input)).getText().toString());
        assertEquals("Exam timetable", title.getText().toString());
        // One entry per image URL in the answer, which makes two.
        assertEquals(2, ((GridView) crawler.findViewById(R.id.image_select)).getAdapter().getCount());
        ImScreens.saveScreen(crawler, "privalio-web-page-crawler");

        // The result is set during the tap, so no wait is needed before reading it.
        crawler.getRightText().performClick();
        Intent sent = shadowOf(crawler).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(crawler).getResultCode());
        assertEquals("https://example.org/exam", sent.getStringExtra(WebPageCrawlerActivity.EXTRA_RESULT_PAPER_URL));
        assertEquals("Exam timetable", sent.getStringExtra(WebPageCrawlerActivity.EXTRA_RESULT_TITLE));
        // The first of the two image URLs in the answer is the one sent.
        assertEquals("http://127.0.0.1:9/a.png", sent.getStringExtra(WebPageCrawlerActivity.EXTRA_RESULT_IMAGE_URL));
    }

    @Test
    public void aSharedPageIsShownAndForwarded() throws Exception {
        // Web page messages open the app's own web screen, so nothing opens this one: it is
        // started with the extras its code reads.
        WebPageDetailActivity page = screens.start(WebPageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebPageDetailActivity.class)
                        .putExtra(WebPageDetailActivity.EXTRA_URL, "https://example.org/exam")
                        .putExtra(WebPageDetailActivity.EXTRA_CVS_KEY, "2002_0")
                        .putExtra(WebPageDetailActivity.EXTRA_MESSAGE_ID, 901L)
                        .putExtra(WebPageDetailActivity.EXTRA_TITLE, "Exam timetable"));
        WebView web = page.findViewById(R.id.webview);
        // The page loads the URL extra exactly as given.
        assertEquals("https://example.org/exam", shadowOf(web).getLastLoadedUrl());
        ImScreens.saveScreen(page, "privalio-web-page-detail");

        // The action bar's right icon opens the menu as a dialog holding overflow_list.
        page.getActionBar().getCustomView().findViewById(R.id.actionbar_right_icon).performClick();
        // The menu's first entry forwards to a contact.
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.overflow_list);
        assertEquals(page.getString(R.string.im_web_page_forward_contact), ((RightMenuItem) menu.getAdapter().getItem(0)).getContent());
        // Clicks the first entry by position alone, with no row view.
        menu.performItemClick(null, 0, 0);
        // The contact picker is asked for with the message id as passed in, 901; the default of -1
        // would show the extra missing.
        assertEquals(901L, ImScreens.next(page, ChooseForwardContactActivity.class)
                .getLongExtra(ChooseForwardContactActivity.EXTRA_MESSAGE_ID, -1));
    }
}
