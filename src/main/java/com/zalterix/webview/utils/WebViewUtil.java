/*
 * Two static helpers with no shared state. One hands a page address to whatever app views it; the
 * other sends the address to an extraction service and turns its JSON answer into a WebAppModel
 * for the listener, or hands the listener null on failure.
 */
package com.zalterix.webview.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web page helpers: open a page, and have the server's extraction service read a page's title,
 * text and pictures.
 */
public class WebViewUtil {

    /** Opens the page in a browser; the title goes along as the intent's title. */
    public static void openWebview(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // A context that is not an activity, e.g. the application, has no task to start into, so
        // the new-task flag is required there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app for the address the error is only logged and the call returns normally.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * Asks the extraction service at {@code serviceUrl} for the page at {@code url}; the listener
     * gets the title, text and pictures, or null when the service fails.
     */
    public static void getUrlContentByWebService(String url, String serviceUrl, final WebContentListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        HttpUtil.get(serviceUrl, params, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                WebAppModel model = new WebAppModel();
                // Missing fields become empty strings, not null.
                model.setTitle(response.optString("title", ""));
                model.setText(response.optString("text", ""));
                List<String> pictures = new ArrayList<>();
                JSONArray array = response.optJSONArray("picture");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // optString turns any entry into text and empty ones are dropped:
                        // ["a.jpg", ""] yields just a.jpg.
                        String picture = array.optString(i, "");
                        if (!picture.isEmpty()) {
                            pictures.add(picture);
                        }
                    }
                }
                // Set even without a picture array, so listeners get an empty list rather than
                // null.
                model.setPicture(pictures);
                listener.returnContent(model);
            }

            @Override
            public void onFailure(int statusCode, String error) {
                super.onFailure(statusCode, error);
                listener.returnContent(null);
            }
        });
    }
}
