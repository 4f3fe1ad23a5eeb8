package com.zenletix.presenter;

import android.app.Activity;

import com.zenletix.module.xuanke.bean.XuankeSquareBean;
import com.zenletix.view.XuankeSearchView;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Presenter for the search screen; every request reports back through the XuankeSearchView passed
 * to the constructor.
 */
public class XuankeSearchPresenter {
    private XuankeSearchView searchView;

    public XuankeSearchPresenter(XuankeSearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Fetches one page of results for a keyword. The page number fills the WEIKELIST format and
     * the keyword is URL-encoded before being appended as "keywords".
     */
    public void initSquareData(int page,String nowKeyWords) {
        HttpUtil.get(String.format(ApiSuffix.WEIKELIST, page + "")+"&keywords="+
                URLEncoder.encode(nowKeyWords), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                XuankeSquareBean myHomeXuanke = HttpUtil.getGson().fromJson(response.toString(), XuankeSquareBean.class);
                searchView.getSearchInfoSuccess(myHomeXuanke);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                searchView.getSearchInfoFailure();
            }
        });
    }

    /**
     * On success the raw detail JSON goes to the view. On failure only the alert dialog is hidden;
     * the view gets no callback.
     */
    public void openXuankeDetail(Activity context, XuankeSquareBean.DatasBean xuanke) {
        HttpUtil.get(String.format(ApiSuffix.XUANKEDETAIL, xuanke.getWorkId(),
                "3", xuanke.getId()),new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                searchView.openXuanke(response);
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                Alert.getInstance().hideDialog();
            }
        });
    }
}
