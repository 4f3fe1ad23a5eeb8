package com.zenletix.module.xuanke.presenter;

import android.app.Activity;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.module.xuanke.view.XuankeSearchView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;

import org.json.JSONObject;

public class XuankeSearchPresenter {
private XuankeSearchView searchView;

public XuankeSearchPresenter(XuankeSearchView searchView) {
    this.searchView = searchView;
}

public void initSquareData(int currentPage, String key) {
    HashMap<String, String> map = new HashMap<>();
    map.put("limit", "12");
    // currentPage is sent unchanged as "offset" next to a fixed limit of 12, so callers must pass
    // whatever value the service reads as an offset.
    map.put("offset", "" + currentPage);
    map.put("keywords", key);
    map.put("checkStatus", "1");
    HttpUtil.get(ApiSuffix.WEIKELISTSEARCH, map, new JsonHttpHandler() {
        @Override
        public void onSuccessJSONObject(int statusCode, JSONObject response) {
            super.onSuccessJSONObject(statusCode, response);
            searchView.getSearchInfoSuccess(HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class));
        }

        @Override
        public void onFailure(int statusCode, String message) {
            super.onFailure(statusCode, message);
            searchView.getSearchInfoFailure();
        }
    });
}


public void openXuankeDetail(Activity activity, XuankeSquareBean.DatasBean bean) {
    String apiSuffix = String.format(ApiSuffix.XUANKEDETAIL, bean.getWorkId(), "3", bean.getId());
    HttpUtil.get(apiSuffix, new JsonHttpHandler() {
        @Override
        public void onSuccessJSONObject(int statusCode, JSONObject response) {
            super.onSuccessJSONObject(statusCode, response);
            searchView.openXuanke(response);
        }

        @Override
        public void onFailure(int statusCode, String message) {
            super.onFailure(statusCode, message);
            // On failure the view gets no callback; only the shared alert dialog is hidden.
            Alert.getInstance().hideDialog();
        }
    });
}
}
