/*
 * Turns page calls into method calls on an OnProxyCallBack and builds the script that answers
 * them. parse reads a bridge address into a ProtocolModel. dispatch finds the handler method by
 * the model's method name through reflection. answerScript produces the javascript: text that a
 * web view loads to reply. Both web views route every call through here, so the two engines behave
 * the same.
 */
package com.zalterix.sdk.webview;

import android.net.Uri;
import android.view.View;

import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The page-to-app bridge shared by the two web views. A page calls the app in one of two ways:
 * window.YXTJSBridge.call(host, paramJson, callbackId) or by opening
 * "yxtbridge://host?param=...&callbackId=...". The answer goes back through
 * window.YXTJSBridge.callback(callbackId, success, data) where the page defines it.
 */
final class ProtocolDispatcher {

    static final String JS_NAME = "YXTJSBridge";
    static final String SCHEME = "yxtbridge";

    private ProtocolDispatcher() {
    }

    /** The call an address stands for, or null when it is not a bridge address. */
    static ProtocolModel parse(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return null;
        }
        Uri uri = Uri.parse(url);
        return new ProtocolModel(uri.getHost(), uri.getQueryParameter("param"), uri.getQueryParameter("callbackId"));
    }

    /** Runs the handler's method for the call; true when a named method took it. */
    static boolean dispatch(OnProxyCallBack callBack, View view, ProtocolModel model) {
        if (callBack == null || model == null) {
            return false;
        }
        try {
            Method m;
            try {
                // getMethod finds only public methods with exactly these parameter types,
                // including those inherited from OnProxyCallBack. A host of biz.util.open looks
                // for biz_util_open.
                m = callBack.getClass().getMethod(model.getMethodName(), View.class, ProtocolModel.class);
            } catch (NoSuchMethodException e) {
                // No named method: the catch-all handler runs, and the result is false.
                callBack.proxyCallBack(view, model);
                return false;
            }
            // The callbacks are often anonymous classes, whose methods reflection may not call unasked.
            m.setAccessible(true);
            // Any exception the handler throws, JSONException included, comes back wrapped in
            // InvocationTargetException.
            m.invoke(callBack, view, model);
            return true;
        } catch (InvocationTargetException e) {
            android.util.Log.e(JS_NAME, "call " + model.getHost() + " failed", e.getCause());
            return true;
        } catch (Exception e) {
            android.util.Log.e(JS_NAME, "call " + model.getHost() + " failed", e);
            return false;
        }
    }

    /** The script that hands an answer to the page. */
    static String answerScript(boolean success, ProtocolModel model, String data) {
        // Missing values fall back so a script is always built. No callbackId gives "". Without
        // data the model's param is sent, or "{}" when that is null too. For callbackId 7, success
        // true, no data and no param, the page runs callback("7",true,"{}").
        String id = model == null || model.getCallbackId() == null ? "" : model.getCallbackId();
        String payload = data != null ? data : (model != null && model.getParam() != null ? model.getParam() : "{}");
        // JSONObject.quote escapes the id and payload into string literals, so quotes inside them
        // stay inside the literal and the page receives the payload as text to parse. The guard
        // makes the script do nothing when the page defines no callback.
        return "javascript:(function(){if(window." + JS_NAME + "&&window." + JS_NAME + ".callback){window." + JS_NAME
                + ".callback(" + org.json.JSONObject.quote(id) + "," + success + "," + org.json.JSONObject.quote(payload) + ");}})()";
    }
}
