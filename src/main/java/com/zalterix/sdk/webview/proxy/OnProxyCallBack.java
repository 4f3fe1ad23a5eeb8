/*
 * The base class a screen extends to handle page calls. ProtocolDispatcher looks for a public
 * method named after the call's host, lower-cased with dots as underscores, and calls it with the
 * view and the model. Because every method here is an empty default, a known host the subclass
 * does not override is still taken by its empty method and counts as handled. No method answers
 * the page; it hears back only when code calls callBackJs on the web view.
 */
package com.zalterix.sdk.webview.proxy;

import android.view.View;

import com.zalterix.sdk.webview.model.ProtocolModel;

import org.json.JSONException;

/**
 * Handles the calls of a page. Each call goes to the method named by its host ("biz.util.open"
 * to biz_util_open); calls with no such method go to proxyCallBack. The methods do nothing unless
 * overridden.
 */
public abstract class OnProxyCallBack {

    /** A call that no named method takes. */
    public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
    }

    /**
     * Names must stay lower-case with underscores, as getMethodName makes them. Renaming a method,
     * or changing its parameters from View and ProtocolModel, sends its host to proxyCallBack
     * instead.
     */
    public void biz_alipay_pay(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_map_locate(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_map_view(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_player_open(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_user_info(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_user_logout(View view, ProtocolModel protocolModel) throws JSONException {
    }

    /**
     * A JSONException from a named method is logged by dispatch and the call still counts as
     * taken. The same exception from proxyCallBack makes dispatch return false.
     */
    public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_util_openlink(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_util_previewimage(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_util_scan(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_util_share(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void biz_util_uploadimage(View view, ProtocolModel protocolModel) throws JSONException {
    }

    /**
     * Its own host, apart from biz_util_uploadimage. Both biz.util.uploadimagePlus and
     * biz.util.uploadImagePlus reach it, since the host is lower-cased.
     */
    public void biz_util_uploadimageplus(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void device_audio_play(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void device_audio_startrecord(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void device_audio_stoprecord(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_message_post(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_navigation_back(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_navigation_close(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_navigation_setright(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_navigation_settitle(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_notification_alert(View view, ProtocolModel protocolModel) throws JSONException {
    }

    public void ui_pulltorefresh_disable(View view, ProtocolModel protocolModel) throws JSONException {
    }

    /**
     * Same rule for the pull-to-refresh pair: ui.pulltorefresh.enable and ui.pullToRefresh.enable
     * both land on ui_pulltorefresh_enable.
     */
    public void ui_pulltorefresh_enable(View view, ProtocolModel protocolModel) throws JSONException {
    }

}
