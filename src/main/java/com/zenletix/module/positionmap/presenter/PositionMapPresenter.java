package com.zenletix.module.positionmap.presenter;

import com.zenletix.module.positionmap.bean.PositionMapBean;
import com.zenletix.module.positionmap.contract.PositionMapContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

public class PositionMapPresenter implements PositionMapContract.Presenter {
    private PositionMapContract.View positionMapView;

    /**
     * Registers itself with the view while being constructed, so the view holds the presenter from
     * then on.
     */
    public PositionMapPresenter(PositionMapContract.View positionMapView) {
        this.positionMapView = positionMapView;
        positionMapView.setPresenter(this);
    }

    @Override
    public void getPositionMaps() {
        // The loading dialog is hidden again in onSuccessJSONObject, onSuccess and onFailure.
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.GET_POSITION_MAP, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().hideDialog();
                PositionMapBean bean = JsonToBean.getBean(response.toString(), PositionMapBean.class);
                // A response that does not parse into the bean produces no call to the view.
                if (bean != null) {
                    positionMapView.showPositionMap(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                super.onFailure(statusCode, message);
                Alert.getInstance().hideDialog();
                positionMapView.showEmptyView();
            }

            @Override
            public void onSuccess(int statusCode, String responseBody) {
                super.onSuccess(statusCode, responseBody);
                Alert.getInstance().hideDialog();
                positionMapView.showEmptyView();
            }
        });
    }

    @Override
    public void start() {

    }
}
