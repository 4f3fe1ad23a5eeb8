/*
 * Loads the picture messages of one conversation on DataThreadPool and hands them to the view,
 * keeping the list and a set of picked message ids for the screen. refresh first shows the loading
 * view. It then collects every IMAGE message from the conversation in the store's order. In
 * onPostRun it replaces imageMsgList and shows either the list or the empty view. After onDestroy,
 * a late result still updates the field but reaches no view.
 */
package com.elteVia.ui.chat;

import com.elteVia.common.util.task.DataThreadPool;
import com.elteVia.common.util.task.Job;
import com.elteVia.model.common.Contact;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All pictures of one conversation, oldest first, and the ids of those the user picked.
 */
public class ChatAllImagePresenter {

    public interface IViewListener {
        void showLoadingView();

        void showEmpty();

        void showImageList(List<EMMessage> imageMsgList);
    }

    private IViewListener viewListener;
    private final String cvsKey;
    private List<EMMessage> imageMsgList = new ArrayList<>();
    /**
     * refresh leaves this set as it is, so ids picked earlier stay here even if their message is
     * no longer in the list.
     */
    private Set<String> selectMsgIds = new HashSet<>();

    public ChatAllImagePresenter(IViewListener viewListener, String cvsKey) {
        this.viewListener = viewListener;
        this.cvsKey = cvsKey;
    }

    public List<EMMessage> getImageMsgList() {
        return imageMsgList;
    }

    public Set<String> getSelectMsgIds() {
        return selectMsgIds;
    }

    public void setSelectMsgIds(Set<String> selectMsgIds) {
        this.selectMsgIds = selectMsgIds == null ? new HashSet<String>() : selectMsgIds;
    }

    public void refresh() {
        if (viewListener != null) {
            viewListener.showLoadingView();
        }
        DataThreadPool.submit(new Job() {
            // Filled only inside the job and published whole in onPostRun, so imageMsgList is
            // swapped in one step and never holds a list that is still being built.
            private final List<EMMessage> images = new ArrayList<>();

            @Override
            protected void run() {
                // The conversation id comes from the key. A conversation unknown to the store
                // leaves the list empty, and the view then shows the empty state.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(Contact.getIDFromKey(cvsKey));
                if (conversation != null) {
                    for (EMMessage message : conversation.getAllMessages()) {
                        if (message.getType() == EMMessage.Type.IMAGE) {
                            images.add(message);
                        }
                    }
                }
            }

            @Override
            protected void onPostRun() {
                imageMsgList = images;
                if (viewListener == null) {
                    return;
                }
                if (images.isEmpty()) {
                    viewListener.showEmpty();
                } else {
                    viewListener.showImageList(images);
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
