package com.zalterix.sparring.ui.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zalterix.sparring.utils.common.log.SparringLog;
import com.zalterix.sparring.utils.thread.AppExecutors;

import org.json.JSONException;
import org.json.JSONObject;

public class JSInterface {
    private Context context;
    private JsInterfaceCallback callback;

    public JSInterface(Context context, JsInterfaceCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * WebView calls these methods from its own background thread, so the work is posted to the
     * main thread before the callback runs.
     */
    @JavascriptInterface
    public void openSparring(final String msg) {
        AppExecutors.INSTANCE.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    String trainId = "";
                    // Empty, malformed or keyless messages all leave trainId as "", and the
                    // callback still fires with that empty value.
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            JSONObject obj = new JSONObject(msg);
                            // optString returns "" rather than throwing when "id" is absent.
                            trainId = obj.optString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    SparringLog.d("JSInterface", "id的值为" + trainId);
                    callback.doCallBack(trainId);
                }
            }
        });

    }

    @JavascriptInterface
    public void setTitle(final String msg) {
        AppExecutors.INSTANCE.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    String trainTitle = "";
                    // Same handling as openSparring: any unreadable input reaches the callback as
                    // an empty title.
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            JSONObject obj = new JSONObject(msg);
                            trainTitle = obj.optString("title");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    SparringLog.d("JSInterface", "title的值为" + trainTitle);
                    callback.setTitle(trainTitle);
                }
            }
        });

    }


    public interface JsInterfaceCallback {
        void doCallBack(String id);

        void setTitle(String title);
    }
}
