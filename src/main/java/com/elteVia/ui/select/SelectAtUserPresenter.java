/*
 * Loads a group's members through GroupManager and turns the member ids into the list a view shows
 * for @-mentions. refresh shows loading and starts the request. In the callback, onSuccess filters
 * and maps the ids and posts the list to the main thread with UiThreadUtil, onFailure shows the
 * error layout, and onFinish hides loading. Every view call checks viewListener first, since
 * onDestroy may have cleared it while the request was out.
 */
package com.elteVia.ui.select;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.elteVia.ui.util.UiThreadUtil;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group that can be @-mentioned: every member but the signed-in user, as
 * users (members not in UserPool yet are shown by id). showErrorLayout(1) when the members can't
 * be read.
 */
public class SelectAtUserPresenter {

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showErrorLayout(int isLocal);

        void updateList(List<User> datas);
    }

    private IViewListener viewListener;
    private String groupID = "";

    public SelectAtUserPresenter(IViewListener viewListener) {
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
                final List<User> users = new ArrayList<>();
                // The signed-in user's id, compared with each member id as a string so the user
                // never lists themself.
                String me = EMClient.getInstance().getCurrentUser();
                // An answer that is not a List gives an empty list, which is still passed to
                // updateList.
                if (data instanceof List) {
                    for (Object id : (List<?>) data) {
                        if (id == null || id.toString().equals(me)) {
                            continue;
                        }
                        User user = UserPool.getInstance().getUserById(id.toString());
                        // A member missing from UserPool gets a User built from the id alone, so
                        // every remaining member id still has a row.
                        users.add(user != null ? user : new User(id.toString()));
                    }
                }
                UiThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (viewListener != null) {
                            viewListener.updateList(users);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorLayout(1);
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
