/*
 * Holds the map-related constants and builds ACTION_VIEW intents that open a destination in one of
 * three external map apps, chosen by package name from the list getMaps returns.
 */
package com.im.map.config;

import android.content.Intent;
import android.net.Uri;

import com.im.map.location.LocationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapConfig {
    public static final String META_APP_KEY_NAME = "TencentMapSDK";
    private static final String MAP_TENCENT = "com.tencent.map";// 腾讯地图客户端包名
    private static final String MAP_TENCENT_DATA = "sosomap://type=nav&tocoord=%f,%f&to=%s&referer=starfish";
    private static final String MAP_AMAP = "com.autonavi.minimap";// 高德地图客户端包名
    private static final String MAP_AMAP_DATA = "androidamap://route?sourceApplication=starfish&dlat=%f&dlon=%f&dname=%s&dev=0&t=2";
    private static final String MAP_BAIDUMAP = "com.baidu.BaiduMap";// 百度地图客户端包名
    private static final String MAP_BAIDUMAP_DATA = "baidumap://map/direction?destination=latlng:%f,%f|name:%s&coord_type=gcj02";
    public static final int DEFAULT_RADIUS = 500;// 默认搜索半径

    public static List<String> getMaps() {
        List<String> maps = new ArrayList<>();
        maps.add(MAP_TENCENT);
        maps.add(MAP_AMAP);
        maps.add(MAP_BAIDUMAP);
        return maps;
    }

    public static Intent createMapIntent(String path, LocationInfo dest) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String data = null;
        if (MAP_TENCENT.equals(path)) {
            // Locale.US keeps a decimal point in the coordinates whatever the device locale, so
            // 39.9 becomes 39.900000 rather than 39,900000. %f always writes six decimals, and the
            // title goes in unencoded.
            data = String.format(Locale.US, MAP_TENCENT_DATA,
                    dest.getLongitude(), dest.getLatitude(), dest.getTitle());
        } else if (MAP_AMAP.equals(path)) {
            data = String.format(Locale.US, MAP_AMAP_DATA,
                    dest.getLatitude(), dest.getLongitude(), dest.getTitle());
        } else if (MAP_BAIDUMAP.equals(path)) {
            data = String.format(Locale.US, MAP_BAIDUMAP_DATA,
                    dest.getLatitude(), dest.getLongitude(), dest.getTitle());
        }
        intent.setData(Uri.parse(data));
        // Setting the package limits the intent to that one app; MapUtil.getPackageInfo tells
        // whether it is installed.
        intent.setPackage(path);
        return intent;
    }
}
