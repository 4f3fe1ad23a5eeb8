/*
 * Static helpers for the map screens: one tells whether an app package is installed, and the other
 * two convert coordinates between the GCJ02 and BD09 systems.
 */
package com.im.map.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.amap.api.maps2d.model.LatLng;

public class MapUtil {

    private MapUtil() {
    }

    public static ApplicationInfo getPackageInfo(Context context,
            String path) {
        // Null is returned both for a blank name and for a package the package manager cannot
        // find, so a non-null result means the app is installed.
        if (path == null || "".equals(path)) {
            return null;
        }
        ApplicationInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getApplicationInfo(path,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到该包名，说明该程序未安装
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * 中国正常坐标系GCJ02坐标转百度地图
     *
     * @param gcjPt GCJ02坐标
     */
    public static LatLng convertGCJ02ToBD09(LatLng gcjPt) {
        double x = gcjPt.longitude, y = gcjPt.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002
                * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003
                * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // The final offsets shift the rotated point. At the origin z is 0, so (0, 0) maps to
        // latitude 0.006, longitude 0.0065.
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLng = z * Math.cos(theta) + 0.0065;
        return new LatLng(tempLat, tempLng);
    }

    /**
     * 百度地图BD09坐标转中国正常坐标系GCJ02
     *
     * @param bdLatLng 百度地图的经纬度
     */
    public static LatLng convertBD09ToGCJ02(LatLng bdLatLng) {
        // Removes the offsets before undoing the scale and rotation, so the example (0.006,
        // 0.0065) comes back to (0, 0). Elsewhere the round trip is only approximate, because the
        // correction terms are computed from shifted values.
        double x = bdLatLng.longitude - 0.0065, y = bdLatLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        double tempLat = z * Math.sin(theta);
        double tempLng = z * Math.cos(theta);
        return new LatLng(tempLat, tempLng);
    }
}
