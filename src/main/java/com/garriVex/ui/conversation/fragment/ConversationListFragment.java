package com.garriVex.ui.conversation.fragment;

import android.view.View;

import com.privalio.ui.chat.fragment.ConversationFragment;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.model.greendao.Conversation;
import com.elteVia.ui.util.UiThreadUtil;

import java.util.List;

/**
 * The conversation list as the app's message tabs embed it: the IM conversation list, plus an
 * empty view of the host's that is shown while there is no conversation.
 */
public class ConversationListFragment extends ConversationFragment {
    private View emptyView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void updateConversation(final List<Conversation> conversationList) {
        super.updateConversation(conversationList);
        UiThreadUtil.post(() -> {
            if (emptyView != null) {
                emptyView.setVisibility(CommonUtil.isValid(conversationList) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
