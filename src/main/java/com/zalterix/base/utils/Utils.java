/*
 * Static helpers kept for older callers. Most hand straight to the frame's Utils, ZenletixDbUtils
 * or LocalDataTool, while dip2px, getCpuName and shareIM do their own work with the display
 * metrics, /proc/cpuinfo and an Intent.
 */
package com.zalterix.base.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.ZenletixDbUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the older base module; most answer through the frame's
 * {@link com.zalterix.base.frame.utils.Utils}.
 */
public class Utils {

    /** The query parameters of a URL (or of "a=1&b=2"), decoded. */
    public static Map<String, String> URLParseParam3(String url) {
        // Copies the frame's result into a new HashMap, so the caller may change the returned map
        // without touching the frame's.
        return new HashMap<>(com.zalterix.base.frame.utils.Utils.getUrlParams(url));
    }

    /** A size in bytes as text (B, KB, MB, GB). */
    public static String convertFileSize(long size) {
        return com.zalterix.base.frame.utils.Utils.getByte(size);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDate(Date date, String pattern) {
        return com.zalterix.base.frame.utils.Utils.formatDate(date, pattern);
    }

    public static String getAppBaseVersion() {
        return com.zalterix.base.frame.utils.Utils.getAppBaseVersion();
    }

    public static int getAppBaseVersionCode() {
        return com.zalterix.base.frame.utils.Utils.getAppBaseVersionCode();
    }

    public static String getFileFromAssets(Context context, String fileName) {
        return com.zalterix.base.frame.utils.Utils.getFileFromAssets(context, fileName);
    }

    /** The org code of this build's settings. */
    public static String getLocalOrgCode(Context context) {
        return ZenletixDbUtils.getInstance().getLocalOrgCode();
    }

    /** The domain of this build's settings. */
    public static String getLocalDomainName(Context context) {
        return ZenletixDbUtils.getInstance().getLocalDomainName();
    }

    /** The id of this install. */
    public static String getUUId(Context context) {
        return LocalDataTool.getInstance().getDeviceId();
    }

    public static void hideSystemKeyBoard(Context context, EditText editText) {
        com.zalterix.base.frame.utils.Utils.hideSystemKeyBoard(context, editText);
    }

    /** The processor's name (from /proc/cpuinfo), "" when unknown. */
    public static String getCpuName() {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                // Lower-cased only for the match; the value is cut from the original line, so its
                // case is kept.
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("hardware") || l.startsWith("model name")) {
                    int i = line.indexOf(':');
                    // The first matching line wins: "model name : Foo" gives "Foo", and a line
                    // with no colon is returned whole, trimmed. Any read error falls through to
                    // the empty result.
                    return i >= 0 ? line.substring(i + 1).trim() : line.trim();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Shares a web page into the IM: the contact picker of the IM opens with the page as a web-share
     * message (title, summary, picture, address; the extra and the share type ride along).
     */
    public static void shareIM(Context context, String url, String title, String summary, String imageUrl, String extra, int type) {
        JSONObject content = new JSONObject();
        try {
            // An extra that is not valid JSON throws here, and the share is dropped with no
            // message. Any "type" key already in the extra is overwritten by the type argument.
            JSONObject jsonExtra = extra == null || extra.isEmpty() ? new JSONObject() : new JSONObject(extra);
            jsonExtra.put("type", type);
            content.put("title", title);
            content.put("summary", summary);
            content.put("image", imageUrl);
            content.put("web_page", url);
            content.put("extra", jsonExtra);
        } catch (JSONException e) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.privalio.ui.contact.activity.ChooseWebShareContactActivity");
        intent.putExtra("extra_content", content.toString());
        // Starting from a context that is not an Activity, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The picker is named by class under this context's package, so if no such activity exists
        // startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

}
