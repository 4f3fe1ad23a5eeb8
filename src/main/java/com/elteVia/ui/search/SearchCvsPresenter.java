package com.elteVia.ui.search;

import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.manager.server.ConversationManager;
import com.elteVia.model.common.Contact;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Searches every shown conversation for some text: for each conversation with matches, its key
 * (Contact: group or user) and how many messages match.
 */
public class SearchCvsPresenter {

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showMsgResult(String key, List<String> conversationKeys, List<Integer> totals);
    }

    private IViewListener viewListener;

    public SearchCvsPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void doSearch(final String text) {
        if (viewListener == null) {
            return;
        }
        viewListener.showLoading();
        DataThreadPool.submit(new Job() {
            private final List<String> keys = new ArrayList<>();
            private final List<Integer> totals = new ArrayList<>();

            @Override
            protected void run() {
                for (Map.Entry<String, EMConversation> entry : ConversationManager.getAllConversations().entrySet()) {
                    int total = MessageSearch.search(entry.getValue(), text).size();
                    if (total > 0) {
                        EMConversation conversation = entry.getValue();
                        boolean group = conversation.getLastMessage() != null
                                && conversation.getLastMessage().getChatType() != com.hyphenate.chat.EMMessage.ChatType.Chat;
                        keys.add(group ? Contact.getGroupKey(entry.getKey()) : Contact.getUserKey(entry.getKey()));
                        totals.add(total);
                    }
                }
            }

            @Override
            protected void onPostRun() {
                if (viewListener != null) {
                    viewListener.hideLoading();
                    viewListener.showMsgResult(text, keys, totals);
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
