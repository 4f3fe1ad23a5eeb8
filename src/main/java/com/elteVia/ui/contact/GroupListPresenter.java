package com.elteVia.ui.contact;

import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.manager.server.GroupManager;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the groups the user joined (GroupManager.syncGroupFromServer), PAGE_SIZE at a
 * time: showGroupList gets all groups loaded so far, showNoMore when a page came back short,
 * showEmptyLayout when there are none, showErrorLayout when the first page fails.
 */
public class GroupListPresenter {

    public static final int PAGE_SIZE = 20;

    public interface IViewListener {
        void showGroupList(List<EMGroup> groups);

        void showEmptyLayout();

        void showLoading();

        void hideLoading();

        void showNoMore();

        void showErrorLayout();
    }

    private IViewListener viewListener;
    private final List<EMGroup> groups = new ArrayList<>();
    private int nextPage = 0;
    private boolean hasMore = true;
    private boolean isLoading;
    private int generation;

    public GroupListPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /** Starts again from the first page. */
    public void clear() {
        groups.clear();
        nextPage = 0;
        hasMore = true;
        generation++;
        isLoading = false;
    }

    public void loadGroups() {
        if (viewListener == null || isLoading) {
            return;
        }
        if (!hasMore) {
            viewListener.showNoMore();
            return;
        }
        isLoading = true;
        final boolean firstPage = nextPage == 0;
        final int requestGeneration = generation;
        if (firstPage) {
            viewListener.showLoading();
        }
        GroupManager.syncGroupFromServer(nextPage, PAGE_SIZE, new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (requestGeneration != generation) {
                    return;
                }
                List<EMGroup> page = data instanceof List ? (List<EMGroup>) data : new ArrayList<EMGroup>();
                groups.addAll(page);
                nextPage++;
                hasMore = page.size() >= PAGE_SIZE;
                if (viewListener == null) {
                    return;
                }
                if (groups.isEmpty()) {
                    viewListener.showEmptyLayout();
                } else {
                    viewListener.showGroupList(new ArrayList<>(groups));
                    if (!hasMore) {
                        viewListener.showNoMore();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null && firstPage && requestGeneration == generation) {
                    viewListener.showErrorLayout();
                }
            }

            @Override
            public void onFinish() {
                if (requestGeneration != generation) {
                    return;
                }
                isLoading = false;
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
