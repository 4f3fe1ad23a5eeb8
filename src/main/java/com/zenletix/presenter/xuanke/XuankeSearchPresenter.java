package com.zenletix.presenter.xuanke;

import android.app.Activity;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.view.XuankeSearchView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Search presenter; unlike the task presenters it calls the view without a null check.
 */
public class XuankeSearchPresenter {
    private XuankeSearchView searchView;

    public XuankeSearchPresenter(XuankeSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * 获取搜索结果
     */
    public void initSquareData(int offset, String nowKeyWords) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Page size here is fixed at 12, so callers must advance offset in steps of 12.
        params.put("limit", "12");
        params.put("offset", offset + "");
        params.put("keywords", nowKeyWords);
        // Only entries with checkStatus 1 are requested in search results.
        params.put("checkStatus", "1");
        HttpUtil.get(ApiSuffix.WEIKELISTSEARCH, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);

                XuankeSquareBean squareData = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class);
                searchView.getSearchInfoSuccess(squareData);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                searchView.getSearchInfoFailure();
            }
        });
    }

    public void openXuankeDetail(final Activity activity, final XuankeSquareBean.DatasBean xuanke) {
        // The middle format argument is always "3" for detail requests made from search.
        String url = String.format(ApiSuffix.XUANKEDETAIL, xuanke.getWorkId(), "3", xuanke.getId());
        HttpUtil.get(url, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                searchView.openXuanke(response);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // Failure only hides the dialog; the view is not told, so it must not wait for
                // openXuanke.
                Alert.getInstance().hideDialog();
            }
        });
    }
}
