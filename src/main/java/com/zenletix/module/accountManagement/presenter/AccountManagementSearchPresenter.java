package com.zenletix.module.accountManagement.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elteVia.common.util.CommonUtil;
import com.zenletix.module.accountManagement.bean.DepUsersBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.sdk.live.lib.utils.GSONUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter for searching users by keyword, paging results and keeping a local history of selected
 * users.
 */
public class AccountManagementSearchPresenter {
    private static final int PAGE_SIZE = 10;
    private static final String KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY = "key_account_management_search_history";

    private String currentDepID = "";
    private int currentPageIndex = 0;
    /**
     * MAX_VALUE means the page count is not yet known, so the first loadMore is allowed before any
     * response arrives.
     */
    private int pageCount = Integer.MAX_VALUE;

    private IViewListener viewListener;

    private List<DepUsersBean.Data> historyUserInfos = new ArrayList<>();

    private String keyword = "";
    private int searchGeneration = 0;

    public AccountManagementSearchPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        this.viewListener = null;
    }

    public void setCurrentDepID(String currentDepID) {
        this.currentDepID = currentDepID;
    }

    private void loadUserFromServer() {
        String url = ApiSuffix.DEPARTMENT_USER_INFO;

        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // The offset counts rows, not pages: page index 2 with PAGE_SIZE 10 sends offset 20.
        params.put("offset", "" + (currentPageIndex * PAGE_SIZE));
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

                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }

                    return;
                }

                Gson gson = HttpUtil.getGson();
                String json = response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(response) : response.toString();
                DepUsersBean info = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, DepUsersBean.class) : gson.fromJson(json, DepUsersBean.class);

                pageCount = info.getPaging().getPages();

                if (viewListener != null) {
                    // Page 0 replaces the list and later pages append, so currentPageIndex must be
                    // set before the request is sent.
                    if (requestPageIndex == 0) {
                        viewListener.updateUsers(requestKeyword, info.getDatas());
                    } else {
                        viewListener.addUsers(requestKeyword, info.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                if (requestGeneration != searchGeneration) {
                    return;
                }

                if (viewListener != null) {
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

    /* 搜索 */
    public void doSearch(String keyword) {
        // An invalid keyword is ignored, and the previous keyword and results stay in place.
        if (!CommonUtil.isValid(keyword)) {
            return;
        }

        this.keyword = keyword;
        searchGeneration++;

        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;

        loadUserFromServer();
    }

    /* 获取本地搜索历史 */
    public void doUpdateHistory() {
        LocalDataTool dataTool = LocalDataTool.getInstance();
        String json = "";
        if (dataTool != null) {
            json = dataTool.getString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, "");
        }

        // If the stored JSON fails to parse, the list stays cleared and the view gets an empty
        // history.
        historyUserInfos.clear();
        if (CommonUtil.isValid(json)) {
            try {
                Gson gson = HttpUtil.getGson();
                Type type = new TypeToken<ArrayList<DepUsersBean.Data>>() {
                }.getType();
                historyUserInfos = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type);
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }

        if (viewListener != null) {
            viewListener.updateHistory(historyUserInfos);
        }
    }

    /* 加入搜索历史 */
    public void addSearchHistory(DepUsersBean.Data userInfo) {
        // A user already in history, matched by ID ignoring case, is neither moved to the front
        // nor saved again.
        if (CommonUtil.isValid(historyUserInfos)) {
            for (DepUsersBean.Data data : historyUserInfos) {
                if (data.getId() != null && data.getId().equalsIgnoreCase(userInfo.getId())) {
                    return;
                }
            }
        }

        // With six entries the last one is dropped before the new user goes to the front, so a
        // list built here stops at six.
        if (historyUserInfos.size() > 5) {
            historyUserInfos.remove(historyUserInfos.size() - 1);
        }
        historyUserInfos.add(0, userInfo);

        LocalDataTool dataTool = LocalDataTool.getInstance();
        if (dataTool != null) {
            try {
                Gson gson = GSONUtil.getGSON();
                String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, historyUserInfos) : gson.toJson(historyUserInfos);
                dataTool.putString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, json);
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }
    }

    /* 删除搜索历史 */
    public void deleteSearchHistory() {
        LocalDataTool dataTool = LocalDataTool.getInstance();
        if (dataTool != null) {
            dataTool.putString(KEY_ACCOUNT_MANAGEMENT_SEARCH_HISTORY, "");
        }

        historyUserInfos.clear();

        if (viewListener != null) {
            // The view receives null here, not an empty list.
            viewListener.updateHistory(null);
        }
    }

    /* 加载更多 */
    public void loadMore() {
        if ((currentPageIndex + 1) < pageCount) {
            currentPageIndex++;
            loadUserFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public interface IViewListener {
        /* 更新列表 */
        void updateUsers(String keyword, List<DepUsersBean.Data> users);

        /* 追加列表 */
        void addUsers(String keyword, List<DepUsersBean.Data> users);

        /* 列表更新失败 */
        void updateFail();

        /* 更新搜索历史 */
        void updateHistory(List<DepUsersBean.Data> histories);

        /* 无更多 */
        void loadMoreEnd();

        /* 加载完成 */
        void loadMoreComplete();

        /* 加载失败 */
        void loadMoreFail();
    }
}
