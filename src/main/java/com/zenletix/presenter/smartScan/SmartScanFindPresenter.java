package com.zenletix.presenter.smartScan;

import com.google.gson.Gson;
import com.zenletix.module.richscan.bean.KnowledgeDiscoverBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paged presenter for the knowledge discovery list, PAGE_SIZE items per request.
 */
public class SmartScanFindPresenter {

    private static final int PAGE_SIZE = 10;

    /**
     * pageCount starts at Integer.MAX_VALUE so that loadMore is allowed until the first response
     * reports the real page count.
     */
    private int currentPageIndex = 0, pageCount = Integer.MAX_VALUE;

    private IViewListener viewListener;

    public SmartScanFindPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void onDestroy() {
        viewListener = null;
    }

    private void loadFromServer() {
        String url = ApiSuffix.KNOWLEDGES_DISCOVERY;
        Map<String, String> params = new HashMap<>();
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Offset is page index times page size, e.g. page 2 requests offset 20, limit 10.
        params.put("offset", "" + currentPageIndex * PAGE_SIZE);
        params.put("limit", "" + PAGE_SIZE);
        HttpUtil.get(url, params, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (response == null) {
                    if (viewListener != null) {
                        viewListener.loadMoreEnd();
                    }
                } else {
                    Gson gson = HttpUtil.getGson();
                    KnowledgeDiscoverBean bean = gson.fromJson(
                            response.toString(), KnowledgeDiscoverBean.class);
                    pageCount = bean.getPaging().getPages();
                    if (viewListener != null) {
                        // Page 0 replaces the list and passes the total count; later pages are
                        // appended.
                        if (currentPageIndex == 0) {
                            viewListener.updateItemList(bean.getDatas(), bean.getPaging().getCount());
                        } else {
                            viewListener.addItemList(bean.getDatas());
                        }
                        viewListener.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener != null) {
                    // A failing first page reports a refresh failure; a failing later page reports
                    // a load-more failure.
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        viewListener.loadMoreFail();
                    }
                }
                // Step back so a retry asks for the same page again.
                if (currentPageIndex > 0) {
                    currentPageIndex--;
                }
            }
        });
    }

    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    public void loadMore() {
        // Pages are zero-based, so with pageCount 3 the last loadable index is 2.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            loadFromServer();
        } else {
            if (viewListener != null) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public interface IViewListener {

        void updateItemList(List<KnowledgeDiscoverBean.Data> list, int count);

        void addItemList(List<KnowledgeDiscoverBean.Data> list);

        void updateFail();

        void loadMoreFail();

        void loadMoreComplete();

        void loadMoreEnd();
    }
}
