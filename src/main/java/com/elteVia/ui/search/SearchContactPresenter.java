package com.elteVia.ui.search;

import com.elteVia.logic.client.RESTClient;
import com.elteVia.logic.client.model.AsyncCallback;
import com.elteVia.logic.client.model.RequestBody;
import com.elteVia.logic.config.NetConfig;
import com.elteVia.model.common.Contact;
import com.elteVia.model.greendao.Owner;
import com.elteVia.model.greendao.User;
import com.elteVia.model.pool.UserPool;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import io.bravitra.starfish.common.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches contacts by name. searchType 2: users, from the IM server's contact search, a page
 * of PAGE_SIZE at a time (searchMore for the next); 3: the joined groups on the device; 1: both.
 * Results accumulate until clearHistory.
 */
public class SearchContactPresenter {

    public static final int PAGE_SIZE = 20;

    /** One result: its contact key (Contact) and the name shown. */
    public static class ContactInfo {
        public String key;
        public String name;

        public ContactInfo(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    public interface IViewListener {
        void showLoading();

        void hideLoading();

        void showEmptyLayout();

        void showErrorLayout(int errorCode);

        void showNoMore();

        void showResultLayout(List<ContactInfo> contactInfos);
    }

    private IViewListener viewListener;
    private final int searchType;
    private final List<ContactInfo> results = new ArrayList<>();
    private String keyword = "";
    private int nextPage = 1;
    private boolean hasMore;

    public SearchContactPresenter(IViewListener viewListener, int searchType) {
        this.viewListener = viewListener;
        this.searchType = searchType;
    }

    public void clearHistory() {
        results.clear();
        keyword = "";
        nextPage = 1;
        hasMore = false;
    }

    public void doSearch(String text) {
        clearHistory();
        keyword = text == null ? "" : text.trim();
        if (keyword.isEmpty()) {
            if (viewListener != null) {
                viewListener.showEmptyLayout();
            }
            return;
        }
        if (searchType != 2) {
            searchGroups();
        }
        if (searchType == 3) {
            show();
            return;
        }
        if (viewListener != null) {
            viewListener.showLoading();
        }
        searchUsers();
    }

    public void searchMore() {
        if (!hasMore || keyword.isEmpty()) {
            if (viewListener != null) {
                viewListener.showNoMore();
            }
            return;
        }
        searchUsers();
    }

    private void searchGroups() {
        String lower = keyword.toLowerCase(Locale.ROOT);
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            String name = group.getGroupName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains(lower)) {
                results.add(new ContactInfo(Contact.getGroupKey(group.getGroupId()), name));
            }
        }
    }

    private void show() {
        if (viewListener == null) {
            return;
        }
        if (results.isEmpty()) {
            viewListener.showEmptyLayout();
        } else {
            viewListener.showResultLayout(new ArrayList<>(results));
        }
    }

    private void searchUsers() {
        JSONObject body = new JSONObject();
        try {
            body.put("keyword", keyword);
            body.put("pageIndex", nextPage);
            body.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {
            Logger.logException(e);
        }
        final String searched = keyword;
        RequestBody request = new RequestBody(0, NetConfig.getUserSearchUrl(), body.toString(), new AsyncCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!searched.equals(keyword)) {
                    return;
                }
                int count = 0;
                try {
                    String text = ((String) data).trim();
                    JSONArray array = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text).optJSONArray("datas");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            User user = User.getUserFromJson(array.getJSONObject(i));
                            if (user != null && user.getId() != null && !user.getId().isEmpty()) {
                                UserPool.getInstance().addUser(user);
                                results.add(new ContactInfo(Contact.getUserKey(user.getId()), user.getName()));
                                count++;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                nextPage++;
                hasMore = count >= PAGE_SIZE;
                show();
                if (!hasMore && viewListener != null && !results.isEmpty()) {
                    viewListener.showNoMore();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (viewListener != null) {
                    viewListener.showErrorLayout(errorCode);
                }
            }

            @Override
            public void onFinish() {
                if (viewListener != null) {
                    viewListener.hideLoading();
                }
            }
        });
        request.addCustomHeaders(NetConfig.SOURCE, Owner.getInstance().getToken());
        RESTClient.getInstance().sendRequest(request);
    }

    public void onDestroy() {
        viewListener = null;
    }
}
