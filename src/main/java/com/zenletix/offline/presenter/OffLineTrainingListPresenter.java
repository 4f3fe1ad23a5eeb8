/*
 * Builds a GET with offset, limit, type and status, parses the reply into MyTrainingListBean and
 * passes it to the view. When the request finishes, it reports whether another page may follow.
 * The caller advances offset itself.
 */
package com.zenletix.offline.presenter;

import com.zenletix.offline.bean.MyTrainingListBean;
import com.zenletix.offline.view.IOffLineTrainingListView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's offline trainings, ten at a time from offset, filtered by type and status
 * (-1: any).
 */
public class OffLineTrainingListPresenter {

    private static final int PAGE_SIZE = 10;
    private final IOffLineTrainingListView view;

    public OffLineTrainingListPresenter(IOffLineTrainingListView view) {
        this.view = view;
    }

    public void getData(int offset, int type, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(PAGE_SIZE));
        params.put("type", String.valueOf(type));
        params.put("status", String.valueOf(status));
        HttpUtil.get(ApiSuffix.MY_TRAINING_LIST, params, new JsonHttpHandler() {
            // Lives for one request and starts true, so a request that never succeeds still
            // reports more data.
            private boolean hasMoreData = true;

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                MyTrainingListBean bean = HttpUtil.getGson().fromJson(response.toString(), MyTrainingListBean.class);
                // A full page means more may follow: 10 items give true and 7 give false; a last
                // page of exactly 10 gives true, and the next call, which returns 0, gives false.
                hasMoreData = bean != null && bean.getDatas() != null && bean.getDatas().size() >= PAGE_SIZE;
                view.getDataSuccess(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.getDataFinish(hasMoreData);
            }
        });
    }
}
