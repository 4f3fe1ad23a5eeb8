/*
 * Fetches works of the square page by page for one sort, one category and one all flag, and
 * reports them to an IViewListener: page 0 replaces the list and later pages are appended. The
 * setters only store the filter, which takes effect on the next doRefresh or loadMore because
 * loadFromServer reads type, classiID and all at the time of each request. paging.count is taken
 * as the number of works, so loadMore stops once the next page would start at or past it. After
 * onDestroy clears the listener, every callback returns early.
 */
package com.zenletix.module.xuanke.presenter;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of the xuanke square: the published works of a category, in the chosen order
 * (0 recommended, 1 hot, 2 new, as the square's sort choice numbers them), twelve at a time.
 */
public class XuankeSquareListPresenter {

    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;

    /** Works per page. */
    private static final int PAGE_SIZE = 12;

    public interface IViewListener {
        void updateList(List<? extends XuankeSquareBean.DatasBean> list);

        void addList(List<? extends XuankeSquareBean.DatasBean> list);

        void updateFail();

        void loadMoreFail();

        void loadMoreEnd();

        void loadMoreComplete();
    }

    private IViewListener viewListener;
    private int type;
    private String classiID = "";
    /** 1 when the category's "all" entry is chosen, so its subcategories count too. */
    private int all;
    private int currentPageIndex;
    private int pageCount = Integer.MAX_VALUE;

    public XuankeSquareListPresenter(IViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClassiID(String classiID) {
        this.classiID = classiID == null ? "" : classiID;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void onDestroy() {
        viewListener = null;
    }

    public void doRefresh() {
        currentPageIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    /** The next page while there is one; pageCount is the total the server reported. */
    public void loadMore() {
        // With a count of 30, pages 0, 1 and 2 start at 0, 12 and 24. On page 2, (2+1)×12 = 36 is
        // not below 30, so loadMoreEnd is reported. With a count of 24, (1+1)×12 = 24 is not below
        // 24, so only two pages load.
        if ((currentPageIndex + 1) * PAGE_SIZE < pageCount) {
            currentPageIndex++;
            loadFromServer();
        } else if (viewListener != null) {
            viewListener.loadMoreEnd();
        }
    }

    private void loadFromServer() {
        String orderBy;
        // Any type other than 1 or 2, including the default 0, sorts by orderIndex.
        switch (type) {
            case TYPE_HOT:
                orderBy = "viewCount";
                break;
            case TYPE_NEW:
                orderBy = "updateDate";
                break;
            default:
                orderBy = "orderIndex";
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("offset", String.valueOf(PAGE_SIZE * currentPageIndex));
        params.put("orderby", orderBy);
        // Only works with check status 1 are requested. catalogId is empty unless setClassiID gave
        // a value, because setClassiID turns null into an empty string.
        params.put("checkStatus", "1");
        params.put("catalogId", classiID);
        params.put("isAll", String.valueOf(all));
        HttpUtil.get(ApiSuffix.WEIKELISTSEARCH, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                XuankeSquareBean bean = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class);
                if (viewListener == null) {
                    return;
                }
                // A body without datas reports no list at all, neither a replacement nor an
                // append, yet loadMoreComplete still runs below; pageCount keeps its old value
                // when paging is absent.
                if (bean != null && bean.getDatas() != null) {
                    if (bean.getPaging() != null) {
                        pageCount = bean.getPaging().getCount();
                    }
                    if (currentPageIndex == 0) {
                        viewListener.updateList(bean.getDatas());
                    } else {
                        viewListener.addList(bean.getDatas());
                    }
                }
                viewListener.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (viewListener == null) {
                    return;
                }
                if (currentPageIndex == 0) {
                    viewListener.updateFail();
                } else {
                    // Undoes the raise made in loadMore, so the next loadMore asks for the failed
                    // page again; a failed page 0 leaves the index at 0.
                    currentPageIndex--;
                    viewListener.loadMoreFail();
                }
            }
        });
    }
}
