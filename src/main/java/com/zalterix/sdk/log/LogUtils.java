/*
 * Keeps one lazily created instance that holds the server address and a base LogEntity of user
 * defaults. Every logInfoUp overload ends in the four-argument one, which builds a filled copy and
 * posts it through OKHttpUtil. Screen logging from initApplication takes the same path with an
 * entity built by entityOf.
 */
package com.zalterix.sdk.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.utils.OKHttpUtil;
import com.zalterix.sdk.log.bean.ActivityTarget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends behaviour and error log entries to the log server. init sets the server address and the
 * user's fields, which every later entry carries where it does not set them itself; entries
 * before init (or with an empty address) are not sent. initApplication logs each opened screen
 * that is marked with ActivityTarget.
 */
public class LogUtils {

    /** The path of the log API under the server address. */
    public static final String LOG_PATH = "logapi/v1/log/";

    /**
     * volatile, together with the double check in getInstance, makes the first creation visible to
     * every thread without locking on later calls.
     */
    private static volatile LogUtils instance;

    /**
     * Never null: it starts empty and init maps null to empty, so logInfoUp can call endsWith on
     * it without a check.
     */
    private String domain = "";
    /**
     * Holds only the nine user fields init copies; it is never sent itself, only read for
     * defaults.
     */
    private final LogEntity base = new LogEntity();
    private boolean activityLogOpen;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        if (instance == null) {
            synchronized (LogUtils.class) {
                if (instance == null) {
                    instance = new LogUtils();
                }
            }
        }
        return instance;
    }

    public String getDomain() {
        return domain;
    }

    /** The server address and the fields of the given entry for every later entry. */
    public void init(String domain, LogEntity entity) {
        // A null address becomes empty, which turns sending off instead of failing later.
        this.domain = domain == null ? "" : domain;
        // With a null entity the address still changes but the earlier defaults stay.
        if (entity != null) {
            base.setSource(entity.getSource());
            base.setOrgid(entity.getOrgid());
            base.setOrgname(entity.getOrgname());
            base.setUserid(entity.getUserid());
            base.setUsername(entity.getUsername());
            base.setUsercnname(entity.getUsercnname());
            base.setUseragent(entity.getUseragent());
            base.setClientip(entity.getClientip());
            // Every field is copied even when null or empty, so a second init replaces all nine
            // defaults and clears those the new entity lacks.
            base.setSex(entity.getSex());
        }
    }

    public void init(String domain, String source, String orgId, String orgName, String userId, String userName, String userAgent) {
        // Passes null for usercnname and clientip, so those defaults are cleared.
        init(domain, source, orgId, orgName, userId, userName, userAgent, null, null);
    }

    public void init(String domain, String source, String orgId, String orgName, String userId, String userName,
                     String userAgent, String userCnName, String clientIp) {
        // None of the string overloads set sex, so after them the default sex is null.
        LogEntity e = new LogEntity();
        e.setSource(source);
        e.setOrgid(orgId);
        e.setOrgname(orgName);
        e.setUserid(userId);
        e.setUsername(userName);
        e.setUseragent(userAgent);
        e.setUsercnname(userCnName);
        e.setClientip(clientIp);
        init(domain, e);
    }

    /**
     * Logs every opened screen marked with ActivityTarget while isOpen; the other values (batch
     * sizes and the like of the original uploader) are not needed, as entries go out one by one.
     */
    public void initApplication(Application application, boolean isOpen, int maxCount, int interval, boolean logActivity) {
        // Both flags must be true. The flag is shared and read on each screen creation, so a later
        // call with false stops logging from every registered callback, and each call registers
        // one more callback.
        activityLogOpen = isOpen && logActivity;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityLogOpen) {
                    logActivity(activity);
                }
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The entry of a visit to a screen marked with ActivityTarget, else null. */
    public static LogEntity entityOf(Class<?> screen) {
        // Screens without the annotation give null, which logActivity treats as nothing to log.
        ActivityTarget t = screen.getAnnotation(ActivityTarget.class);
        if (t == null) {
            return null;
        }
        LogEntity e = new LogEntity();
        e.setPositionid(t.positionid());
        e.setTarget(t.positionid());
        e.setLogtitle(t.activityName());
        e.setLogcontent(TextUtils.isEmpty(t.logcontent()) ? t.activityMark() : t.logcontent());
        e.setDescription(t.description());
        e.setReferstr1(t.referstr1());
        e.setMethod(t.activityName());
        return e;
    }

    private void logActivity(Activity activity) {
        LogEntity e = entityOf(activity.getClass());
        if (e != null) {
            // Screen entries go out as action entries, with the activity as context and the
            // default handler.
            logInfoUp(activity, LogTypeEnum.YXTLogTypeAction, e, null);
        }
    }

    public void logInfoUp(LogTypeEnum type, LogEntity entity) {
        // These overloads pass null for whichever of context and handler they lack; the
        // four-argument method supplies a default handler for null.
        logInfoUp(null, type, entity, null);
    }

    public void logInfoUp(LogTypeEnum type, LogEntity entity, TextHttpResponseHandler handler) {
        logInfoUp(null, type, entity, handler);
    }

    public void logInfoUp(Context context, LogTypeEnum type, LogEntity entity) {
        logInfoUp(context, type, entity, null);
    }

    /** An error entry of a position and method. */
    public void logInfoUp(String positionid, String method, String error, LogTypeEnum type) {
        // The error text goes into logcontent and the method doubles as the title; the type is the
        // caller's and is not fixed to error.
        LogEntity e = new LogEntity();
        e.setPositionid(positionid);
        e.setTarget(positionid);
        e.setMethod(method);
        e.setLogtitle(method);
        e.setLogcontent(error);
        logInfoUp(null, type, e, null);
    }

    /** An entry of a title and content from a platform (kept in referstr1). */
    public void logInfoUp(Context context, String title, String content, String platform, LogTypeEnum type) {
        // Besides referstr1, the platform also goes into the platform field; no position or method
        // is set.
        LogEntity e = new LogEntity();
        e.setLogtitle(title);
        e.setLogcontent(content);
        e.setReferstr1(platform);
        e.setPlatform(platform);
        logInfoUp(context, type, e, null);
    }

    /**
     * Fills the entry's empty user fields from init, stamps its type and time and posts it to
     * the log server; returns the entry sent, or null when no server is set.
     */
    public LogEntity logInfoUp(Context context, LogTypeEnum type, LogEntity entity, TextHttpResponseHandler handler) {
        // Checked before any work, so with no address nothing is cloned, stamped or posted, and
        // callers get null.
        if (entity == null || TextUtils.isEmpty(domain)) {
            return null;
        }
        // The copy is what gets filled and sent, so the caller's entity keeps its own values and
        // can be reused for several sends.
        LogEntity e = entity.clone();
        // Only empty fields take the default, so an entry's own user values win; a field empty in
        // both stays empty.
        if (TextUtils.isEmpty(e.getSource())) e.setSource(base.getSource());
        if (TextUtils.isEmpty(e.getOrgid())) e.setOrgid(base.getOrgid());
        if (TextUtils.isEmpty(e.getOrgname())) e.setOrgname(base.getOrgname());
        if (TextUtils.isEmpty(e.getUserid())) e.setUserid(base.getUserid());
        if (TextUtils.isEmpty(e.getUsername())) e.setUsername(base.getUsername());
        if (TextUtils.isEmpty(e.getUsercnname())) e.setUsercnname(base.getUsercnname());
        if (TextUtils.isEmpty(e.getUseragent())) e.setUseragent(base.getUseragent());
        if (TextUtils.isEmpty(e.getClientip())) e.setClientip(base.getClientip());
        if (TextUtils.isEmpty(e.getSex())) e.setSex(base.getSex());
        e.setLogtype(type.getPath());
        // Formats the current time in the device's default time zone; Locale.US keeps the digits
        // ASCII whatever the device language.
        e.setCtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // Exactly one slash joins the address and the path whether or not the address ends with
        // one, giving for example the address followed by /logapi/v1/log/event for an event entry.
        String url = domain + (domain.endsWith("/") ? "" : "/") + LOG_PATH + type.getPath();
        // A null handler is replaced by a plain TextHttpResponseHandler, so the post always has
        // one.
        OKHttpUtil.getInstance().post(context, url, e, handler != null ? handler : new TextHttpResponseHandler());
        // Returns the filled copy, not the caller's entity, so callers see the defaults and time
        // that were added.
        return e;
    }
}
