/*
 * Builds the request URLs for the Tencent map place search service: a nearby search around a
 * coordinate and a keyword search within a city. Both return ten results a page, nearest first,
 * and are signed with the key read from the TencentMapSDK meta-data entry.
 */
package com.im.map.config;

import io.bravitra.starfish.common.util.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 网络请求接口配置参数
 */

public class NetConfig {
    private static String HTTP_GET_POI_LIST_FROM_LATLNG = "https://apis.map.qq.com/ws/place/v1/search?boundary=nearby(%s,%s,%d)&page_size=10&page_index=%d&orderby=_distance&key=%s";// 搜索周边地址列表
    private static String HTTP_GET_POI_FROM_POSITION = "https://apis.map.qq.com/ws/place/v1/search?boundary=region(%s,0)&page_size=10&page_index=%d&keyword=%s&orderby=_distance&key=%s";// 搜索城市周边列表


    /**
     * 以位置坐标作为搜索中心，搜索该位置周边的地点列表
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param pageIndex 页码
     * @return 拼装完成的url字串
     */
    public static String getHttpGetPOIListFromLating(double latitude, double longitude, int pageIndex) {
        // Coordinates go in through String.valueOf, which always uses a decimal point and keeps
        // full precision. The search radius is MapConfig.DEFAULT_RADIUS, 500.
        return String.format(Locale.getDefault(), HTTP_GET_POI_LIST_FROM_LATLNG, String.valueOf(latitude), String.valueOf(longitude),  MapConfig.DEFAULT_RADIUS, pageIndex, CommonUtil.getMetaDataValue(MapConfig.META_APP_KEY_NAME));
    }

    /**
     * 搜索指定城市中关键词相关的周边数据
     *
     * @param city      城市名
     * @param keyword   搜索关键词
     * @param pageIndex 页码
     * @return 拼装完成的url字串
     */
    public static String getHttpGetPOIListFromPosition(String city, String keyword, int pageIndex) {
        return String.format(Locale.getDefault(), HTTP_GET_POI_FROM_POSITION, encodeQueryValue(city), pageIndex, encodeQueryValue(keyword), CommonUtil.getMetaDataValue(MapConfig.META_APP_KEY_NAME));
    }

    private static String encodeQueryValue(String value) {
        if (value == null) {
            // A null value stays null, and String.format then writes it as the text null.
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Only reached if UTF-8 were unsupported, though every Java runtime must support it;
            // the raw value is used in that case.
            return value;
        }
    }
}
