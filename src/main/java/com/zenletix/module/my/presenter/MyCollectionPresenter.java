/*
 * Loads the user's favourites page by page for a refreshable list, and deletes chosen ones.
 * currentPageIndex and pageCount are shared by doRefresh, loadMore and the answer callbacks.
 * doRefresh resets both, and loadMore advances the index only while a next page is known to exist.
 * Each answer decides whether to replace or append the list from the index as it stands when the
 * answer arrives, not when the request was sent. A failed later page steps the index back, so the
 * next loadMore asks for the same page again.
 */
package com.zenletix.module.my.presenter;

import android.text.TextUtils;

import com.zenletix.module.my.bean.MyCollectionBean;
import com.zenletix.module.my.contract.MyCollectionContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的收藏: pages through the user's favourites 20 at a time, and deletes the chosen ones (their
 * ids, comma-separated, in one request).
 */
public class MyCollectionPresenter implements MyCollectionContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private final MyCollectionContract.View view;
    private int currentPageIndex = 0;
    /**
     * Stays Integer.MAX_VALUE until an answer carries paging, so loadMore is never refused before
     * the real page count is known.
     */
    private int pageCount = Integer.MAX_VALUE;

    public MyCollectionPresenter(MyCollectionContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        doRefresh();
    }

    @Override
    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        load();
    }

    @Override
    public void loadMore() {
        // The index is zero-based. With pageCount 3, index 1 may go on to 2, but at index 2 the
        // list ends with loadMoreEnd.
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            load();
        } else {
            view.loadMoreEnd();
        }
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        // The offset is counted in items, not pages: index 2 gives offset 40 with limit 20.
        params.put("offset", String.valueOf(currentPageIndex * PAGE_SIZE));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(ApiSuffix.GET_MY_COLLECTION, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyCollectionBean bean = response == null ? null : JsonToBean.getBean(response.toString(), MyCollectionBean.class);
                // An answer that does not parse clears the list on a refresh, or ends paging on a
                // later page.
                if (bean == null) {
                    if (currentPageIndex == 0) {
                        view.updateCollectionList(null);
                    } else {
                        view.loadMoreEnd();
                    }
                    return;
                }
                // Without paging in the answer, the earlier pageCount is kept.
                if (bean.getPaging() != null) {
                    pageCount = bean.getPaging().getPages();
                }
                if (currentPageIndex == 0) {
                    view.updateCollectionList(bean.getDatas());
                } else {
                    view.addCollectionList(bean.getDatas());
                }
                view.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // A failed refresh shows the list as empty through updateCollectionList(null),
                // with no retry of its own.
                if (currentPageIndex == 0) {
                    view.updateCollectionList(null);
                } else {
                    currentPageIndex--;
                    view.loadFailure();
                }
            }
        });
    }

    @Override
    public void deleteCollection(Map<String, String> params) {
        // Only the map's keys, the ids, are used; the values are ignored. The keys are joined in
        // HashMap iteration order, so keys a and b may give "a,b" or "b,a". The body is empty, and
        // only a success reaches the view.
        HttpUtil.delete(String.format(ApiSuffix.MYCOLLECTION_DEL, TextUtils.join(",", params.keySet())), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                view.deleteSuccess();
            }
        });
    }
}
