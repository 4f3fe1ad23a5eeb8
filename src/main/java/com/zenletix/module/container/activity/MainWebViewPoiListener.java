package com.zenletix.module.container.activity;

import android.location.Location;

import com.amap.api.services.core.PoiItem;
import com.zalterix.sdk.gdmap.listener.OnSelectedPoiListener;
import com.zalterix.sdk.webview.model.ProtocolModel;

class MainWebViewPoiListener implements OnSelectedPoiListener {
    final MainWebViewActivity activity;
    final ProtocolModel protocolModel;

    MainWebViewPoiListener(MainWebViewActivity activity, ProtocolModel protocolModel) {
        this.activity = activity;
        this.protocolModel = protocolModel;
    }

    @Override
    public void selectedPoiCallback(Location location, PoiItem poi) {
        // A null POI sends nothing back to the page.
        if (poi != null) {
            // Payload is title, "*", then lat,lng. For example "Park", 31.2, 121.5 gives
            // {"address":"Park*31.2,121.5"}.
            activity.getMyWebView().callBackJs(true, protocolModel, "{\"address\":\"" + poi.getTitle() + "*" + poi.getLatLonPoint().getLatitude() + "," + poi.getLatLonPoint().getLongitude() + "\"}");
        }
    }
}
