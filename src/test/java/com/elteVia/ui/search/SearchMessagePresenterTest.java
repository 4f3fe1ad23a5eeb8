/*
 * Four text messages are imported into Hyphenate's local store: three to 12__search-peer and one
 * to another account. The presenter is pointed at the peer's conversation key before searching for
 * exam. Results come back through the view, so the test idles the main looper every 20 ms, for up
 * to 10 s, until found is set. An empty result also sets found, to an empty list, which ends the
 * wait and fails on the size check.
 */
package com.elteVia.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elteVia.model.common.Contact;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching a conversation finds its text messages holding the words, newest first, and
 * nothing in another conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMessagePresenterTest {

    @Test
    public void findsMatchingTextMessagesNewestFirst() throws Exception {
        List<EMMessage> messages = new ArrayList<>();
        // The word appears in two of the three with different case, so the search must ignore
        // case. "see you" must not match.
        for (String text : Arrays.asList("Exam on Monday", "see you", "the EXAM room")) {
            messages.add(EMMessage.createTxtSendMessage(text, "12__search-peer"));
        }
        // Same word, but in another conversation, so it must stay out of the result.
        EMMessage other = EMMessage.createTxtSendMessage("exam elsewhere", "12__someone-else");
        messages.add(other);
        // The third peer message is created last and comes first in the expected order below.
        EMClient.getInstance().chatManager().importMessages(messages);

        final AtomicReference<List<EMMessage>> found = new AtomicReference<>();
        SearchMessagePresenter presenter = new SearchMessagePresenter(new SearchMessagePresenter.IViewListener() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showEmptyLayout() {
                found.set(new ArrayList<EMMessage>());
            }

            @Override
            public void showResultLayout(List<EMMessage> result) {
                found.set(result);
            }
        });
        presenter.setCvsKey(Contact.getUserKey("12__search-peer"));
        presenter.doSearch("exam");

        long end = System.currentTimeMillis() + 10000;
        while (found.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Two hits only: "see you" and the message in the other conversation are both left out.
        assertEquals(2, found.get().size());
        assertEquals("the EXAM room", ((EMTextMessageBody) found.get().get(0).getBody()).getMessage());
        assertEquals("Exam on Monday", ((EMTextMessageBody) found.get().get(1).getBody()).getMessage());
    }
}
