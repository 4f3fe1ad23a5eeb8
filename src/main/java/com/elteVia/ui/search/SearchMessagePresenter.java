/*
 * Runs a text search over one chat conversation off the calling thread and reports the outcome to
 * a view. setCvsKey picks the conversation. doSearch shows loading and submits a Job: its run
 * fetches the conversation through EMClient and asks MessageSearch for matches, then onPostRun
 * hides loading and shows either the empty or the result layout. onDestroy clears the listener, so
 * a search still running at that point drops its result.
 */
package com.elteVia.ui.search;

import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.model.common.Contact;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Searches the messages of one conversation (key from Contact) for some text.
 */
public class SearchMessagePresenter {

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showEmptyLayout();

        void showResultLayout(List<EMMessage> messages);
    }

    private IViewListener viewListener;
    /**
     * Starts empty, and setCvsKey turns null into empty, so Contact.getIDFromKey never gets null
     * from here.
     */
    private String cvsKey = "";

    public SearchMessagePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setCvsKey(String cvsKey) {
        this.cvsKey = cvsKey == null ? "" : cvsKey;
    }

    public void doSearch(final String text) {
        if (viewListener == null) {
            return;
        }
        viewListener.showLoading();
        DataThreadPool.submit(new Job() {
            private List<EMMessage> result;

            @Override
            protected void run() {
                result = MessageSearch.search(EMClient.getInstance().chatManager().getConversation(Contact.getIDFromKey(cvsKey)), text);
            }

            @Override
            protected void onPostRun() {
                if (viewListener == null) {
                    return;
                }
                viewListener.hideLoading();
                if (result == null || result.isEmpty()) {
                    viewListener.showEmptyLayout();
                } else {
                    viewListener.showResultLayout(result);
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
