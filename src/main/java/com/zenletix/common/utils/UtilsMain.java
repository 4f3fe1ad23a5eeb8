/*
 * Gathers the app's static helpers around one signed-in session. Most methods read the user, org
 * and token from ZenletixDbUtils, call the server through HttpUtil with a JsonHttpHandler, and on
 * success either store the answer in LocalDataTool (many keys carry the user id as a suffix) or
 * post an EventBus event for the screens. Org switches go through orgSwitch, which stores "1" as
 * true, and readers such as isUserOlderKng, isOpenH5 and sharePlaces only see what an earlier
 * fetch stored, so the fetches must run first. The start-up checks (checkUpdate without alone,
 * refreshToken with startCheck) count TipDataUtils' latch down when they finish. Screens of other
 * modules are started by class name through startByName, and the static fields hold process-wide
 * state.
 */
package com.zenletix.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenletix.R;
import com.zenletix.module.main.bean.AdvertisementBean;
import com.zenletix.module.main.utils.TipDataUtils;
import com.zenletix.comment.activity.RewardActivity;
import com.zenletix.comment.activity.RewardResultActivity;
import com.zenletix.comment.bean.EventMainComment;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.JsonToBean;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.live.pull.LivePullIntentDataOptions;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.share.global.SHARE_TYPE;
import com.zalterix.sdk.share.global.ShareCallBack;
import com.zalterix.sdk.xuanke.activity.ItemActivity;
import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;
import com.zenletix.module.update.manager.UpdateDownloadManager;
import com.zenletix.module.update.view.UpdateAppActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared helpers: start-up and session (the start time, the current process, signing
 * out, the live-class setup), the page protocol's parameters, the org's module switches, the
 * current knowledge's collect, praise and reward, and small picture, date and screen helpers.
 */
public class UtilsMain {

    /** When the application process started (ms), set before the base context is attached. */
    private static long startTime;

    /**
     * Nothing here checks the value; until a caller sets it, getStartTime returns the field's
     * default of 0.
     */
    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getStartTime() {
        return startTime;
    }

    /** The name of the process this code runs in, or null when the system does not tell it. */
    public static String getProcessName(Context context) {
        // getSystemService may give null and getRunningAppProcesses may give null too; both end in
        // null rather than an exception, as does a pid missing from the list.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        // The match is on this process's pid, so in an app with several processes each one gets
        // back its own name and callers can tell the main process from the others.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** Signs the user out without a message. */
    public static void logout() {
        logout(false, 0);
    }

    /**
     * Signs the user out: forgets the signed-in user, closes every screen and opens the app from
     * its launcher again, which goes to sign-in. With showToast the message (a string resource id)
     * is shown first.
     */
    public static void logout(boolean showToast, int toastInfo) {
        Log.w("logout");
        // The application context is taken first; a null one still lets the user data be cleared
        // and the screens closed, and only skips the toast and the relaunch.
        Context context = AppManager.getAppManager().getAppContext();
        if (showToast && toastInfo != 0 && context != null) {
            // The toast needs both the flag and a non-zero resource id, so showToast with an id of
            // 0 shows nothing.
            Alert.getInstance().showToast(context.getString(toastInfo));
        }
        // The user is cleared before finishAllActivity and the relaunch, so the launcher screen
        // that opens next already finds no signed-in user.
        ZenletixDbUtils.getInstance().clearUserInfo();
        AppManager.getAppManager().finishAllActivity();
        if (context == null) {
            return;
        }
        // getLaunchIntentForPackage gives null when the package has no launcher activity, and then
        // nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required because the context is the application context and not an
            // activity; CLEAR_TASK drops what is left of the old task, so the launcher screen
            // stands alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** Sets up the live-class library for the main process, on the test servers in a test build. */
    public static void initLive() {
        Context context = AppManager.getAppManager().getAppContext();
        // The test flag from ZenletixDbUtils picks the live library's servers; the name and the
        // remaining booleans are passed through as they stand.
        LivePullManager.init(context, ZenletixDbUtils.getInstance().isTest(), "zenletix",
                true, true, false, false);
    }

    /**
     * Clears the app's caches (the cache folders of the app and of its web pages and pictures);
     * with clearToken the user is signed out as well.
     */
    public static void cleanMemory(boolean clearToken) {
        // The caches are cleared first and the optional sign-out comes last, because logout()
        // closes every screen and relaunches the app.
        cleanMemory(AppManager.getAppManager().getAppContext());
        if (clearToken) {
            logout();
        }
    }

    /** Clears the caches of the app (its context) and of its web pages and pictures; the user stays signed in. */
    public static void cleanMemory(Context context) {
        // Without a context only the two fixed cache folders are cleared; getExternalCacheDir may
        // itself return null, which deleteContents accepts.
        if (context != null) {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
        }
        deleteContents(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER));
        deleteContents(new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER));
    }

    /**
     * Deletes everything inside dir depth first and keeps dir itself: a child directory is emptied
     * by recursion before its own delete, because File.delete fails on a directory that is not
     * empty.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        // listFiles gives null for a path that is not a directory or cannot be read, which ends
        // the call quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // A failed delete is logged and the walk goes on, so one file that cannot be deleted
            // does not stop the rest.
            if (!f.delete()) {
                Log.w("not deleted: " + f.getAbsolutePath());
            }
        }
    }

    // ---- the page protocol ----

    /** The value of the key in the parameters (JSON) of a page protocol call, or "" when absent. */
    public static String getProtoPrm(String jsonstr, String key) {
        // Any exception while parsing, such as malformed text or a null argument, gives "", the
        // same as a missing key, so callers cannot tell the two apart.
        try {
            return new JSONObject(jsonstr).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The parameters (JSON) of a page protocol call as an object; empty when they do not parse. */
    public static JSONObject getProtoPrm(String jsonstr) {
        // On failure this returns a fresh empty object rather than null, so callers can chain opt
        // calls on it, as getMarqueeInfo does with the watermark data.
        try {
            return new JSONObject(jsonstr);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    // ---- modules of the org ----

    /**
     * Whether the org's module (its code, as in the version control list of the org) needs a newer
     * app: its minimum version is above this app's base version code.
     */
    public static boolean isNeedUpgrade(String code) {
        try {
            // The list is the text getControlAppVersion stores; text that is not a JSON array
            // throws here, gets logged, and the answer is false.
            JSONArray modules = new JSONArray(LocalDataTool.getInstance().getControlModuleInfo());
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.optJSONObject(i);
                // Every entry is checked, not just the first with this code, so a duplicate code
                // with a higher minversion still makes the answer true.
                if (module != null && code != null && code.equals(module.optString("code"))) {
                    String min = module.optString("minversion");
                    // Example: minversion "120" against base version code 110 gives true; "110",
                    // or a non-numeric value such as "1.2", gives false for that entry.
                    if (Utils.isInteger(min) && Integer.parseInt(min) > Utils.getAppBaseVersionCode()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(e.getMessage());
        }
        return false;
    }

    // ---- knowledge ----

    /** The picture shown for a knowledge of this file type when it has no cover of its own. */
    public static int getDefaultKnowledgeImg(String fileType) {
        // null gets the same course-package picture as an unknown type; a switch on a null String
        // would throw a NullPointerException, hence the early return.
        if (fileType == null) {
            return R.drawable.knowledge_course_package;
        }
        // Matching is exact and case-sensitive: "video" falls to the default, although isVideo
        // would accept it.
        switch (fileType) {
            case "Article":
            case "ArticleKnowledge":
                return R.drawable.knowledge_article;
            case "Video":
            case "VideoKnowledge":
                return R.drawable.knowledge_video;
            case "Audio":
                return R.drawable.knowledge_audio;
            case "SourceCode":
                return R.drawable.knowledge_zip;
            case "Word":
                return R.drawable.knowledge_word;
            case "PPT":
                return R.drawable.knowledge_ppt;
            case "Excel":
                return R.drawable.knowledge_excel;
            case "PDF":
                return R.drawable.knowledge_pdf;
            case "TXT":
                return R.drawable.knowledge_txt;
            case "EBookCourse":
                return R.drawable.knowledge_ebook;
            case "RecordingCourse":
                return R.drawable.knowledge_recording;
            case "ScormCourse":
                return R.drawable.knowledge_scorm;
            case "Image":
                return R.drawable.knowledge_image;
            case "XuanYes":
                return R.drawable.knowledge_xuanyes;
            case "Course":
                return R.drawable.knowledge_mcourse;
            default:
                return R.drawable.knowledge_course_package;
        }
    }

    /** The cover of a knowledge of this file type in the study lists. */
    public static int choiceCover(String fileType) {
        // Gives the same picture as getDefaultKnowledgeImg for every type.
        return getDefaultKnowledgeImg(fileType);
    }

    /** Whether a file of this type (a knowledge type, a MIME type or an extension) is a video. */
    public static boolean isVideo(String fileType) {
        if (fileType == null) {
            return false;
        }
        // The text is lower-cased with Locale.ROOT so the result does not depend on the device
        // language; under a Turkish locale "AVI" would otherwise lower to a dotless i and fail the
        // match.
        String type = fileType.toLowerCase(Locale.ROOT);
        // Knowledge types, MIME types and bare extensions are accepted alike: "VideoKnowledge",
        // "video/mp4" and "MKV" are all true, while ".mp4" with its dot is false.
        return type.equals("video") || type.equals("videoknowledge") || type.startsWith("video/")
                || type.equals("mp4") || type.equals("mov") || type.equals("avi") || type.equals("3gp")
                || type.equals("mkv") || type.equals("flv") || type.equals("wmv") || type.equals("m4v");
    }

    // ---- dates ----

    /** Today as yyyy-MM-dd. */
    public static String getYMD() {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; the
        // day comes from the device clock and time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /** The day that many days (negative: back) from the day ymd (yyyy-MM-dd), as yyyy-MM-dd. */
    public static String getOldDate(int distanceDay, String ymd) {
        // Same pattern and default locale as getYMD, so getYMD's output can be passed straight in
        // as ymd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        try {
            // When ymd does not parse, the calendar keeps the current time, so the offset is
            // counted from today instead.
            day.setTime(format.parse(ymd));
        } catch (ParseException e) {
            Log.w(e.getMessage());
        }
        // add on DAY_OF_MONTH carries across months and years, so going back one day from the
        // first of a month gives the last day of the month before.
        day.add(Calendar.DAY_OF_MONTH, distanceDay);
        return format.format(day.getTime());
    }

    // ---- pictures and the screen ----

    /** The picture a base64 text holds (a data: prefix is skipped), or null when it holds none. */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        // Everything up to and including the first comma is dropped, which skips a
        // "data:image/png;base64," prefix; text without a comma is decoded whole.
        String data = base64Data.contains(",") ? base64Data.substring(base64Data.indexOf(',') + 1) : base64Data;
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below;
            // bytes that decode but hold no picture make decodeByteArray return null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Millimetres on this screen in pixels. */
    public static float mm2px(Context context, float mm) {
        // applyDimension converts millimetres through the screen's horizontal dpi: 10 mm at an
        // xdpi of 254 is 10 / 25.4 * 254 = 100 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
    }

    /** Pixels as scaled pixels (text size) on this screen. */
    public static float px2sp(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale: 36 px at a scaledDensity
        // of 3 is 12 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Closes the soft keyboard that the view has opened. */
    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens without an input method service or a view; the view's window token names
        // the window whose keyboard closes, and flags 0 puts no condition on hiding it.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the screen shows a navigation bar below the app (the real height is taller). */
    public static boolean isNavigationBarExist(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        display.getRealSize(real);
        DisplayMetrics shown = new DisplayMetrics();
        display.getMetrics(shown);
        // getRealSize measures the whole panel and getMetrics only the part left for the app; a
        // shortfall on either axis counts, so a side bar in landscape is caught too. Example: real
        // 1080x2340 against shown 1080x2214 gives true.
        return real.y > shown.heightPixels || real.x > shown.widthPixels;
    }

    // ---- state of the running app ----

    /** The buttons of the xuanke share panel, as the panel last laid them out. */
    public static List<View> buttons;

    public static List<View> getButtons() {
        // Returns the shared list itself, not a copy: whatever was last assigned to buttons, or
        // null if nothing ever was.
        return buttons;
    }

    /** What an outside app asked the app to open (its code, catalogue id and catalogue name). */
    private static String thirdCode = "";
    /**
     * These start as "" rather than null, so readers can compare them without a null check until a
     * setter stores something else.
     */
    private static String thirdCid = "";
    private static String thirdCName = "";
    /** A page an outside link asked to open once the main screen is up. */
    private static String webUrl = "";
    /** Whether a scan result has been taken by a screen already. */
    private static boolean received;
    /** The skin in use before the last change. */
    private static String oldSkinName = "";
    /**
     * The two needShow flags start false and change only through their setters; the "my" page
     * reads them.
     */
    private static boolean needShowSurvey;
    private static boolean needShowAuditList;
    /**
     * initXuanKe sets this to true as its last step, after every AppContext field has been filled.
     */
    private static boolean initXuanKed;
    /**
     * refreshToken's onFinish sets this to false after every refresh; nothing in this class sets
     * it to true.
     */
    private static boolean isFirstTimeRefreshToken;
    private static boolean isFirstTimeCheckUpgrade;

    public static String getThirdCode() {
        return thirdCode;
    }

    public static void setThirdCode(String code) {
        thirdCode = code;
    }

    public static String getThirdCid() {
        return thirdCid;
    }

    public static void setThirdCid(String cid) {
        thirdCid = cid;
    }

    public static String getThirdCName() {
        return thirdCName;
    }

    public static void setThirdCName(String cname) {
        thirdCName = cname;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    public static void setWebUrl(String url) {
        webUrl = url;
    }

    /**
     * Nothing resets this on its own: once a screen sets it, it stays true until a setter clears
     * it.
     */
    public static boolean isReceived() {
        return received;
    }

    public static void setReceived(boolean isReceived) {
        received = isReceived;
    }

    public static String getOldSkinName() {
        return oldSkinName;
    }

    public static void setOldSkinName(String skinName) {
        oldSkinName = skinName;
    }

    /** Whether the "my" page shows the survey entry (and so its red dot). */
    public static boolean isNeedShowSurvey() {
        return needShowSurvey;
    }

    public static void setNeedShowSurvey(boolean show) {
        needShowSurvey = show;
    }

    /** Whether the "my" page shows the audit list entry (and so its red dot). */
    public static boolean isNeedShowAuditList() {
        return needShowAuditList;
    }

    public static void setNeedShowAuditList(boolean show) {
        needShowAuditList = show;
    }

    public static boolean isInitXuanKed() {
        return initXuanKed;
    }

    public static void setInitXuanKed(boolean inited) {
        initXuanKed = inited;
    }

    public static boolean isFirstTimeRefreshToken() {
        return isFirstTimeRefreshToken;
    }

    public static void setIsFirstTimeRefreshToken(boolean first) {
        isFirstTimeRefreshToken = first;
    }

    public static boolean isFirstTimeCheckUpgrade() {
        return isFirstTimeCheckUpgrade;
    }

    public static void setIsFirstTimeCheckUpgrade(boolean first) {
        isFirstTimeCheckUpgrade = first;
    }

    /** Opens the app from its launcher again, as a new start (the signed-in user stays). */
    public static void restartApp() {
        // Screens close before the relaunch, as in logout, but no user data is cleared here, so
        // the new start comes back signed in.
        AppManager.getAppManager().finishAllActivity();
        Context context = AppManager.getAppManager().getAppContext();
        if (context == null) {
            return;
        }
        // With a null launch intent nothing starts, and every screen has already been closed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // Same flags as logout: the application context needs NEW_TASK, and CLEAR_TASK leaves
            // the launcher screen alone in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    // ---- upgrade ----

    /** Downloads the new app package (or patch) the bean names; the listener hears its progress. */
    public static void downloadApk(AppUpgradeBean appUpgradeBean, OnDownloadListener listener) {
        // Delegates entirely to UpdateDownloadManager; the download folder that checkUpdate chose
        // travels inside the bean.
        UpdateDownloadManager.download(appUpgradeBean, listener);
    }

    /** The code of the signed-in user's org. */
    public static String getOrgCode() {
        // Gives only the signed-in org's code; unlike checkUpdate and GETADV, this method falls
        // back to no local value when it is empty.
        return ZenletixDbUtils.getInstance().getOrgCode();
    }

    /** Forgets what the web view has cached (pages, history, form data) and the web cache folder. */
    public static void clearWebViewCache(com.tencent.smtt.sdk.WebView webView, Context context) {
        // A null web view skips the in-view clears, but the folders below are still emptied;
        // clearCache(true) also drops the view's files on disk.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }
        // The fixed web cache folder is emptied even when there is no context.
        deleteContents(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER));
        if (context != null) {
            // getDir creates the private "webview" folder if it is missing and returns it; only
            // its contents are deleted, and the folder itself remains.
            deleteContents(context.getDir("webview", Context.MODE_PRIVATE));
        }
    }

    // ---- the current knowledge: collect, praise ----

    /**
     * Collects the knowledge (of the package cid, in the plan or position pid of the source type:
     * 1 a plan, 2 a position, 0 neither); when the server has it, EventMainComment CommentCollect
     * is posted.
     */
    public static void collection(String cid, String knowledgeId, String pid, int sourceType) {
        // The map is handed to HttpUtil.post as it is; pid is always sent as masterId, whatever
        // the source type.
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", cid);
        params.put("knowledgeId", knowledgeId);
        params.put("masterId", pid);
        // A source type other than 0, 1 or 2 adds no masterType key at all, whereas 0 sends an
        // empty one.
        if (1 == sourceType) {
            params.put("masterType", "Plan");
        } else if (2 == sourceType) {
            params.put("masterType", "Position");
        } else if (0 == sourceType) {
            params.put("masterType", "");
        }
        HttpUtil.post(ApiSuffix.MYCOLLECTION, params, new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                // Posted only from onSuccess, after the base handler's own work, so a failed
                // collect posts nothing.
                EventBus.getDefault().post(new EventMainComment(EventMainComment.Type.CommentCollect));
            }
        });
    }

    /** Takes the knowledge out of the collection; then EventMainComment UnCommentCollect is posted. */
    public static void unCollection(String knowledgeId) {
        // The knowledge id is formatted into the delete path, and the body is empty.
        HttpUtil.delete(String.format(ApiSuffix.MYCOLLECTION_DEL, knowledgeId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                // Posted only on success, as with the collect event.
                EventBus.getDefault().post(new EventMainComment(EventMainComment.Type.UnCommentCollect));
            }
        });
    }

    /** Praises the knowledge; then EventMainComment CommentPraise is posted. */
    public static void support(String knowledgeId) {
        Map<String, String> params = new HashMap<>();
        params.put("masterId", knowledgeId);
        // Unlike collection, the parameters are turned into a JSON string with HttpUtil's Gson
        // before posting; masterId here is the knowledge id itself.
        HttpUtil.post(ApiSuffix.SUPPORTHISTORY, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                EventBus.getDefault().post(new EventMainComment(EventMainComment.Type.CommentPraise));
            }
        });
    }

    /**
     * Asks who contributed the knowledge, to reward them: with a contributor the reward screen
     * opens (their name, picture and the points the user has); without one the result screen says
     * there is nobody to reward. The waiting dialog the caller showed is hidden then.
     */
    public static void getContributor(final String knowledgeId) {
        // knowledgeId is final because the anonymous handler puts it into the reward screen's
        // extras.
        HttpUtil.get(String.format(ApiSuffix.CONTRIBUTOR, knowledgeId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // The context is taken when the answer arrives, not when the call starts, so
                // whichever screen is in front at that moment starts the next one.
                Context context = AppManager.getAppManager().getNowContext();
                Intent intent = new Intent();
                // A contributor is recognised only by a non-empty userId; without one, the rest of
                // the answer is ignored.
                if (!Utils.isEmpty(response.optString("userId"))) {
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("headPictureUrl", response.optString("headPictureUrl"));
                    intent.putExtra("validPoints", response.optInt("validPoints"));
                    intent.putExtra("cnName", response.optString("cnName"));
                    intent.setClass(context, RewardActivity.class);
                } else {
                    // type 2 is the extra that RewardResultActivity receives for the
                    // no-contributor case.
                    intent.putExtra("type", 2);
                    intent.setClass(context, RewardResultActivity.class);
                }
                // A context that is not an activity, such as the application context, needs
                // NEW_TASK to start an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                // The dialog is hidden after startActivity here and also in onFailure, so it
                // closes at either end of the call.
                Alert.getInstance().hideDialog();
            }

            @Override
            public void onFailure(int statusCode, String fail) {
                super.onFailure(statusCode, fail);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Opens the live room (its code, and the viewing password when it has one) for the signed-in
     * user, from the screen in front.
     */
    public static void openLive(Context context, String roomId, String password) {
        // The user row is read once for the names, login name, picture and phone; the id comes
        // separately from getUserId.
        UserDB user = ZenletixDbUtils.getInstance().getUser();
        LivePullIntentDataOptions options = new LivePullIntentDataOptions();
        options.setLiveRoomCode(roomId);
        options.setLivePlayPwd(password);
        options.setUserId(ZenletixDbUtils.getInstance().getUserId());
        // The Chinese name comes first and the full name is used when it is empty; an empty cnName
        // sends the full name to the live room.
        options.setUserName(Utils.isEmpty(user.getCnName()) ? user.getFullName() : user.getCnName());
        options.setUserLoginName(user.getUserName());
        options.setUserAvatar(user.getHeadPictureUrl());
        options.setMobile(user.getMobile());
        // The given context is used when it is an activity, and otherwise AppManager's current
        // activity, because the live library is handed an Activity.
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getAppManager().currentActivity();
        LivePullManager.intentToLjLive(activity, options);
    }

    /** The URL that gives a knowledge item's detail (posted with the study parameters). */
    public static String getKngApi(String knowledgeId) {
        // The id is formatted into KNOWLEDGE_URL; nothing is fetched here.
        return String.format(ApiSuffix.KNOWLEDGE_URL, knowledgeId);
    }

    /** True when the org still uses the older knowledge package API (GET, package id in the path). */
    public static boolean isUserOlderKng() {
        // Reads false until initSwitchKngApi has stored the org's IsUseOlderKng switch under this
        // same key.
        return LocalDataTool.getInstance().getBoolean("IsUseOlderKng", false);
    }

    /** Fetches the org's "drag the video freely" setting and keeps it per user for the players. */
    public static void getIsStartEnableDragCheat() {
        // The key carries the user id, so each user on the device keeps a separate value;
        // orgSwitch writes it only when the server answers with a non-empty value.
        final String key = "StartEnableDragCheat" + ZenletixDbUtils.getInstance().getUserId();
        orgSwitch("StartEnableDragCheat", key);
    }

    /** Fetches the org's "play speed may be changed" setting for the players. */
    public static void getIsOpenPlayRate() {
        // The key has no user suffix, so the last fetched value is shared by every user on the
        // device.
        orgSwitch("IsOpenPlayRate", "IsOpenPlayRate");
    }

    // ---- screens of other parts, started by name ----

    /**
     * Starts a screen of the app by its class name, from the screen in front when the context is
     * not one (then as a new task).
     */
    private static void startByName(Context context, String className, Intent intent) {
        // Fallback order: the given context, then the screen in front, then the application
        // context.
        Context from = context != null ? context : AppManager.getAppManager().getNowContext();
        if (from == null) {
            from = AppManager.getAppManager().getAppContext();
        }
        // setClassName with a context uses that context's own package name, so className must be a
        // full class name inside this app.
        intent.setClassName(from, className);
        // Only an Activity context can start an activity into its own task; any other context
        // needs NEW_TASK.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** The id of the signed-in user, the suffix of the per-user settings. */
    private static String uid() {
        // Appended to setting keys such as "needUpdate" and "FZBTime", so each user of the device
        // keeps separate values.
        return ZenletixDbUtils.getInstance().getUserId();
    }

    // ---- upgrade ----

    /**
     * Asks the server for the newest app package of the org. When it is newer than this app, its
     * number and address are kept (a forced upgrade also as "needUpdate" of the user) and, with
     * showDialog, the upgrade screen opens, unless the user skipped this version and it is not
     * forced. With showNewest the user hears when the app is the newest already.
     */
    public static void checkUpdate(Context context, boolean showNewest, boolean showDialog) {
        // With alone set to true, this form never touches the start-up latch.
        checkUpdate(context, showNewest, showDialog, true);
    }

    /**
     * As checkUpdate(context, showNewest, showDialog); without alone the check is one of the main
     * screen's start-up checks, and it reports its end to them (TipDataUtils' latch).
     */
    public static void checkUpdate(final Context context, final boolean showNewest, final boolean showDialog, final boolean alone) {
        // The signed-in org code is preferred; the code kept on the device is the fallback, for
        // example before anyone has signed in.
        String orgCode = ZenletixDbUtils.getInstance().getOrgCode();
        if (Utils.isEmpty(orgCode)) {
            orgCode = ZenletixDbUtils.getInstance().getLocalOrgCode();
        }
        // Example: org code abc and base version code 110 give APP_VERSION_SEARCH +
        // "orgcode=abc&version=110"; without any org code only "version=110" is appended.
        String url = ApiSuffix.APP_VERSION_SEARCH
                + (Utils.isEmpty(orgCode) ? "" : "orgcode=" + orgCode + "&")
                + "version=" + Utils.getAppBaseVersionCode();
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A missing or non-numeric appVersionNum becomes 0, which is never above the app's
                // version code, so it is treated as "already newest".
                String num = response.optString("appVersionNum", "0");
                int newest = Utils.isInteger(num) ? Integer.parseInt(num) : 0;
                if (newest <= Utils.getAppBaseVersionCode()) {
                    // When the app is up to date, the user's forced-upgrade flag is set back to
                    // false.
                    LocalDataTool.getInstance().putBoolean("needUpdate" + uid(), false);
                    if (showNewest) {
                        Alert.getInstance().showToast(AppManager.getAppManager().getAppContext().getString(R.string.common_version_newest));
                    }
                    return;
                }
                // The forced flag is accepted either as the number 1 or as the boolean true.
                boolean forced = response.optInt("isForcedUpgrade") == 1 || response.optBoolean("isForcedUpgrade");
                // These three values are stored before the dialog is decided on, so getPatchName
                // and getAllApkUrl see the newest version even when no dialog opens.
                LocalDataTool.getInstance().putInt("appVersionNum", newest);
                LocalDataTool.getInstance().putString("upgradeUrl", response.optString("appUrl"));
                LocalDataTool.getInstance().putBoolean("needUpdate" + uid(), forced);
                // No dialog opens when showDialog is false, or for a skipped version that is
                // neither forced nor asked for by hand. Example: newest 120 skipped and not forced
                // returns here on a silent check (showNewest false) but opens the screen on a
                // manual one (showNewest true).
                if (!showDialog || (!forced && !showNewest && LocalDataTool.getInstance().getIgnoreVersion() == newest)) {
                    return;
                }
                AppUpgradeBean bean = new AppUpgradeBean();
                bean.setApkVersionNum(newest);
                bean.setApkUrl(response.optString("appUrl"));
                // The package is named after the new version, so newest 120 gives zenletix120.apk.
                bean.setApkName("zenletix" + newest + ".apk");
                bean.setUpdateDes(response.optString("appDescription"));
                bean.setForcedUpgrade(forced);
                bean.setUsePatch(response.optInt("isUsePatch") == 1);
                bean.setWebViewUpdate(response.optInt("isWebUpdate") == 1);
                // getExternalFilesDir returns null when shared storage is not available, and then
                // the app's internal files folder is used.
                File dir = AppManager.getAppManager().getAppContext().getExternalFilesDir("apk");
                bean.setDownloadPath((dir != null ? dir : AppManager.getAppManager().getAppContext().getFilesDir()).getAbsolutePath());
                Intent intent = new Intent();
                intent.putExtra("upgradeBean", bean);
                intent.putExtra("isNeedShowTry", false);
                // startByName uses the caller's context, or the front screen when that context is
                // null.
                startByName(context, UpdateAppActivity.class.getName(), intent);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The count-down sits in onFinish rather than in the success path, so the early
                // returns inside onSuccessJSONObject do not skip it.
                if (!alone) {
                    countDownStartChecks();
                }
            }
        });
    }

    /** Tells the main screen's start-up checks (TipDataUtils' latch) that one more of them has ended. */
    private static void countDownStartChecks() {
        // Called by checkUpdate when alone is false and by refreshToken when startCheck is true,
        // each once from its onFinish.
        TipDataUtils.countDownLatch.countDown();
    }

    /** The name of the patch from this app's version to the newest one, as the server keeps it. */
    public static String getPatchName() {
        // Example: base version code 110 and a stored appVersionNum of 120 give
        // zenletix110_120.patch; the second number is the one checkUpdate last stored.
        return "zenletix" + Utils.getAppBaseVersionCode() + "_" + LocalDataTool.getInstance().getAppVersionNum() + ".patch";
    }

    /** The address of the newest full app package (when a patch can't be applied). */
    public static String getAllApkUrl() {
        // Read back through LocalDataTool; checkUpdate stores the newest package's appUrl under
        // "upgradeUrl".
        return LocalDataTool.getInstance().getUpgradeUrl();
    }

    /**
     * Fetches the org's module list of minimum app versions (code, minversion, description), which
     * isNeedUpgrade and the upgrade-detail screen read.
     */
    public static void getControlAppVersion() {
        // The parameter's name is appended directly to the operate-parameter path.
        HttpUtil.get(ApiSuffix.SYSTEM_OPERATE_PARAMETER + "AndroidVersionControl", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String data = response.optString("data");
                // Only text that starts as a JSON array is kept, so an empty or unexpected answer
                // leaves isNeedUpgrade with the previous module list.
                if (!Utils.isEmpty(data) && data.trim().startsWith("[")) {
                    LocalDataTool.getInstance().putString("controlModuleInfo", data);
                }
            }
        });
    }

    /** Fetches the tip shown to users of too old an Android version. */
    public static void getAndroidSystemVersionLowTip() {
        HttpUtil.get(ApiSuffix.SYSTEM_OPERATE_PARAMETER + "AndroidSystemVersionLowTip", new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Stored even when "data" is missing, which replaces the last tip with "".
                LocalDataTool.getInstance().putString("AndroidSystemVersionLowTip", response.optString("data"));
            }
        });
    }

    /** The tip for too old an Android version, as last fetched ("" when none). */
    public static String AndroidSystemVersionLowTip() {
        // Reads the key that getAndroidSystemVersionLowTip writes, and gives "" until that fetch
        // has stored something.
        return LocalDataTool.getInstance().getString("AndroidSystemVersionLowTip", "");
    }

    // ---- modules as native screens or web pages ----

    /**
     * Fetches which of the org's modules open as web pages instead of native screens (a list of
     * code, isSupportH5, isSupportNative and appUrl), which isOpenH5 and getH5Url read.
     */
    public static void initSwitchNativeOrWeb() {
        // The org id is formatted into the path; the answer is kept as text per user and parsed
        // again by nativeOrWeb on every read.
        HttpUtil.get(String.format(ApiSuffix.NATIVE_OR_WEB, ZenletixDbUtils.getInstance().getOrgId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                // An empty array is stored too, which sends every module back to its native
                // screen.
                LocalDataTool.getInstance().putString("switchNativeOrWeb" + uid(), response.toString());
            }
        });
    }

    /**
     * Finds the first entry of the stored list whose code equals the given one; with no list
     * stored it reads "[]", and stored text that does not parse is logged and gives null, like a
     * missing code.
     */
    private static JSONObject nativeOrWeb(String code) {
        try {
            JSONArray modules = new JSONArray(LocalDataTool.getInstance().getString("switchNativeOrWeb" + uid(), "[]"));
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.optJSONObject(i);
                if (module != null && code != null && code.equals(module.optString("code"))) {
                    return module;
                }
            }
        } catch (Exception e) {
            Log.w(e.getMessage());
        }
        return null;
    }

    /** Whether the org opens the module (its code) as a web page rather than the native screen. */
    public static boolean isOpenH5(String code) {
        JSONObject module = nativeOrWeb(code);
        // All three conditions must hold: web supported, native not supported, and an address
        // present. Example: isSupportH5 1 together with isSupportNative 1 stays native.
        return module != null && module.optInt("isSupportH5") == 1 && module.optInt("isSupportNative") != 1
                && !Utils.isEmpty(module.optString("appUrl"));
    }

    /** The web page of the module (its code): its address, relative ones on the org's web domain. */
    public static String getH5Url(String code) {
        JSONObject module = nativeOrWeb(code);
        // A missing entry or a missing address gives "", never null.
        if (module == null || Utils.isEmpty(module.optString("appUrl"))) {
            return "";
        }
        String url = module.optString("appUrl");
        // Absolute addresses pass through unchanged; any other is appended to the main web domain
        // exactly as it is, with nothing inserted between the two.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain() + url;
    }

    // ---- the org's switches, kept for the screens ----

    /** Fetches the org parameter (its code); its value goes to the setting key as "1" = on. */
    private static void orgSwitch(String orgId, String code, final String key) {
        // orgId and code fill GET_PARAMETER_URL in that order.
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, orgId, code), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String value = response.optString("data");
                // An empty or missing value writes nothing, so the key keeps its last value or its
                // reader's default; only the exact text "1" is true, so "0", "true" or "on" are
                // stored as false.
                if (!Utils.isEmpty(value)) {
                    LocalDataTool.getInstance().putBoolean(key, "1".equals(value));
                }
            }
        });
    }

    private static void orgSwitch(String code, String key) {
        // The short form always uses the signed-in org's id.
        orgSwitch(ZenletixDbUtils.getInstance().getOrgId(), code, key);
    }

    /** Whether the anti-idle check (the FZB) is on, for the players. */
    public static void getFZB() {
        // The result is only stored, under "isOpenFZB" plus the user id; the method itself returns
        // nothing.
        orgSwitch("StartAntiOnHookCheat", "isOpenFZB" + uid());
    }

    /** The minutes between two anti-idle checks (5 when the value is no number). */
    public static void getFZBTime() {
        // This one reads the org's credit configuration rather than a named parameter, and takes
        // its phaseTrackIntervalTime.
        HttpUtil.get(ApiSuffix.GET_ORGACCESSCREDITCONFIG, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String time = response.optString("phaseTrackIntervalTime");
                if (!Utils.isEmpty(time)) {
                    // Example: "10" stores 10, "ten" stores 5, and an empty value stores nothing,
                    // so the old number stays.
                    LocalDataTool.getInstance().putInt("FZBTime" + uid(), Utils.isInteger(time) ? Integer.parseInt(time) : 5);
                }
            }
        });
    }

    /** Whether the app's promotion is on. */
    public static void apptrainenabled() {
        // Stored without a user suffix, so the value is shared by every user of the device.
        orgSwitch("AppTrainEnabled", "apptrainenabled");
    }

    /** Whether the org has more than one language, which the settings offer then. */
    public static void isOrgHaveMultiLanguage(int type) {
        // type 0 prefers the org id kept on the device when there is one; any other type, or no
        // local id, uses the signed-in org's id.
        String orgId = type == 0 && !Utils.isEmpty(ZenletixDbUtils.getInstance().getLocalOrgId())
                ? ZenletixDbUtils.getInstance().getLocalOrgId() : ZenletixDbUtils.getInstance().getOrgId();
        orgSwitch(orgId, "IsOpenMultiLanguage", "isOrgHaveMultiLanguage");
    }

    /** Whether the user may share works of the xuanke space. */
    public static void isCanShareXuanKe() {
        orgSwitch("OrgCanShareXuanke", "OrgCanShareXuanke");
    }

    /** Whether knowledge may be shared into the community. */
    public static void getIsOpenKngShareToCommunity() {
        orgSwitch("OpenKngShareToCommunity", "OpenKngShareToCommunity");
    }

    /** Whether the org uses the app's messages (IM). */
    public static void getIsOpenIM() {
        // The IM switch is stored under "haveIm", which sharePlaces reads to decide whether to
        // offer the messages place.
        orgSwitch("IsOpenIM", "haveIm");
    }

    /** Whether a course's outline shows on its own screen rather than in the course. */
    public static void getCourseDirShowPermission() {
        // With the user id as a suffix, as in the switches below, each user on a shared device
        // keeps their own value.
        orgSwitch("CourseDirShowAlone", "CourseDirShowAlone" + uid());
    }

    /** Whether the conversation list hides its "new conversation" button. */
    public static void getImHiddenAddBtn() {
        orgSwitch("ImHiddenAddBtn", "ImHiddenAddBtn" + uid());
    }

    /** Whether the intelligent customer service is on. */
    public static void getIntelligentService() {
        orgSwitch("IsOpenCustomerService", "IsOpenCustomerService" + uid());
    }

    /** The customer service's phone number. */
    public static void getCustomServiceNum() {
        // Unlike orgSwitch, the raw text is stored as it is, empty included, under
        // "CustomerServiceNum" plus the user id.
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "CustomerServiceNum"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                LocalDataTool.getInstance().putString("CustomerServiceNum" + uid(), response.optString("data"));
            }
        });
    }

    /** Whether recorded courses of the xuanke space play natively. */
    public static void getWeikeReproduce() {
        orgSwitch("WeikeReproduce", "WeikeReproduce" + uid());
    }

    /** Whether knowledge may be shared out of the app. */
    public static void getShareKey() {
        orgSwitch("KngShareKey", "ShareKey" + uid());
    }

    /** The org's own web page for the user's details, when it has one. */
    public static void getZteH5Page() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "ZteH5Page"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String page = response.optString("data");
                // The page and a flag derived from it are stored together, so an empty page also
                // sets isZteH5Page to false.
                LocalDataTool.getInstance().putString("zteH5Page" + uid(), page);
                LocalDataTool.getInstance().putBoolean("isZteH5Page" + uid(), !Utils.isEmpty(page));
            }
        });
    }

    /** Whether picking meeting members only searches (the meeting library reads it). */
    public static void getIsMeetingMemberSearch() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "MeetingMemberSearch"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String value = response.optString("data");
                if (!Utils.isEmpty(value)) {
                    // Kept in SPUtils' default store rather than LocalDataTool, under a key with
                    // no user suffix; the same rule applies, where only "1" is true and an empty
                    // value writes nothing.
                    com.blankj.utilcode.util.SPUtils.getInstance().put("MeetingMemberSearch", "1".equals(value));
                }
            }
        });
    }

    /** Whether "my" hides changing the password. */
    public static void getIsHideMyModifyPwd() {
        orgSwitch("IsHideMyModifyPwd", "IsHideMyModifyPwd" + uid());
    }

    /** Whether binding, changing and unbinding the phone and the e-mail are forbidden. */
    public static void getIsForbidBindPhoneAndEmail() {
        orgSwitch("IsForbidBindPhoneAndEmail", "IsForbidBindPhoneAndEmail" + uid());
    }

    /** Whether knowledge screens forbid screenshots. */
    public static void getIsLimitKngScreenshot() {
        orgSwitch("IsLimitKngScreenshot", "IsLimitKngScreenshot" + uid());
    }

    /** Whether comments have several levels. */
    public static void getIsOpenMultiEvaluation() {
        orgSwitch("OpenMultiEvaluation", "OpenMultiEvaluation");
    }

    /** Whether studying asks for a bound phone. */
    public static void getCheckMobile() {
        orgSwitch("CheckMobile", "CheckMobile" + uid());
    }

    /** Whether the course centre is open. */
    public static void initCourse() {
        orgSwitch("IsOpenCourseCenter", "IsOpenCourseCenter" + uid());
    }

    /** Whether the org still uses the older knowledge package API (isUserOlderKng). */
    public static void initSwitchKngApi() {
        // Feeds isUserOlderKng, which reads the same key without a user suffix.
        orgSwitch("IsUseOlderKng", "IsUseOlderKng");
    }

    /** The watermark of videos and documents ("mode,colour,size,alpha") and its text, the user. */
    public static void getMarqueeInfo() {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), "KngWatermark"), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // getProtoPrm never returns null, so a missing or non-JSON "data" gives an empty
                // object and the defaults below.
                JSONObject watermark = getProtoPrm(response.optString("data"));
                // Both flags default to "0" when the watermark object does not have them.
                LocalDataTool.getInstance().putString("isVideoMaquee", watermark.optString("video", "0"));
                LocalDataTool.getInstance().putString("isDocMaquee", watermark.optString("doc", "0"));
                UserDB user = ZenletixDbUtils.getInstance().getUser();
                // The display name is chosen as in openLive: the Chinese name, or the full name
                // when that is empty.
                String name = Utils.isEmpty(user.getCnName()) ? user.getFullName() : user.getCnName();
                // The server's content wins; otherwise the name and the login name are joined by a
                // space and trimmed, so a null name leaves just the login name with no leading
                // space.
                LocalDataTool.getInstance().putString("watermarkContent",
                        watermark.optString("content", (name == null ? "" : name) + " " + user.getUserName()).trim());
            }
        });
    }

    /**
     * Fetches the user's rights to the app's modules: the community ("haveShequ") is open to
     * admins and to users with the "community" module.
     */
    public static void getUserPermission() {
        HttpUtil.get(ApiSuffix.ROLEAPPPERMISSION, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Admins get the community without the loop running at all; otherwise the loop
                // stops at the first item named "community", and a missing "datas" leaves the
                // value false.
                boolean community = response.optBoolean("isAdmin");
                JSONArray datas = response.optJSONArray("datas");
                for (int i = 0; !community && datas != null && i < datas.length(); i++) {
                    JSONObject item = datas.optJSONObject(i);
                    community = item != null && "community".equals(item.optString("name"));
                }
                // Written on every successful answer, so a right that has been taken away is
                // stored as false as well.
                LocalDataTool.getInstance().putBoolean("haveShequ", community);
            }
        });
    }

    /**
     * Whether the user has new items to audit or surveys to answer: the "my" page's red dots, and
     * EventMyRedTip when either is on.
     */
    public static void isHaveNewNotify() {
        HttpUtil.get(ApiSuffix.USER_MESSAGE_COUNT, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Each red dot is on when its flag is true or its count is above zero; for
                // example, auditCount 3 with auditAreaIsShowRed false still turns the audit dot
                // on.
                boolean audit = response.optBoolean("auditAreaIsShowRed") || response.optInt("auditCount") > 0;
                boolean survey = response.optBoolean("surveyIsShowRed") || response.optInt("surveyCount") > 0;
                LocalDataTool.getInstance().setAuditAreaIsShowRed(audit);
                LocalDataTool.getInstance().setSurveyIsShowRed(survey);
                // One event says whether either dot is on; the two separate values were stored
                // just before it.
                EventBus.getDefault().post(new com.zenletix.bean.event.EventMyRedTip(audit || survey));
            }
        });
    }

    /**
     * Fetches the org's full-screen ads ("data": a list of AdvertisementBean) and keeps them in
     * the database, each picture cached in DEFAULT_IMG_CACHE_FOLDER, for the main screen's
     * start (NewMainActivity.openAdv).
     */
    public static void GETADV() {
        // The signed-in org id comes first and the one kept on the device is the fallback; with
        // neither, no request goes out.
        String org = ZenletixDbUtils.getInstance().getOrgId();
        if (Utils.isEmpty(org)) {
            org = ZenletixDbUtils.getInstance().getLocalOrgId();
        }
        if (Utils.isEmpty(org)) {
            return;
        }
        HttpUtil.get(String.format(ApiSuffix.GET_AVD_URL, org), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                JSONArray ads = response.optJSONArray("data");
                // A missing "data" list returns before the delete, so the stored ads survive such
                // an answer.
                if (ads == null) {
                    return;
                }
                // The where clause " 1=1" matches every row, so all stored ads are replaced by
                // this answer.
                ZenletixDbUtils.getInstance().delete(AdvertisementBean.class, " 1=1");
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    String img = ad == null ? "" : ad.optString("imgUrl");
                    // Entries without a picture address are skipped and never stored.
                    if (Utils.isEmpty(img)) {
                        continue;
                    }
                    // The file name is built from an MD5 of the picture's address, so the same
                    // picture always maps to the same cached file.
                    String name = "adv" + Utils.makeMD5(img);
                    AdvertisementBean bean = JsonToBean.getBean(ad.toString(), AdvertisementBean.class);
                    bean.setImgLocalUrl(ConstantsData.DEFAULT_IMG_CACHE_FOLDER + name);
                    ZenletixDbUtils.getInstance().insert(bean);
                    // The row is inserted with its future local path either way, and only a
                    // picture not yet on disk is downloaded.
                    if (!new File(bean.getImgLocalUrl()).exists()) {
                        HttpUtil.downloadFile(img, img, ConstantsData.DEFAULT_IMG_CACHE_FOLDER, name, null);
                    }
                }
            }
        });
    }

    /**
     * Fetches the system notices; the newest one goes out as EventSystemNotice (its id, the id and
     * time of its last edit, its text, status 1); with none, an empty one with status 0.
     */
    public static void getSystemNotice() {
        HttpUtil.get(ApiSuffix.SYSTEM_NOTICE, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                // optJSONObject(0) gives null for an empty list or for a first element that is not
                // an object, and that sends the empty notice with status 0.
                JSONObject notice = response.optJSONObject(0);
                if (notice == null) {
                    EventBus.getDefault().post(new com.zenletix.bean.event.EventSystemNotice("", "", 0L, "", 0));
                    return;
                }
                // lastEditId falls back to id, and content falls back to msg, when they are
                // missing.
                EventBus.getDefault().post(new com.zenletix.bean.event.EventSystemNotice(notice.optString("id"),
                        notice.optString("lastEditId", notice.optString("id")), notice.optLong("updateTime"),
                        notice.optString("content", notice.optString("msg")), 1));
            }
        });
    }

    // ---- sign-in and the session ----

    /** Keeps what sign-in answered (the user, the org, the token and the user's rights). */
    public static void nativeSaveUserInfo(JSONObject userJson) {
        if (userJson == null) {
            return;
        }
        UserDB user = JsonToBean.getBean(userJson.toString(), UserDB.class);
        // An answer without a userId is dropped before anything is cleared, so such an answer
        // keeps the current session.
        if (user == null || Utils.isEmpty(user.getUserId())) {
            return;
        }
        UserDB.UserPermissionBean permission = user.getUserPermission();
        // A missing permission block is created here, so the stored user always has one.
        if (permission == null) {
            permission = new UserDB.UserPermissionBean();
            user.setUserPermission(permission);
        }
        // When only the list form is present it is joined with commas, so ["a","b"] becomes "a,b";
        // an existing string form is kept as it is.
        if (Utils.isEmpty(permission.getPermissionSets())) {
            List<String> set = permission.getPermissionSet();
            permission.setPermissionSets(set == null ? "" : android.text.TextUtils.join(",", set));
        }
        // The old user is cleared before the new one is written, and HttpUtil.initToken runs only
        // after the new user has been stored.
        ZenletixDbUtils.getInstance().clearUserInfo();
        ZenletixDbUtils.getInstance().updateUser(user);
        HttpUtil.initToken();
    }

    /** Forgets the signed-in user; with finishAll every screen closes too. */
    public static void clearUserInfo(Context context, boolean finishAll) {
        // Besides the database user, the "userID" setting is blanked, and initToken runs after
        // both.
        ZenletixDbUtils.getInstance().clearUserInfo();
        LocalDataTool.getInstance().putString("userID", "");
        HttpUtil.initToken();
        // Without finishAll the screens stay open; welcomeLogout leaves closing them to
        // restartApp.
        if (finishAll) {
            AppManager.getAppManager().finishAllActivity();
        }
    }

    /**
     * Signs the messages (IM) in again with the signed-in user's domain and token, at the IM server
     * of the user's domains (InitConfig.initIMUrl): the Hyphenate IM (com.elteVia) keeps the token,
     * with which the messages screens sign both IM libraries in (LoginPresenter).
     */
    public static void signInWithPwd() {
        // Both IM libraries' data stores are reset before the new domain and tokens are written,
        // and InitConfig.initIMUrl runs last, once every preference is set.
        io.bravitra.starfish.logic.manager.DataStore.reset();
        io.bravitra.starfish.logic.model.greendao.Owner.clear();
        io.bravitra.starfish.logic.config.PrefConfig.setLong("last_owern_id", -1);
        io.bravitra.starfish.logic.config.PrefConfig.setString("user_domain", ZenletixDbUtils.getInstance().getDomainName());
        io.bravitra.starfish.logic.config.PrefConfig.setString("remember_token", ZenletixDbUtils.getInstance().getToken());
        com.elteVia.manager.DataStore.reset();
        // The same token is written under both "remember_token" and "token".
        io.bravitra.starfish.logic.config.PrefConfig.setString("token", ZenletixDbUtils.getInstance().getToken());
        InitConfig.initIMUrl();
    }

    /** Gives the meeting library the signed-in user. */
    public static void regMeeting(Context context) {
        // Passes the org id, user id, token and signed-in flag as they are read at the moment of
        // the call.
        com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData.getIns().initData(context,
                ZenletixDbUtils.getInstance().getOrgId(), ZenletixDbUtils.getInstance().getUserId(),
                ZenletixDbUtils.getInstance().getToken(), LocalDataTool.getInstance().isLogined());
    }

    /** Renews the signed-in user's token. */
    public static void refreshToken() {
        // Not a start-up check, so the latch is left alone.
        refreshToken(false);
    }

    /**
     * Renews the signed-in user's token (with its client key and device); the new token is kept
     * and EventUserInfoChanged goes out when the call ends. With startCheck the call is one of the
     * main screen's start-up checks and reports its end to them. An answer with isExpire "0" (the
     * organisation has expired) keeps no token and signs the user out, as JsonHttpHandler does on
     * the apis.org.isExpire refusal.
     */
    public static void refreshToken(final boolean startCheck) {
        // Sends the current token together with the client key and device id; isCheck "1" goes
        // with every refresh.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", ZenletixDbUtils.getInstance().getUserId());
        params.put("clientKey", ZenletixDbUtils.getInstance().getClientKey());
        params.put("token", ZenletixDbUtils.getInstance().getToken());
        params.put("deviceId", LocalDataTool.getInstance().getDeviceId());
        params.put("isCheck", "1");
        HttpUtil.post(ApiSuffix.UPDATE_TOKEN, HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                if (response.optString("isExpire").equals("0")) {// 机构到期: signed out as on the apis.org.isExpire refusal
                    // isKicked makes this sign-out happen once, because later expired answers skip
                    // it; it is set only when a clean listener exists, so without one each such
                    // answer cancels the requests and marks the org expired again.
                    if (!ConstantsData.isKicked) {
                        // All pending requests are cancelled before the listener cleans up the
                        // session.
                        HttpUtil.cancelAll();
                        ConstantsData.isExpire = true;
                        if (HttpUtil.getCleanListener() != null) {
                            HttpUtil.getCleanListener().clean();
                            ConstantsData.isKicked = true;
                        }
                    }
                    // No token is stored on this path, whatever the answer carries.
                    return;
                }
                // An answer without a token keeps the old one; the client key is replaced only
                // together with a non-empty token, and only when the answer has a key.
                if (!Utils.isEmpty(response.optString("token"))) {
                    ZenletixDbUtils.getInstance().setToken(response.optString("token"));
                    if (!Utils.isEmpty(response.optString("clientKey"))) {
                        ZenletixDbUtils.getInstance().setClientKey(response.optString("clientKey"));
                    }
                    HttpUtil.initToken();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs whichever branch the success handler took, the expired one included:
                // the first-refresh flag is cleared and EventUserInfoChanged goes out every time.
                setIsFirstTimeRefreshToken(false);
                EventBus.getDefault().post(new com.zenletix.bean.event.EventUserInfoChanged());
                if (startCheck) {
                    countDownStartChecks();
                }
            }
        });
    }

    /**
     * Fetches the org's bottom bar (Utils.getToolBarInfo reads it); then EventBottomBar goes out,
     * on which sign-in goes on to the main screen.
     */
    public static void getBottomBar() {
        // With type 1, EventBottomBar goes out with false.
        getBottomBar(1);
    }

    /** As getBottomBar(); type 2: the main screen is opened already and rebuilds its bar. */
    public static void getBottomBar(final int type) {
        HttpUtil.get(String.format(ApiSuffix.ORG_TOOLBAR, ZenletixDbUtils.getInstance().getOrgId()), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONArray(int statusCode, JSONArray response) {
                super.onSuccessJSONArray(statusCode, response);
                // An empty list does not overwrite the stored bar, so the last known bar stays.
                if (response.length() > 0) {
                    LocalDataTool.getInstance().putString("bottom_toolbar", response.toString());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
                // Posted from onFinish, so it does not depend on the list being non-empty; type 2
                // maps to true and any other type to false.
                EventBus.getDefault().post(new com.zenletix.bean.event.EventBottomBar(type == 2));
            }
        });
    }

    /**
     * Checks after sign-in (type 0) or at the main screen (type 1) whether the user must change
     * the password or bind a phone, e-mail or device; then the binding screen opens. After
     * sign-in with nothing to do, the bottom bar is fetched (and the main screen follows).
     */
    public static void chenkUserSafe(final int type, final Activity activity) {
        HttpUtil.get(ApiSuffix.USER_SAFE_CHECK, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // A null bean, from an answer that does not map, counts as nothing to do.
                com.zenletix.module.login.bean.NewBindCheckBean bean = JsonToBean.getBean(response.toString(),
                        com.zenletix.module.login.bean.NewBindCheckBean.class);
                // Any one of the six flags equal to 1 is enough; other values such as 0 or 2 do
                // not count.
                boolean mustDo = bean != null && (bean.getPasswordIsOverdue() == 1 || bean.getPasswordIsDefault() == 1
                        || bean.getIsNeedBindMobile() == 1 || bean.getIsNeedBindEmail() == 1
                        || bean.getIsNeedBindDevice() == 1 || bean.getPasswordIsAdminOverdue() == 1);
                if (mustDo) {
                    // The dialog is hidden on this path only; after sign-in with nothing to do,
                    // getBottomBar's onFinish hides it.
                    Alert.getInstance().hideDialog();
                    Intent intent = new Intent();
                    intent.putExtra("checkBean", bean);
                    // The type itself is passed as canGoBack: 0 after sign-in and 1 at the main
                    // screen.
                    intent.putExtra("canGoBack", type);
                    startByName(activity, "com.zenletix.module.login.activity.NewBindActivity", intent);
                } else if (type == 0) {
                    getBottomBar();
                }
            }

            @Override
            public void onFailure(int statusCode, String fail) {
                super.onFailure(statusCode, fail);
                // A failed check after sign-in still goes on to the bottom bar, so sign-in is not
                // held up by the check.
                if (type == 0) {
                    getBottomBar();
                }
            }
        });
    }

    /** The interface of getOrgInfo's answer: the org's domain name. */
    public interface OrgInfoCallBack {
        /**
         * getOrgInfo calls this once, both on success and on failure.
         */
        void onDomainName(String domainName);
    }

    /** Asks for the org's domain name (the one kept on the device when the server can't say). */
    public static void getOrgInfo(String orgId, final OrgInfoCallBack callBack) {
        HttpUtil.get(String.format(ApiSuffix.ORG_DETAIL, orgId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String domainName = response.optString("domainName");
                // An empty domainName in the answer falls back to the local domain name, as a
                // failure does.
                callBack.onDomainName(Utils.isEmpty(domainName) ? ZenletixDbUtils.getInstance().getLocalDomainName() : domainName);
            }

            @Override
            public void onFailure(int statusCode, String fail) {
                super.onFailure(statusCode, fail);
                callBack.onDomainName(ZenletixDbUtils.getInstance().getLocalDomainName());
            }
        });
    }

    /** Signs out from the settings when the app restarts on it: forgets the user, starts anew. */
    public static void welcomeLogout(boolean showToast, int type) {
        if (showToast) {
            Alert.getInstance().showToast(AppManager.getAppManager().getAppContext().getString(R.string.common_logout_done));
        }
        // clearUserInfo is called without finishAll because restartApp closes every screen right
        // after it.
        clearUserInfo(AppManager.getAppManager().getAppContext(), false);
        restartApp();
    }

    /** Sends the device's and the user's details to the app's log (applog) for the developers. */
    public static void sendLog(final boolean showToast) {
        Context context = AppManager.getAppManager().getAppContext();
        Map<String, String> params = new HashMap<>();
        // Newlines become <br>, so the line breaks survive as HTML breaks in the report.
        params.put("info", Utils.getPhoneAndUserInfo(context).replace("\n", "<br>"));
        params.put("remark", "android custom log");
        params.put("appVersion", Utils.getAppBaseVersion());
        // Posted to the fixed default API base rather than to the org's domain.
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "applog", HttpUtil.getGson().toJson(params), new JsonHttpHandler() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                super.onSuccess(statusCode, responseString);
                // The toast appears only after a successful post.
                if (showToast) {
                    Alert.getInstance().showToast(AppManager.getAppManager().getAppContext().getString(R.string.common_log_sent));
                }
            }
        });
    }

    /** Sends a crash report (its text and a remark) to the app's log. */
    public static void sendErrorMsg(String info, String remark) {
        Map<String, String> params = new HashMap<>();
        params.put("info", info);
        params.put("remark", remark);
        params.put("appVersion", Utils.getAppBaseVersion());
        // A plain JsonHttpHandler, so the answer is left entirely to the base handler.
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "applog", HttpUtil.getGson().toJson(params), new JsonHttpHandler());
    }

    // ---- the community, moments and the xuanke space ----

    /** Gives the community library the signed-in user and the org's community servers. */
    public static void initCommunityConfig() {
        // ssl is true when the community API domain starts with "https"; an "http" domain gives
        // false.
        initCommunityConfig(ApiDomainUtils.getInstance().getApiDomain().getCommunityApiDomain().startsWith("https"));
    }

    /** As initCommunityConfig(), over https when ssl. */
    public static void initCommunityConfig(boolean ssl) {
        Context context = AppManager.getAppManager().getAppContext();
        UserDB user = ZenletixDbUtils.getInstance().getUser();
        com.zalterix.base.frame.bean.ApiDomainBean domain = ApiDomainUtils.getInstance().getApiDomain();
        // All values are read at the time of the call; "503" and "1" are passed to the library as
        // they stand, and the same "503" goes to the moments library and to xuanke's
        // hearder_source.
        com.ixranix.community.common.CommunityConfigManager.getInstance().initCommunityConfig(context,
                user.getToken(), user.getUserName(), user.getHeadPictureUrl(), domain.getMainWebDomain(), user.getOrgCode(),
                domain.getCommunityApiDomain(), domain.getMainWebDomain(), domain.getCommonApiDomain(), "503", "1",
                "", ssl, domain.getCommonApiDomain(), user.getUserId(), user.getClientKey(), LocalDataTool.getInstance().getDeviceId());
    }

    /** Gives the moments library the signed-in user and the org's servers. */
    public static void initMoments() {
        Context context = AppManager.getAppManager().getAppContext();
        com.zalterix.base.frame.bean.ApiDomainBean domain = ApiDomainUtils.getInstance().getApiDomain();
        // Uses the token from ZenletixDbUtils rather than the user row, and the SK API domain as
        // the moments server.
        com.ixranix.justmoment.common.MomentConfig.getInstance(context).initConfig(context, ZenletixDbUtils.getInstance().getToken(),
                domain.getSkApiDomain(), domain.getMainWebDomain(), domain.getCommonApiDomain(), "503", "1");
    }

    /** Gives the xuanke library the signed-in user, the org and its xuanke server, in the app's colours. */
    public static void initXuanKe() {
        Context context = AppManager.getAppManager().getAppContext();
        UserDB user = ZenletixDbUtils.getInstance().getUser();
        // Fills the xuanke library's static AppContext from the user row; these values stay as
        // they are until initXuanKe runs again.
        AppContext.token = user.getToken();
        AppContext.hearder_source = "503";
        AppContext.app_name = context.getString(R.string.app_name);
        AppContext.orgId = user.getOrgId();
        AppContext.orgName = user.getOrgName();
        AppContext.domain = user.getDomainName();
        AppContext.clientKey = user.getClientKey();
        AppContext.xuanke_root = ApiDomainUtils.getInstance().getApiDomain().getXuanKeApiDomain();
        // ConstURL's root is set only when the xuanke domain is non-empty, so an org without one
        // leaves the library's root unchanged.
        if (!android.text.TextUtils.isEmpty(AppContext.xuanke_root)) {
            com.zalterix.sdk.xuanke.data.ConstURL.setRoot(AppContext.xuanke_root);
        }
        AppContext.language = LocalDataTool.getInstance().getNowLanguage();
        AppContext.versionCode = String.valueOf(Utils.getAppBaseVersionCode());
        AppContext.versionName = Utils.getAppBaseVersion();
        AppContext.screenWidth = Utils.getScreenWidth();
        AppContext.isDefineShare = 1;
        // Skin colours come first, then the flag, so isInitXuanKed turns true only after
        // everything else is set.
        initXuanKeSkin();
        setInitXuanKed(true);
    }

    /** The xuanke screens' bars in the app's skin colour. */
    public static void initXuanKeSkin() {
        Context context = AppManager.getAppManager().getAppContext();
        // Takes the skin's main colour at this moment and gives all three bars that same colour.
        int color = skin.support.content.res.SkinCompatResources.getColor(context, R.color.skin_main_color);
        AppContext.title_bar_color = color;
        AppContext.status_bar_color = color;
        AppContext.bar_color = color;
    }

    /** The buttons the xuanke work screen adds (the user's own work, by its id, when known). */
    public static void initXuanKeButton(List<ButtonBean> buttons) {
        initXuanKeButton(buttons, null);
    }

    public static void initXuanKeButton(List<ButtonBean> buttons, String workId) {
        // A null workId becomes an empty id list.
        ItemActivity.getInstance().addButton(buttons, xuanKeItemChoice(workId == null ? new String[0] : new String[]{workId}));
    }

    /** The buttons of the older xuanke screens: names and pictures. */
    public static void initXuanKeButton(String[] names, int[] pictures) {
        // The older screens never pass a work id.
        ItemActivity.getInstance().addButton(names, pictures, xuanKeItemChoice(new String[0]));
    }

    /** What the xuanke buttons do: delete, share and put in a class (WeikeItemChoice). */
    private static DaXueItemInterface xuanKeItemChoice(String[] workIds) {
        // A new WeikeItemChoice is created on each call, holding the given ids.
        return new WeikeItemChoice(workIds);
    }

    // ---- sharing ----

    /** The places of a share panel: messages when the org has them, WeChat, its moments, QQ, and the community when wanted. */
    private static SHARE_TYPE[] sharePlaces(boolean community) {
        // The order sets the panel: messages first when "haveIm" (stored by getIsOpenIM) is true,
        // then WeChat, its moments, QQ, and the community last. Example: haveIm true with
        // community false gives four places.
        List<SHARE_TYPE> places = new java.util.ArrayList<>();
        if (LocalDataTool.getInstance().getBoolean("haveIm")) {
            places.add(SHARE_TYPE.XIAOXI);
        }
        places.add(SHARE_TYPE.WEIXIN);
        places.add(SHARE_TYPE.WEIXIN_CIRCLE);
        places.add(SHARE_TYPE.QQ);
        if (community) {
            places.add(SHARE_TYPE.OTHER_2);
        }
        return places.toArray(new SHARE_TYPE[0]);
    }

    /** Whether the place's app is on the device; if not the user hears so. */
    private static boolean canShareTo(Activity activity, SHARE_TYPE type) {
        // Only WeChat (both of its places) and QQ are checked; messages and the OTHER places
        // always pass.
        if (type == SHARE_TYPE.WEIXIN || type == SHARE_TYPE.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                Alert.getInstance().showToast(activity.getString(R.string.common_weixinuninstall));
                return false;
            }
        } else if (type == SHARE_TYPE.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                Alert.getInstance().showToast(activity.getString(R.string.common_qquninstall));
                return false;
            }
        }
        return true;
    }

    /** A share callback that logs the outcome; the click goes to onPlace. */
    private abstract static class ShareClick extends ShareCallBack {
        /**
         * Subclasses decide what a chosen place does; the remaining callbacks only log the place's
         * name.
         */
        abstract void onPlace(SHARE_TYPE type);

        @Override
        public void onclick(int position, SHARE_TYPE type) {
            // The position in the panel is dropped, and only the type is passed on.
            onPlace(type);
        }

        @Override
        public void onResult(SHARE_TYPE type) {
            Log.w("share: " + type.get_name());
        }

        @Override
        public void onSuccess(SHARE_TYPE type) {
            Log.w("shared: " + type.get_name());
        }

        @Override
        public void onError(SHARE_TYPE type, Throwable throwable) {
            Log.w("share failed: " + type.get_name());
        }

        @Override
        public void onCancel(SHARE_TYPE type) {
            Log.w("share cancelled: " + type.get_name());
        }
    }

    /**
     * Shares a work of the xuanke space (its work id, the space id sqId, picture, title, summary,
     * its outside and in-app addresses): to messages, WeChat, QQ and, for a user's own work
     * (community 1 or 2), the knowledge list (OTHER_1, the work's share-to-knowledge screen), with
     * community 1 also the community. imType is the kind of the message.
     */
    public static void xuankeShare(final Activity activity, final String workId, String sqId, final String imageUrl, final String title,
                                   final String summary, final String outUrl, final String inUrl, final int imType, final int community) {
        // Copied into a mutable list because OTHER_1 may be inserted into it.
        List<SHARE_TYPE> places = new java.util.ArrayList<>(java.util.Arrays.asList(sharePlaces(community == 1)));
        if ((community == 1 || community == 2) && !Utils.isEmpty(workId)) {
            // OTHER_1 goes just before OTHER_2 when the community is offered, and otherwise at the
            // end. Example: community 1 gives QQ, OTHER_1, OTHER_2 at the end of the list;
            // community 2 gives QQ, OTHER_1; a share without a workId gets no OTHER_1.
            places.add(places.indexOf(SHARE_TYPE.OTHER_2) < 0 ? places.size() : places.indexOf(SHARE_TYPE.OTHER_2), SHARE_TYPE.OTHER_1);
        }
        com.zalterix.sdk.share.ShareUtils.shareWithWindows(activity, places.toArray(new SHARE_TYPE[0]), imageUrl, title, summary, outUrl, new ShareClick() {
            @Override
            void onPlace(SHARE_TYPE type) {
                // The install check runs first for every place; in this handler WeChat and QQ go
                // no further than that check.
                if (!canShareTo(activity, type)) {
                    return;
                }
                if (type == SHARE_TYPE.XIAOXI) {
                    // The work id becomes the message's item id, with imType as the message's
                    // kind.
                    Utils.shareIM(activity, outUrl, inUrl, title, summary, imageUrl, workId, imType);
                } else if (type == SHARE_TYPE.OTHER_1) {
                    Intent intent = new Intent();
                    intent.putExtra("workId", workId);
                    // showType 0 is passed to the share-to-knowledge screen as it stands.
                    intent.putExtra("showType", 0);
                    startByName(activity, "com.zenletix.module.xuanke.activity.XuankeShareToActivity", intent);
                } else if (type == SHARE_TYPE.OTHER_2) {
                    shareToCommunity(activity, title, imageUrl, inUrl);
                }
            }
        });
    }

    /**
     * Shares a post of the community (its id, picture, title, content, outside and in-app
     * addresses) to messages, WeChat and QQ, and with toCommunity to another plate.
     */
    public static void bbsShare(final Activity activity, final String id, String sqId, final String imageUrl, final String title,
                                final String content, final String outUrl, final String inUrl, final int imType, int from, boolean toCommunity) {
        // Same panel as xuankeShare without the knowledge place; toCommunity adds OTHER_2.
        com.zalterix.sdk.share.ShareUtils.shareWithWindows(activity, sharePlaces(toCommunity), imageUrl, title, content, outUrl, new ShareClick() {
            @Override
            void onPlace(SHARE_TYPE type) {
                if (!canShareTo(activity, type)) {
                    return;
                }
                if (type == SHARE_TYPE.XIAOXI) {
                    Utils.shareIM(activity, outUrl, inUrl, title, content, imageUrl, id, imType);
                } else if (type == SHARE_TYPE.OTHER_2) {
                    shareToCommunity(activity, title, imageUrl, inUrl);
                }
            }
        });
    }

    /** Opens the community's share page for a link (its title, picture and address). */
    private static void shareToCommunity(Activity activity, String title, String imageUrl, String link) {
        // initCommunityConfig runs first, so the community library has the current user and
        // domains before its screen opens.
        initCommunityConfig();
        Intent intent = new Intent();
        intent.putExtra(com.ixranix.community.common.CommunityConstantsData.KEY_PUBLISH_TITLE, title);
        intent.putExtra(com.ixranix.community.common.CommunityConstantsData.KEY_PUBLISH_IMAGEURL, "" + imageUrl);
        // KEY_PUBLISH_TYPE "5" is passed as it stands, alongside the link's title, picture and
        // address.
        intent.putExtra(com.ixranix.community.common.CommunityConstantsData.KEY_PUBLISH_TYPE, "5");
        intent.putExtra(com.ixranix.community.common.CommunityConstantsData.KEY_PUBLISH_LINKURL, link);
        intent.setClass(activity, com.ixranix.community.activity.CommunityPlateListWithShareActivity.class);
        // Started from the given activity, so the screen joins that activity's task.
        activity.startActivity(intent);
    }

    /** Shares a picture of the device (a screenshot) to WeChat, its moments or QQ. */
    public static void shareLocalImage(final Activity activity, final String filePath, int screenShotType) {
        com.zalterix.sdk.share.ShareUtils.shareWithWindows(activity,
                new SHARE_TYPE[]{SHARE_TYPE.WEIXIN, SHARE_TYPE.WEIXIN_CIRCLE, SHARE_TYPE.QQ}, filePath, "", "", "", new ShareClick() {
                    @Override
                    void onPlace(SHARE_TYPE type) {
                        // Only three places are offered, with no messages or community; a click
                        // runs just the install check, which tells the user when the app is
                        // missing.
                        canShareTo(activity, type);
                    }
                });
    }

    // ---- opening things ----

    /** Opens a group chat of the messages (its group id). */
    public static void openChatGroup(Context context, String groupId) {
        Intent intent = new Intent();
        // The group id travels as "userId" with chatType 2, and the chat screen is started by its
        // name.
        intent.putExtra("userId", groupId);
        intent.putExtra("chatType", 2);
        startByName(context, "com.garriVex.ui.chat.activity.ChatActivity", intent);
    }

    /** Opens a group chat from the screen in front. */
    public static void openChatGroup(String groupId) {
        // The front screen may be null, and startByName then uses the application context.
        openChatGroup(AppManager.getAppManager().getNowContext(), groupId);
    }

    /**
     * Opens a catalogue of knowledge (its id and name; childCatalog 1 when it holds catalogues): a
     * catalogue shown as "Video" in the swipe video list, any other in the simple knowledge list.
     */
    public static void openSimpleKnowledge(Context context, String catalogId, String title, String showType, int childCatalog) {
        Intent intent = new Intent();
        intent.putExtra("id", catalogId);
        intent.putExtra("catalogName", title);
        intent.putExtra("isCatalog", childCatalog);
        // The comparison ignores case, so "video" and "VIDEO" also pick the video list; both
        // screens get the same extras.
        startByName(context, "Video".equalsIgnoreCase(showType) ? "com.zenletix.module.videoListPlay.activity.VideoListPlayActivity"
                : "com.zenletix.module.simpleKnowledge.activity.SimpleKnowledgeActivity", intent);
    }

    /**
     * Starts the face check of a study (type 1: a knowledge, 2: an exam) before it may go on: a user
     * whose portrait is stored goes on to the study's face comparison (EventFacePass, which the
     * study's screen answers), another is first asked for a portrait; a failed question is
     * EventFaceFail, which offers a retry.
     */
    public static void faceCodeCheck(int type, String masterId, String refId1, String refId2, String refId3, String batch,
                                     String batchName, int maxSnapMinute, int minSnapMinute) {
        // The dialog is shown before the request and hidden in onFinish.
        Alert.getInstance().showDialog();
        HttpUtil.post(ApiSuffix.COMMON_FACE_EXIST, new HashMap<String, Object>(), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Any non-zero exist counts as a stored portrait; 0 or a missing field opens the
                // portrait step with all of the study's values.
                if (response.optInt("exist") != 0) {
                    EventBus.getDefault().post(new com.zenletix.bean.event.EventFacePass());
                } else {
                    // The parameters can be used in the handler because they are never reassigned,
                    // which makes them effectively final.
                    openFaceCodeReady(type, masterId, refId1, refId2, refId3, batch, batchName, maxSnapMinute, minSnapMinute);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                super.onFailure(statusCode, responseString);
                // A failure posts EventFaceFail.
                EventBus.getDefault().post(new com.zenletix.bean.event.EventFaceFail());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Alert.getInstance().hideDialog();
            }
        });
    }

    private static void openFaceCodeReady(int type, String masterId, String refId1, String refId2, String refId3, String batch,
                                          String batchName, int maxSnapMinute, int minSnapMinute) {
        Intent intent = new Intent();
        intent.putExtra("facecode_type", type);
        intent.putExtra("maxSnapMinute", maxSnapMinute);
        intent.putExtra("minSnapMinute", minSnapMinute);
        intent.putExtra("masterId", masterId);
        intent.putExtra("refId1", refId1);
        intent.putExtra("refId2", refId2);
        intent.putExtra("refId3", refId3);
        intent.putExtra("bachNo", batch);
        intent.putExtra("bachName", batchName);
        // A null context means the screen starts from the one in front, or from the application
        // context; the extras keys, "bachNo" and "bachName" included, are set as they stand.
        startByName(null, "com.zenletix.module.facecode.activity.FaceCodeReadyCheckActivity", intent);
    }

    /**
     * Opens the user's place in a ranking to share it (type 0 scores, 1 study hours, 2 points, 3
     * shares; the subType is the period); without a place the user hears so.
     */
    public static void getPHDetail(final String type, final String subType) {
        String url;
        // A null type is treated as "" and, like any unknown type, returns before the dialog and
        // the request.
        switch (type == null ? "" : type) {
            case "0":
                url = String.format(ApiSuffix.STUDYSCORERANKLIST, subType);
                break;
            case "1":
                url = String.format(ApiSuffix.STUDYHOURRANKLIST, subType);
                break;
            case "2":
                // For points the period is mapped: subType "1" sends "0", and anything else sends
                // "1".
                url = String.format(ApiSuffix.USERPOINTRANKLIST, "1".equals(subType) ? "0" : "1");
                break;
            case "3":
                // For shares subType is left out of the address, but it still goes to the screen.
                url = ApiSuffix.SHARECOUNTRANKLIST;
                break;
            default:
                return;
        }
        Alert.getInstance().showDialog();
        HttpUtil.get(url, new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Alert.getInstance().hideDialog();
                Context context = AppManager.getAppManager().getNowContext();
                // An empty or missing "my" means the user has no place, and the toast is shown
                // instead of the screen.
                if (response.optString("my").equals("")) {
                    Alert.getInstance().showToast(context.getString(R.string.common_msg_norank));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("subType", subType);
                // The whole answer is mapped to UserRankBean with HttpUtil's Gson and passed on as
                // an extra.
                intent.putExtra("userRankBean", HttpUtil.getGson().fromJson(response.toString(), com.zenletix.module.share.bean.UserRankBean.class));
                startByName(context, "com.zenletix.module.share.activity.ShareRankActivity", intent);
            }

            @Override
            public void onFailure(int statusCode, String fail) {
                super.onFailure(statusCode, fail);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /** Links to a computer on the same network (its address) that asks the user's leave. */
    public static void linkSocket(Activity activity, String ip, String name) {
        // Passes straight through to UtilCommon; nothing is checked here.
        com.zenletix.util.UtilCommon.linkSocket(activity, ip, name);
    }

    // ---- study ----

    /**
     * Tells the study plan (masterId, when the source t is "1", a plan) that the user studied in
     * it, so that its progress is counted again.
     */
    public static void updateProgress(String sourceId, String masterId, String t) {
        // Only plan sources ("1") with a master id send anything.
        if (Utils.isEmpty(masterId) || !"1".equals(t)) {
            return;
        }
        // A PUT with an empty body; the master id and the user id fill the path in that order.
        HttpUtil.put(String.format(ApiSuffix.UPDATE_STUDYPLAN_PROGRESS, masterId, ZenletixDbUtils.getInstance().getUserId()), "", new JsonHttpHandler());
    }

    /** Gives the course package being studied to the open player (its outline). */
    public static void sendCoursePackageDetailEvent(com.zenletix.module.coursepackage.bean.CoursePackageDetail packageDetail) {
        // Posted on EventBus as an EventDirList carrying the whole package detail.
        EventBus.getDefault().post(new com.zenletix.module.play.bean.EventDirList(packageDetail));
    }

    /** Says the user may not view this knowledge; the screen closes when they have read it. */
    public static void showNoPeemission(final Activity activity) {
        // Alert is pointed at this activity before showOne, and the dialog's single button
        // finishes the activity.
        Alert.getInstance().init(activity);
        Alert.getInstance().showOne(activity.getString(R.string.kng_nopermission_knowledge), "",
                activity.getString(R.string.kng_nopermission_close), new com.zalterix.log.alert.AlertBackLinstenerImpl() {
                    @Override
                    public void oneBtn() {
                        activity.finish();
                    }
                });
    }

    /**
     * The text cut to fit one line of the room the text view may take (its max width, less the
     * extra pixels): the start gives way to "...", so that the end of a path stays readable.
     */
    public static String showTextViewText(String text, android.widget.TextView textView, int extra) {
        if (text == null) {
            return "";
        }
        // getMaxWidth is Integer.MAX_VALUE when no maximum is set, and then the current width is
        // used; a maximum set in ems reads -1 and, like the 0 of a view not yet measured, falls
        // back to the screen width.
        int width = textView.getMaxWidth() < Integer.MAX_VALUE ? textView.getMaxWidth() : textView.getWidth();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        // The paddings and the caller's extra pixels are taken off; with no room left at all, the
        // text is returned uncut.
        float room = width - textView.getPaddingLeft() - textView.getPaddingRight() - extra;
        android.text.TextPaint paint = textView.getPaint();
        if (room <= 0 || paint.measureText(text) <= room) {
            return text;
        }
        String cut = text;
        // Leading characters are dropped one at a time until "..." plus the rest fits, keeping at
        // least one. Example: with 100 px of room, 10 px per character and 30 px for "...", a
        // 12-character text keeps its last 7.
        while (cut.length() > 1 && paint.measureText("..." + cut) > room) {
            cut = cut.substring(1);
        }
        return "..." + cut;
    }

    /**
     * The address of a picture in the given size (design pixels): pictures of the object store
     * are resized by it (x-oss-process), others by the image service's @w_,h_ suffix.
     */
    public static String getTargetUrl(int width, int height, String url) {
        // Empty addresses and those that are not http(s), such as local paths, are returned
        // unchanged.
        if (Utils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // Object-store pictures lose any query, which the resize parameter replaces. Example:
        // .../a.jpg?v=2 at 200 by 100 becomes
        // .../a.jpg?x-oss-process=image/resize,m_fill,w_200,h_100.
        if (url.contains("xuanyes") || url.contains("aliyuncs")) {
            String bare = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
            return bare + "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
        }
        // Other addresses that already carry a query or an @ suffix are left alone rather than
        // given a second one; the rest get a suffix such as @w_200,h_100.
        if (url.contains("?") || url.contains("@")) {
            return url;
        }
        return url + "@w_" + width + ",h_" + height;
    }

    /** The user's skin colour, fetched and applied (after sign-in with login). */
    public static void getUserScheme(boolean login) {
        // SkinUtils does the fetching and applying; login is passed on unchanged.
        SkinUtils.getInstance().getUserSkinInfo(login);
    }

    /** Counts a visit of the index's link (its id) on the server. */
    public static void addLinkNum(String linkId) {
        // An empty id sends nothing; otherwise the visit is counted with a PUT that has an empty
        // body.
        if (Utils.isEmpty(linkId)) {
            return;
        }
        HttpUtil.put(String.format(ApiSuffix.ADD_LINK_NUM, linkId), "", new JsonHttpHandler());
    }
}
