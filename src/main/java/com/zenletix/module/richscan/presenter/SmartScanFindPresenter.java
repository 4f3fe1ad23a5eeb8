package com.zenletix.module.richscan.presenter;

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
 *  Discover presenter
 */
public class SmartScanFindPresenter {

    private static final int PAGE_SIZE = 10;

    private IViewListener viewListener;
    private int currentPageIndex = 0;
    /**
     * Starts at Integer.MAX_VALUE so loadMore can request a page before any response has reported
     * the real page count.
     */
    private int pageCount = Integer.MAX_VALUE;

    public SmartScanFindPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Callbacks check for null, so responses arriving after this reach no view.
     */
    public void onDestroy() {
        viewListener = null;
    }

    private void loadFromServer() {
        String url = ApiSuffix.KNOWLEDGES_DISCOVERY;
        Map<String, String> params = new HashMap<>();
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        // Page index becomes a row offset, e.g. page 2 with 10 rows per page gives offset 20.
        params.put("offset", currentPageIndex * PAGE_SIZE + "");
        params.put("limit", PAGE_SIZE + "");
        HttpUtil.get(url, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                // A null body is reported as the end of the list rather than as a failure.
                if (null == response) {
                    if (null != viewListener) {
                        viewListener.loadMoreEnd();
                    }
                    return;
                }

                KnowledgeDiscoverBean bean = HttpUtil.getGson().fromJson(response.toString(), KnowledgeDiscoverBean.class);
                pageCount = bean.getPaging().getPages();

                if (null != viewListener) {
                    // Page 0 replaces the whole list and passes the total count; later pages are
                    // appended.
                    if (currentPageIndex == 0) {
                        viewListener.updateItemList(bean.getDatas(), bean.getPaging().getCount());
                    } else {
                        viewListener.addItemList(bean.getDatas());
                    }
                    viewListener.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                if (null != viewListener) {
                    if (currentPageIndex == 0) {
                        viewListener.updateFail();
                    } else {
                        viewListener.loadMoreFail();
                    }
                }
                // Step back so a retry asks for the same page again.
                if (currentPageIndex > 0) {
                    --currentPageIndex;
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
        // The index is zero-based, so with pages = 3 only pages 0, 1 and 2 are requested and later
        // calls report the end.
        if (currentPageIndex + 1 < pageCount) {
            ++currentPageIndex;
            loadFromServer();
        } else {
            if (null != viewListener) {
                viewListener.loadMoreEnd();
            }
        }
    }

    public interface IViewListener {

        void updateItemList(List<KnowledgeDiscoverBean.Data> list, int count);

        void addItemList(List<KnowledgeDiscoverBean.Data> list);

        void loadMoreComplete();

        void loadMoreFail();

        void loadMoreEnd();

        void updateFail();
    }
}
