/*
 * Loads the user's comments page by page with a zero-based index and a page count. doRefresh
 * resets both, and loadMore advances the index only while index + 1 is below the page count. Each
 * answer chooses between refresh and append from the index as it stands when the answer arrives.
 * If a later page does not parse, it is still handed to the view as null and followed by
 * loadMoreComplete, rather than ending the list.
 */
package com.zenletix.module.my.presenter;

import com.zenletix.module.my.bean.MyCommentBean;
import com.zenletix.module.my.contract.MyCommentContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的评论: pages through the user's comments 20 at a time.
 */
public class MyCommentPresenter implements MyCommentContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private final MyCommentContract.View view;
    private int currentPageIndex = 0;
    /**
     * Stays Integer.MAX_VALUE until an answer with paging arrives, so the first loadMore is always
     * allowed.
     */
    private int pageCount = Integer.MAX_VALUE;

    public MyCommentPresenter(MyCommentContract.View view) {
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
        if (currentPageIndex + 1 < pageCount) {
            currentPageIndex++;
            load();
        } else {
            view.loadMoreEnd();
        }
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        // The offset is in items: page index 1 asks for items 20 to 39 through offset 20 and limit
        // 20.
        params.put("offset", String.valueOf(currentPageIndex * PAGE_SIZE));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());
        HttpUtil.get(ApiSuffix.MY_COMMENTS, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyCommentBean bean = response == null ? null : JsonToBean.getBean(response.toString(), MyCommentBean.class);
                // A null bean or missing paging leaves pageCount as it was.
                if (bean != null && bean.getPaging() != null) {
                    pageCount = bean.getPaging().getPages();
                }
                if (currentPageIndex == 0) {
                    // Page 0 never calls loadMoreComplete; only later pages report it.
                    view.refreshComments(bean == null ? null : bean.getDatas());
                } else {
                    view.loadMoreComments(bean == null ? null : bean.getDatas());
                    view.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (currentPageIndex == 0) {
                    view.refreshComments(null);
                } else {
                    // Stepping the index back makes the next loadMore retry the failed page
                    // instead of skipping past it.
                    currentPageIndex--;
                    view.loadMoreFail();
                }
            }
        });
    }
}
