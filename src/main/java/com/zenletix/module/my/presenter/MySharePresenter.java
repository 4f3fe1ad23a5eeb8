package com.zenletix.module.my.presenter;

import com.zenletix.module.my.bean.MyShareBean;
import com.zenletix.module.my.contract.MyShareContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads shares PAGE_SIZE at a time. currentIndex is zero-based. pageCount starts at
 * Integer.MAX_VALUE, so loadMore is never refused before the first reply has set the real count.
 */
public class MySharePresenter implements MyShareContract.Presenter {
    private MyShareContract.View view;
    private int currentIndex = 0;
    private static final int PAGE_SIZE = 10;
    private int pageCount = Integer.MAX_VALUE;

    public MySharePresenter(MyShareContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadFromServer();
    }

    @Override
    public void doRefresh() {
        currentIndex = 0;
        pageCount = Integer.MAX_VALUE;
        loadFromServer();
    }

    @Override
    public void loadMore() {
        // With 3 pages, indexes 0 to 2 can load. At index 2, 2 + 1 < 3 is false, so loadMoreEnd is
        // sent instead of a request.
        if (currentIndex + 1 < pageCount) {
            currentIndex++;
            loadFromServer();
        } else {
            if (view != null) {
                view.loadMoreEnd();
            }
        }
    }

    private void loadFromServer() {
        Map<String, String> params = new HashMap<>();
        // Offset is index times page size, so index 2 gives offset 20.
        params.put("offset", "" + (currentIndex * PAGE_SIZE));
        params.put("limit", "" + PAGE_SIZE);
        params.put("orgId", ZenletixDbUtils.getInstance().getOrgId());

        HttpUtil.get(ApiSuffix.GET_MY_SHARE, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null response ends paging and leaves pageCount as it was.
                if (response == null) {
                    if (view != null) {
                        view.loadMoreEnd();
                    }
                    return;
                }
                MyShareBean myShareBean = JsonToBean.getBean(response.toString(),
                        MyShareBean.class);
                pageCount = myShareBean.getPaging().getPages();
                if (view != null) {
                    // Page 0 replaces the list and later pages append, so doRefresh must reset
                    // currentIndex before loading.
                    if (currentIndex == 0) {
                        view.updateMyShareDataSuccess(myShareBean.getDatas());
                    } else {
                        view.addMyShareDataSuccess(myShareBean.getDatas());
                    }

                    view.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                if (currentIndex > 0) {
                    currentIndex--;
                }
                if (view != null) {
                    view.loadFailure();
                }
            }
        });
    }
}
