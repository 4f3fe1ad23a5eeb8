package com.zenletix.presenter.enterpriseKnowledge;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zenletix.module.enterpriseKnowledge.bean.EnterpriseKnowledgeBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paged list of knowledge items for one column, filtered by category.
 */
public class MoreKnowledgePresenter {

    public static final int MORE_CATEGORY_NEW = 0;
    public static final int MORE_CATEGORY_HOT = 1;
    public static final int MORE_CATEGORY_TJ = 2;

    private static final int PAGE_SIZE = 10;

    public interface IViewListener {
        void updateKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas);
        void addKnowledgeList(List<EnterpriseKnowledgeBean.DatasBean> datas);
        void updateFail();

        void loadMoreComplete();
        void loadMoreFail();
        void loadMoreEnd();
    }

    private IViewListener viewListener;
    private int category = 0;
    private int currentPageIndex = 0;
    private int pageCount = Integer.MAX_VALUE;

    private String columnID;

    public MoreKnowledgePresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        viewListener = null;
    }

    /**
     * Nothing is persisted. Category and columnID must be set again after recreation.
     */
    public void restoreState(Bundle savedInstanceState) {

    }

    public void saveState(Bundle savedInstanceState) {

    }

    public void setCategory(int newCategoryType) {
        category = newCategoryType;
    }

    public int getCategory() {
        return category;
    }

    public void setColumnID(String columnID) {
        this.columnID = columnID;
    }

    /**
     * Returns the same value as getCategory.
     */
    public int getCatory() {
        return category;
    }

    private void loadFromServer() {
        final Map<String, String> params = new HashMap<>();

        // columnID is substituted into the URL template. If it was never set, the request uses the
        // string "null".
        final String url = String.format(ApiSuffix.MORE_KNOWLEDGES, columnID);
        params.put("type", "" + category);
        // Offset counts items. For example, page 3 gives offset 30.
        params.put("offset", "" + currentPageIndex * PAGE_SIZE);
        params.put("limit", PAGE_SIZE + "");

        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null body is reported as the end of the list, even on the first page.
                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }
                    return;
                }
                Gson gson = HttpUtil.getGson();
                EnterpriseKnowledgeBean enterpriseKnowledgeBean = gson.fromJson(response.toString(), EnterpriseKnowledgeBean.class);
                // Refreshed on every response, so loadMore always uses the latest total the server
                // reports.
                pageCount = enterpriseKnowledgeBean.getPaging().getPages();

                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateKnowledgeList(enterpriseKnowledgeBean.getDatas());
                    } else {
                        viewListener.addKnowledgeList(enterpriseKnowledgeBean.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        viewListener.loadMoreFail();
                    }
                }
                if (currentPageIndex > 0) {
                    currentPageIndex -= 1;
                }
            }
        });
    }

    public void doRefresh() {
        currentPageIndex = 0;
        // Unbounded until the first response, so loadMore cannot be blocked before the first load.
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    public void loadMore() {
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex += 1;
            loadFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

}
