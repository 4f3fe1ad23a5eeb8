/*
 * Fetches rating data for comments: getMultiEvaluationConfig stores the list of dimensions in
 * preferences and then passes the answer on to the caller's handler, while getMultiEvaluationInfo
 * turns a knowledge's average scores into dialog lines through dimensionLines. Both calls send the
 * comment headers and use the same base API.
 */
package com.zalterix.sdk.comment.utils;

import com.zalterix.http.NetWorkUtils;
import com.zalterix.sdk.comment.constant.DomainComment;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.http.utils.CacheType;
import com.blankj.utilcode.util.SPUtils;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Shared comment calls.
 */
public class CommentUtils {

    /** Preference key under which the rating dimensions (a JSON list) are kept. */
    public static final String KEY_MULTIEVALUATION_CONFIG = "kng_multievaluation_config";

    /**
     * Loads the dimensions of the multi-dimension rating, keeps them under
     * {@link #KEY_MULTIEVALUATION_CONFIG}, then hands the answer on to the caller's handler. On a
     * failed call the kept list stays as it was.
     */
    public static void getMultiEvaluationConfig(final TextHttpResponseHandler handler) {
        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , DomainComment.DEFAULT_BASE_API + DomainComment.KNG_MULTIEVALUATION_CONFIG
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        // Only a success code with a body is stored; the caller's handler is told
                        // in every case, even when nothing was kept.
                        if (HttpCodeUtils.isSucess(statusCode) && content != null) {
                            SPUtils.getInstance().put(KEY_MULTIEVALUATION_CONFIG, content);
                        }
                        if (handler != null) {
                            handler.onSuccess(statusCode, httpinfo, content, message);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {
                        if (handler != null) {
                            handler.onFailure(statusCode, httpinfo, content, error);
                        }
                    }
                });
    }

    /**
     * Shows the average score of each rating dimension of a knowledge (or course package): loads
     * them, then lists "dimension: score" in a dialog. The answer is a list of dimensions, each with
     * its name and average (the first text and the first number of each entry), or an object that
     * holds such a list.
     */
    public static void getMultiEvaluationInfo(final Context context, String knowledgeId) {
        NetWorkUtils.getInstance().get(
                null
                , CacheType.NETWORK_FAIL_ELSE_CACHED
                , DomainComment.DEFAULT_BASE_API + String.format(DomainComment.KNG_MULTIEVALUATION_KNGAVGSCORE, knowledgeId)
                , CommentHttpUtils.getHeaderMap()
                , null
                , new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, HttpInfo httpinfo, String content, String message) {
                        // Error codes, an empty body and dimensionLines yielding nothing all end
                        // without a dialog; onFailure is silent as well.
                        if (!HttpCodeUtils.isSucess(statusCode) || content == null) return;
                        CharSequence[] lines = dimensionLines(content);
                        if (lines.length == 0) return;
                        // The context must be able to show a dialog, such as an Activity; the
                        // items have no click handling.
                        new AlertDialog.Builder(context).setItems(lines, null).setPositiveButton(android.R.string.ok, null).show();
                    }

                    @Override
                    public void onFailure(int statusCode, HttpInfo httpinfo, String content, Throwable error) {
                    }
                });
    }

    /**
     * Returns one "name: score" line per list entry, or an empty array when the text is neither a
     * JSON array nor an object holding one.
     */
    static CharSequence[] dimensionLines(String content) {
        try {
            String s = content.trim();
            JSONArray list = null;
            if (s.startsWith("[")) {
                list = new JSONArray(s);
            } else if (s.startsWith("{")) {
                JSONObject o = new JSONObject(s);
                // In the object form, the first key met whose value is an array supplies the list.
                for (Iterator<String> it = o.keys(); it.hasNext() && list == null; ) {
                    list = o.optJSONArray(it.next());
                }
            }
            if (list == null) return new CharSequence[0];
            CharSequence[] lines = new CharSequence[list.length()];
            for (int i = 0; i < list.length(); i++) {
                JSONObject d = list.optJSONObject(i);
                String name = "";
                String score = "";
                if (d != null) {
                    // Takes the first String value met as the name and the first Number as the
                    // score, whatever their keys. Example: {"title":"Clarity","avg":4.5} gives
                    // "Clarity: 4.5"; an entry that is not an object gives ": ".
                    for (Iterator<String> it = d.keys(); it.hasNext(); ) {
                        Object v = d.opt(it.next());
                        if (name.isEmpty() && v instanceof String) name = (String) v;
                        else if (score.isEmpty() && v instanceof Number) score = String.valueOf(v);
                    }
                }
                lines[i] = name + ": " + score;
            }
            return lines;
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }
}
