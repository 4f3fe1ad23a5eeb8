/*
 * Keeps drafts in a private SharedPreferences file whose name includes LOCALXUANKE. Changing that
 * field before a call switches whose drafts are seen. saveConfigData writes or removes one key,
 * readConfigData returns one value, and getLocalList parses every stored string into list entries.
 * All three use the application context, and they do nothing or return empty when the context is
 * null.
 */
package com.zalterix.sdk.xuanke.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalterix.sdk.xuanke.bean.SquareListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Drafts of works kept on the device, one store per xuanke user ({@link #LOCALXUANKE}). A draft
 * is the JSON of the publish parameters, keyed by work id; saving "" drops it.
 */
public class SharedpreferenceLocal {

    /** Id of the signed-in xuanke user, whose drafts are read and written. */
    public static String LOCALXUANKE = "";

    private static SharedPreferences store(Context context) {
        // The file name is built on every call, so it follows whatever LOCALXUANKE holds at that
        // moment.
        return context.getApplicationContext().getSharedPreferences("xuanke_local_" + LOCALXUANKE, Context.MODE_PRIVATE);
    }

    public static void saveConfigData(Context context, String workId, String json) {
        if (context == null || workId == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one deletes the draft instead
        // of storing it.
        if (TextUtils.isEmpty(json)) {
            store(context).edit().remove(workId).apply();
        } else {
            store(context).edit().putString(workId, json).apply();
        }
    }

    /** The draft of the work, or "" when there is none. */
    public static String readConfigData(Context context, String workId) {
        if (context == null || workId == null) {
            return "";
        }
        return store(context).getString(workId, "");
    }

    /**
     * The drafts as list entries (islocal "0"), in the order of their work ids; drafts that can't
     * be read are left out.
     */
    public static List<SquareListBean.OneData.TwoData.ThreeData> getLocalList(Context context) {
        List<SquareListBean.OneData.TwoData.ThreeData> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        Gson gson = new Gson();
        // Copied into a TreeMap so the drafts come out sorted by work id as strings; for example
        // "10" sorts before "9".
        Map<String, ?> all = new TreeMap<>(store(context).getAll());
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // Only non-empty strings are parsed; values of any other preference type in the same
            // file are passed over.
            if (!(entry.getValue() instanceof String) || TextUtils.isEmpty((String) entry.getValue())) {
                continue;
            }
            try {
                SquareListBean.OneData.TwoData.ThreeData data = gson.fromJson((String) entry.getValue(), SquareListBean.OneData.TwoData.ThreeData.class);
                if (data != null) {
                    // A draft whose JSON carries no id takes the key it was stored under, so every
                    // listed entry has an id.
                    if (TextUtils.isEmpty(data.getId())) {
                        data.setId(entry.getKey());
                    }
                    data.setIslocal("0");
                    list.add(data);
                }
            } catch (JsonSyntaxException e) {
                // not a draft
            }
        }
        return list;
    }
}
