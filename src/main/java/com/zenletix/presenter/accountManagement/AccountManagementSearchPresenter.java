package com.zenletix.presenter.accountManagement;

import com.google.gson.reflect.TypeToken;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.sdk.live.lib.utils.GSONUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for searching users by keyword with paged results, plus a locally stored list of
 * recently picked users. The view listener is dropped in onDestroy, so every callback checks it
 * for null first.
 */
public class AccountManagementSearchPresenter {

    private final static String KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY = "key_account_management_search_history";

    private final static int PAGE_SIZE = 10;
    private String currentDepID = "";
    private int currentPageIndex = 0;
    /**
     * Stays at MAX_VALUE until the first page answers, so loadMore is never blocked before the
     * page count is known.
     */
    private int pageCount = Integer.MAX_VALUE;
    private List<DepUsersBean.Data> historyUserInfos = new ArrayList<>();
    private IViewListener viewListener;
    private String keyword = "";
    private int searchGeneration = 0;


    public void onDestroy() {
        viewListener = null;
    }

    public AccountManagementSearchPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setCurrentDepID(String depID) {
        currentDepID = depID;
    }


    private void loadUserFromServer() {
        String url = ApiSuffix.DEPARTMENT_USER_INFO;
        Map<String, String> params = new HashMap<>();

        params.put("keyword", keyword);
        // The offset counts rows, not pages. For example, page index 2 with a PAGE_SIZE of 10 asks
        // for rows starting at 20.
        params.put("offset", currentPageIndex * PAGE_SIZE + "");
        params.put("limit", PAGE_SIZE + "");
        final int requestGeneration = searchGeneration;
        final int requestPageIndex = currentPageIndex;
        final String requestKeyword = keyword;
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (requestGeneration != searchGeneration) {
                    return;
                }
                if (null == response) {
                    if (null != viewListener) {
                        viewListener.loadMoreEnd();
                    }
                    return;
                }
                DepUsersBean result = HttpUtil.getGson().fromJson(response.toString(), DepUsersBean.class);

                // Takes the page count from each response, so loadMore stops once the index
                // reaches the last page the server reports.
                pageCount = result.getPaging().getPages();
                if (null != viewListener) {
                    // Page 0 replaces the list in the view; later pages are appended to it.
                    if (requestPageIndex == 0) {
                        viewListener.updateUsers(requestKeyword, result.getDatas());
                    } else {
                        viewListener.addUsers(requestKeyword, result.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (requestGeneration != searchGeneration) {
                    return;
                }
                if (null != viewListener) {
                    if (requestPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        currentPageIndex--;
                        viewListener.loadMoreFail();
                    }
                }
            }
        });
    }

    public void doSearch(String keyword) {
        // A keyword that fails CommonUtil.isValid is ignored. The previous keyword and paging then
        // stay as they were.
        if (CommonUtil.isValid(keyword)) {
            this.keyword = keyword;
            searchGeneration++;
            currentPageIndex = 0;
            pageCount = Integer.MAX_VALUE;
            loadUserFromServer();
        }
    }

    public void doUpdateHistory() {
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        // Without the storage instance, history is treated as empty.
        String history = null == localDataTool ? "" : localDataTool.getString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, "");
        historyUserInfos.clear();
        if (CommonUtil.isValid(history)) {
            try {
                Type type = new TypeToken<ArrayList<DepUsersBean.Data>>() {
                }.getType();
                // Replaces the list object itself. If parsing fails, the list cleared above is
                // kept.
                historyUserInfos = HttpUtil.getGson().fromJson(history, type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (null != viewListener) {
            viewListener.updateHistory(historyUserInfos);
        }
    }

    public void addSearchHistory(DepUsersBean.Data user) {
        // A user is skipped when the history already holds the same id, compared ignoring case.
        if (CommonUtil.isValid(historyUserInfos)) {
            for (DepUsersBean.Data item : historyUserInfos) {
                if (null != item.getId() && item.getId().equalsIgnoreCase(user.getId())) {
                    return;
                }
            }
        }
        // The trim runs before the insert, so the list can reach seven entries.
        if (historyUserInfos.size() > 5) {
            historyUserInfos.remove(historyUserInfos.size() - 1);
        }
        historyUserInfos.add(0, user);

        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if (null == localDataTool) {
            return;
        }
        try {
            localDataTool.putString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, GSONUtil.getGSON().toJson(historyUserInfos));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteSearchHistory() {
        LocalDataTool localDataTool = LocalDataTool.getInstance();
        if (null != localDataTool) {
            localDataTool.putString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, "");
        }
        historyUserInfos.clear();
        if (null != viewListener) {
            // The view receives null here, not an empty list.
            viewListener.updateHistory(null);
        }
    }

    public void loadMore() {
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            loadUserFromServer();
            return;
        }

        if (null != viewListener) {
            viewListener.loadMoreEnd();
        }
    }

    public interface IViewListener {
        void updateHistory(List<DepUsersBean.Data> users);

        void updateUsers(String keyword, List<DepUsersBean.Data> users);

        void addUsers(String keyword, List<DepUsersBean.Data> users);

        void loadMoreComplete();

        void loadMoreEnd();

        void loadMoreFail();

        void updateFail();
    }
}
