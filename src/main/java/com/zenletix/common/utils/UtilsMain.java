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
import com.zenletix.comment.activity.RewardActivity;
import com.zenletix.comment.activity.RewardResultActivity;
import com.zenletix.comment.bean.EventMainComment;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.live.pull.LivePullIntentDataOptions;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zenletix.module.update.bean.AppUpgradeBean;
import com.zenletix.module.update.listener.OnDownloadListener;
import com.zenletix.module.update.manager.UpdateDownloadManager;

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

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getStartTime() {
        return startTime;
    }

    /** The name of the process this code runs in, or null when the system does not tell it. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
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
        logout(false, null);
    }

    /**
     * Signs the user out: forgets the signed-in user, closes every screen and opens the app from
     * its launcher again, which goes to sign-in. With showToast the message is shown first.
     */
    public static void logout(boolean showToast, String toastInfo) {
        Log.w("logout");
        if (showToast && toastInfo != null && !toastInfo.isEmpty()) {
            Alert.getInstance().showToast(toastInfo);
        }
        ZenletixDbUtils.getInstance().clearUserInfo();
        AppManager.getAppManager().finishAllActivity();
        Context context = AppManager.getAppManager().getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /** Sets up the live-class library for the main process, on the test servers in a test build. */
    public static void initLive() {
        Context context = AppManager.getAppManager().getAppContext();
        LivePullManager.init(context, ZenletixDbUtils.getInstance().isTest(), "zenletix",
                true, true, false, false);
    }

    /**
     * Clears the app's caches (the cache folders of the app and of its web pages and pictures);
     * with clearToken the user is signed out as well.
     */
    public static void cleanMemory(boolean clearToken) {
        Context context = AppManager.getAppManager().getAppContext();
        if (context != null) {
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
        }
        deleteContents(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER));
        deleteContents(new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER));
        if (clearToken) {
            logout();
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            if (!f.delete()) {
                Log.w("not deleted: " + f.getAbsolutePath());
            }
        }
    }

    // ---- the page protocol ----

    /** The value of the key in the parameters (JSON) of a page protocol call, or "" when absent. */
    public static String getProtoPrm(String jsonstr, String key) {
        try {
            return new JSONObject(jsonstr).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The parameters (JSON) of a page protocol call as an object; empty when they do not parse. */
    public static JSONObject getProtoPrm(String jsonstr) {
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
            JSONArray modules = new JSONArray(LocalDataTool.getInstance().getControlModuleInfo());
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.optJSONObject(i);
                if (module != null && code != null && code.equals(module.optString("code"))) {
                    String min = module.optString("minversion");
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
        if (fileType == null) {
            return R.drawable.knowledge_course_package;
        }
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
        return getDefaultKnowledgeImg(fileType);
    }

    /** Whether a file of this type (a knowledge type, a MIME type or an extension) is a video. */
    public static boolean isVideo(String fileType) {
        if (fileType == null) {
            return false;
        }
        String type = fileType.toLowerCase(Locale.ROOT);
        return type.equals("video") || type.equals("videoknowledge") || type.startsWith("video/")
                || type.equals("mp4") || type.equals("mov") || type.equals("avi") || type.equals("3gp")
                || type.equals("mkv") || type.equals("flv") || type.equals("wmv") || type.equals("m4v");
    }

    // ---- dates ----

    /** Today as yyyy-MM-dd. */
    public static String getYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /** The day that many days (negative: back) from the day ymd (yyyy-MM-dd), as yyyy-MM-dd. */
    public static String getOldDate(int distanceDay, String ymd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(format.parse(ymd));
        } catch (ParseException e) {
            Log.w(e.getMessage());
        }
        day.add(Calendar.DAY_OF_MONTH, distanceDay);
        return format.format(day.getTime());
    }

    // ---- pictures and the screen ----

    /** The picture a base64 text holds (a data: prefix is skipped), or null when it holds none. */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null) {
            return null;
        }
        String data = base64Data.contains(",") ? base64Data.substring(base64Data.indexOf(',') + 1) : base64Data;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Millimetres on this screen in pixels. */
    public static float mm2px(Context context, float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
    }

    /** Pixels as scaled pixels (text size) on this screen. */
    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Closes the soft keyboard that the view has opened. */
    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
        return real.y > shown.heightPixels || real.x > shown.widthPixels;
    }

    // ---- state of the running app ----

    /** The buttons of the xuanke share panel, as the panel last laid them out. */
    public static List<View> buttons;

    public static List<View> getButtons() {
        return buttons;
    }

    /** What an outside app asked the app to open (its code, catalogue id and catalogue name). */
    private static String thirdCode = "";
    private static String thirdCid = "";
    private static String thirdCName = "";
    /** A page an outside link asked to open once the main screen is up. */
    private static String webUrl = "";
    /** Whether a scan result has been taken by a screen already. */
    private static boolean received;
    /** The skin in use before the last change. */
    private static String oldSkinName = "";
    private static boolean needShowSurvey;
    private static boolean needShowAuditList;
    private static boolean initXuanKed;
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
        AppManager.getAppManager().finishAllActivity();
        Context context = AppManager.getAppManager().getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    // ---- upgrade ----

    /** Downloads the new app package (or patch) the bean names; the listener hears its progress. */
    public static void downloadApk(AppUpgradeBean appUpgradeBean, OnDownloadListener listener) {
        UpdateDownloadManager.download(appUpgradeBean, listener);
    }

    /** The code of the signed-in user's org. */
    public static String getOrgCode() {
        return ZenletixDbUtils.getInstance().getOrgCode();
    }

    /** Forgets what the web view has cached (pages, history, form data) and the web cache folder. */
    public static void clearWebViewCache(com.tencent.smtt.sdk.WebView webView, Context context) {
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }
        deleteContents(new File(ConstantsData.DEFAULT_WEBVIEW_CACHE_FOLDER));
        if (context != null) {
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
        Map<String, Object> params = new HashMap<>();
        params.put("packageId", cid);
        params.put("knowledgeId", knowledgeId);
        params.put("masterId", pid);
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
                EventBus.getDefault().post(new EventMainComment(EventMainComment.Type.CommentCollect));
            }
        });
    }

    /** Takes the knowledge out of the collection; then EventMainComment UnCommentCollect is posted. */
    public static void unCollection(String knowledgeId) {
        HttpUtil.delete(String.format(ApiSuffix.MYCOLLECTION_DEL, knowledgeId), "", new JsonHttpHandler() {
            @Override
            public void onSuccess(int code, String responseString) {
                super.onSuccess(code, responseString);
                EventBus.getDefault().post(new EventMainComment(EventMainComment.Type.UnCommentCollect));
            }
        });
    }

    /** Praises the knowledge; then EventMainComment CommentPraise is posted. */
    public static void support(String knowledgeId) {
        Map<String, String> params = new HashMap<>();
        params.put("masterId", knowledgeId);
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
        HttpUtil.get(String.format(ApiSuffix.CONTRIBUTOR, knowledgeId), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                Context context = AppManager.getAppManager().getNowContext();
                Intent intent = new Intent();
                if (!Utils.isEmpty(response.optString("userId"))) {
                    intent.putExtra("knowledgeId", knowledgeId);
                    intent.putExtra("headPictureUrl", response.optString("headPictureUrl"));
                    intent.putExtra("validPoints", response.optInt("validPoints"));
                    intent.putExtra("cnName", response.optString("cnName"));
                    intent.setClass(context, RewardActivity.class);
                } else {
                    intent.putExtra("type", 2);
                    intent.setClass(context, RewardResultActivity.class);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                Alert.getInstance().hideDialog();
            }
        });
    }

    /**
     * Opens the live room (its code, and the viewing password when it has one) for the signed-in
     * user, from the screen in front.
     */
    public static void openLive(Context context, String roomId, String password) {
        UserDB user = ZenletixDbUtils.getInstance().getUser();
        LivePullIntentDataOptions options = new LivePullIntentDataOptions();
        options.setLiveRoomCode(roomId);
        options.setLivePlayPwd(password);
        options.setUserId(ZenletixDbUtils.getInstance().getUserId());
        options.setUserName(Utils.isEmpty(user.getCnName()) ? user.getFullName() : user.getCnName());
        options.setUserLoginName(user.getUserName());
        options.setUserAvatar(user.getHeadPictureUrl());
        options.setMobile(user.getMobile());
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getAppManager().currentActivity();
        LivePullManager.intentToLjLive(activity, options);
    }

    /** The URL that gives a knowledge item's detail (posted with the study parameters). */
    public static String getKngApi(String knowledgeId) {
        return String.format(ApiSuffix.KNOWLEDGE_URL, knowledgeId);
    }

    /** True when the org still uses the older knowledge package API (GET, package id in the path). */
    public static boolean isUserOlderKng() {
        return LocalDataTool.getInstance().getBoolean("IsUseOlderKng", false);
    }

    /** Fetches the org's "drag the video freely" setting and keeps it per user for the players. */
    public static void getIsStartEnableDragCheat() {
        final String key = "StartEnableDragCheat" + ZenletixDbUtils.getInstance().getUserId();
        getOrgParameter("StartEnableDragCheat", key);
    }

    /** Fetches the org's "play speed may be changed" setting for the players. */
    public static void getIsOpenPlayRate() {
        getOrgParameter("IsOpenPlayRate", "IsOpenPlayRate");
    }

    private static void getOrgParameter(String code, final String key) {
        HttpUtil.get(String.format(ApiSuffix.GET_PARAMETER_URL, ZenletixDbUtils.getInstance().getOrgId(), code), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                String value = response.optString("data");
                if (!Utils.isEmpty(value)) {
                    LocalDataTool.getInstance().putBoolean(key, "1".equals(value));
                }
            }
        });
    }
}
