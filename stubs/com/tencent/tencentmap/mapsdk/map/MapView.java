// Stand-in for the Tencent raster map SDK's MapView (the SDK is not served by Maven Central): an
// empty view holding a TencentMap; the map counts as loaded once the view is created.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        post(map::notifyLoaded);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
