/*
 * Backs the settings screen of a one-to-one chat. createConversation builds an ordered set of
 * contact keys with the current contact first and asks GroupManager to create a group from them.
 * It opens the group's detail only when the answer is a group id. A processing indicator is shown
 * before the call and hidden in onFinish, and after onDestroy late answers reach no view.
 */
package com.elteVia.ui.chat;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;
import com.elteVia.model.common.Contact;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Settings of a one-to-one chat: shows the other user, and turns the chat into a group with the
 * users picked (the other user included), then opens the new group.
 */
public class MemberChatSettingPresenter {

    public interface IViewListener {
        void updateUserLayout(String contactId);

        void showProcessing();

        void hideProcessing();

        void showError(int errorCode);

        void gotoGroupDetail(String groupId);
    }

    private IViewListener viewListener;
    private final String contactId;

    public MemberChatSettingPresenter(IViewListener viewListener, String contactId) {
        this.viewListener = viewListener;
        this.contactId = contactId;
    }

    public void updateWhole() {
        if (viewListener != null) {
            viewListener.updateUserLayout(contactId);
        }
    }

    /** idList: contact keys or user ids of the users picked. */
    public void createConversation(List<String> idList) {
        // LinkedHashSet keeps the current contact first and drops duplicates, so picking that
        // contact again adds nothing.
        Set<String> keys = new LinkedHashSet<>();
        keys.add(Contact.getUserKey(contactId));
        for (String id : idList) {
            // An entry that Contact already recognises as a key (type 0 or more) is kept as it is.
            // Anything else is taken as a user id and turned into a user key.
            keys.add(Contact.getTypeFromKey(id) >= 0 ? id : Contact.getUserKey(id));
        }
        if (viewListener != null) {
            viewListener.showProcessing();
        }
        GroupManager.createGroupByKeys(keys, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                // A group id; with a single user picked the answer is that user's key instead.
                if (viewListener != null && data instanceof String && Contact.getTypeFromKey((String) data) < 0) {
                    viewListener.gotoGroupDetail((String) data);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showError(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideProcessing();
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
