/*
 * Runs place searches for a view. Each search shows loading, sends a GET through RESTClient,
 * parses the JSON reply into LocationInfo items and then shows a data, empty or error layout,
 * hiding loading when the request finishes. Both searches share poiList, which every reply clears
 * and refills, so the list handed to showDataLayout is the same instance the next reply
 * overwrites. onDestroy drops the view, and every callback checks for that, so late replies change
 * nothing on screen.
 */
package com.im.map.presenter;

import com.google.gson.Gson;
import com.im.map.config.NetConfig;
import com.im.map.location.Boundary;
import com.im.map.location.Data;
import com.im.map.location.LocationInfo;
import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.logic.client.RESTClient;
import io.bravitra.starfish.logic.client.model.AsyncCallback;
import io.bravitra.starfish.logic.client.model.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class LocationPresenter {
    private IViewListener viewListener;
    /**
     * Created on the first parsed reply and reused afterwards; it holds only the latest page.
     */
    private List<LocationInfo> poiList;

    public interface IViewListener {
        void showLoadingView();

        void hideLoadingView();

        void showDataLayout(List<LocationInfo> list);

        void showEmptyLayout();

        void showErrorLayout(int errorCode);
    }

    public LocationPresenter(IViewListener listener) {
        this.viewListener = listener;
    }

    public void onDestroy() {
        // Callbacks that arrive after this see a null view and do nothing.
        this.viewListener = null;
    }

    public void searchLocationPOI(double latitude, double longitude, final int pageIndex) {
        if (null != viewListener) {
            viewListener.showLoadingView();
        }
        String apiUrl = NetConfig.getHttpGetPOIListFromLating(latitude, longitude, pageIndex);
        RequestBody body = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, apiUrl, new AsyncCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                parseLocationJson(jsonStr);
                // An empty reply shows nothing new here, unlike the keyword search, which shows
                // the empty layout.
                if (CommonUtil.isValid(poiList) && null != viewListener) {
                    viewListener.showDataLayout(poiList);
                }
            }

            @Override
            public void onFailure(int httpErrorCode) {
                if (null != viewListener) {
                    viewListener.showErrorLayout(httpErrorCode);
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideLoadingView();
                }
            }
        });
        RESTClient.getInstance().sendRequest(body);
    }

    private void parseLocationJson(String jsonStr) {
        // Gson maps the reply onto Boundary. Each Data entry then becomes one LocationInfo with
        // its title, its address and the lat and lng of its location object.
        Boundary boundary = new Gson().fromJson(jsonStr, Boundary.class);
        // Cleared rather than replaced, so a reply with no data leaves the list empty and the
        // previous page is gone.
        if (null == poiList) {
            poiList = new ArrayList<>();
        } else {
            poiList.clear();
        }
        List<Data> dataList = boundary.getData();
        if (CommonUtil.isValid(dataList)) {
            int count = dataList.size();
            for (int i = 0; i < count; i++) {
                Data data = dataList.get(i);
                LocationInfo info = new LocationInfo(data.getTitle(), data.getAddress(), data.getLocation().getLat(), data.getLocation().getLng());
                poiList.add(info);
            }
        }
    }

    /**
     * Same flow as the coordinate search, but the URL comes from the city and keyword, both
     * URL-encoded.
     */
    public void searchLocationPOI(String city, String keyword, final int pageIndex) {
        if (null != viewListener) {
            viewListener.showLoadingView();
        }
        String apiUrl = NetConfig.getHttpGetPOIListFromPosition(city, keyword, pageIndex);
        RequestBody body = new RequestBody(RequestBody.REST_REQUEST_MODE_GET, apiUrl, new AsyncCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                parseLocationJson(jsonStr);
                if (CommonUtil.isValid(poiList)) {
                    if (null != viewListener) {
                        viewListener.showDataLayout(poiList);
                    }
                } else {
                    if (null != viewListener) {
                        viewListener.showEmptyLayout();
                    }
                }
            }

            @Override
            public void onFailure(int httpErrorCode) {
                if (null != viewListener) {
                    viewListener.showErrorLayout(httpErrorCode);
                }
            }

            @Override
            public void onFinish() {
                if (null != viewListener) {
                    viewListener.hideLoadingView();
                }
            }
        });
        RESTClient.getInstance().sendRequest(body);
    }
}
