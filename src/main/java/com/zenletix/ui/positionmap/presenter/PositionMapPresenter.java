package com.zenletix.ui.positionmap.presenter;

import com.zenletix.ui.positionmap.bean.PositionMapBean;
import com.zenletix.ui.positionmap.contract.PositionMapContract;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.alert.Alert;

import org.json.JSONObject;

/**
 * Loads the position map once and passes the result to the view; the constructor registers itself
 * with the view.
 */
public class PositionMapPresenter implements PositionMapContract.Presenter {

    private PositionMapContract.View positionMapView;

    public PositionMapPresenter(PositionMapContract.View positionMapView){
        this.positionMapView = positionMapView;
        positionMapView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getPositionMaps() {
        // The loading dialog is hidden in both success callbacks and in onFailure.
        Alert.getInstance().showDialog();
        HttpUtil.get(ApiSuffix.GET_POSITION_MAP, new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Alert.getInstance().hideDialog();
                // A plain-text success body is treated as no map data.
                positionMapView.showEmptyView();
            }

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject content) {
                super.onSuccessJSONObject(statusCode, content);
                Alert.getInstance().hideDialog();
                PositionMapBean positionMapBean = JsonToBean.getBean(content.toString(),PositionMapBean.class);
                // A body that cannot be parsed is dropped silently without calling showEmptyView.
                if(positionMapBean!=null){
                    positionMapView.showPositionMap(positionMapBean);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                super.onFailure(statusCode, content);
                Alert.getInstance().hideDialog();
                positionMapView.showEmptyView();
            }
        });
    }


}
