package com.elteVia.ui.contact;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The members of one group to pick from (the signed-in user left out), read from the server.
 */
public class GroupSelectMemberPresenter {

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showErrorLayout();

        void showMembers(List<String> members);
    }

    private IViewListener viewListener;
    private String groupID = "";

    public GroupSelectMemberPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID == null ? "" : groupID;
    }

    public void refresh() {
        if (viewListener != null) {
            viewListener.showLoading();
        }
        GroupManager.getGroupMembers(groupID, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                LinkedHashSet<String> members = new LinkedHashSet<>();
                if (data instanceof List) {
                    for (Object id : (List<?>) data) {
                        if (id != null) {
                            members.add(id.toString());
                        }
                    }
                }
                members.remove(EMClient.getInstance().getCurrentUser());
                if (viewListener != null) {
                    viewListener.showMembers(new ArrayList<>(members));
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideLoading();
                }
            }
        });
    }

    public void onDestroy() {
        viewListener = null;
    }
}
