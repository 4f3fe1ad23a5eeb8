/*
 * Process-wide singleton holding the meeting module's session. initData stores the org id, user
 * id, token and login flag in memory, setSource stores the client source code, and two refresh
 * flags are set and read by other code. Only the nickname is persisted, in SharedPreferences;
 * in-memory values return to their defaults when the process restarts, so initData must run again
 * before they are read.
 */
package com.zalterix.sdk.meeting.urlconfig;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user as the meeting screens see it (set by initData when the app registers the
 * meeting module), the name last used to join a meeting, and whether the meeting lists must be
 * refreshed.
 */
public class ConstantsZoomData {
    private static final String PREFS = "zoom_meeting";
    private static final String KEY_NICK_NAME = "nick_name";
    private static ConstantsZoomData ins;

    private String ORGID = "";
    private String USERID = "";
    private String TOKEN = "";
    private boolean isLogin = false;
    /** The app's client source code sent to the meeting server. */
    private String source = "";
    private boolean needRefresh = false;
    /**
     * Starts true, while needRefresh starts false; this class only stores them.
     */
    private boolean canRefresh = true;
    /** Cache folder of the meeting web pages: the app's web view cache. */
    public final String DEFAULT_WEBVIEW_CACHE_FOLDER = com.zalterix.base.frame.constants.ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER;

    public static synchronized ConstantsZoomData getIns() {
        if (ins == null) {
            ins = new ConstantsZoomData();
        }
        return ins;
    }

    public void initData(Context context, String orgId, String userId, String token, boolean isLogin) {
        // Null arguments become empty strings, so these getters never return null; context is not
        // used.
        this.ORGID = orgId == null ? "" : orgId;
        this.USERID = userId == null ? "" : userId;
        this.TOKEN = token == null ? "" : token;
        this.isLogin = isLogin;
    }

    public String getORGID() {
        return ORGID;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source == null ? "" : source;
    }

    public String getNickName(Context context) {
        // Returns an empty string when no nickname was saved.
        return prefs(context).getString(KEY_NICK_NAME, "");
    }

    public void setNickName(Context context, String nickName) {
        // apply writes asynchronously. A null nickName removes the key, so getNickName then
        // returns an empty string.
        prefs(context).edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    public boolean getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean getCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives the same preferences file whichever Context
        // is passed.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
