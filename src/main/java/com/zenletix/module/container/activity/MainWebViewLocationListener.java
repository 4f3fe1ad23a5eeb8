package com.zenletix.module.container.activity;

import com.google.gson.Gson;
import com.zenletix.module.container.bean.MapLocation;
import com.zalterix.sdk.gdmap.listener.OnLocationCommonListener;
import com.zalterix.sdk.gdmap.model.PositionEntity;
import com.zalterix.sdk.webview.model.ProtocolModel;

class MainWebViewLocationListener implements OnLocationCommonListener {


    final MainWebViewActivity activity;
    final ProtocolModel protocolModel;

    MainWebViewLocationListener(MainWebViewActivity activity, ProtocolModel protocolModel) {
        this.activity = activity;
        this.protocolModel = protocolModel;
    }


    @Override
    public void onLocationDataBack(PositionEntity positionEntity) {
        // A null position is dropped, so the page gets no callback at all.
        if (positionEntity != null) {
            // Gson writes the field names, so the payload is {"latitude":…,"longitude":…} despite
            // the setter spelling.
            Gson gson = new Gson();
            MapLocation mapLocation = new MapLocation();
            mapLocation.setLatitue(positionEntity.latitue);
            mapLocation.setLongitude(positionEntity.longitude);
            activity.getMyWebView().callBackJs(true, protocolModel, gson.toJson(mapLocation));
        }
    }
}
