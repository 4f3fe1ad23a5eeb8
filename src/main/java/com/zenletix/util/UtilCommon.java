/*
 * Provides app-wide static helpers for the signed-in session, screen launches, connectivity and
 * foreground checks, cache-directory lookup, stream copying and downloading, Base64 and byte-size
 * conversion, image display, a LAN authorisation handshake over a socket, and crash reporting.
 * saveUserInfo and nativeSaveUserInfo write a set of preference keys. clearUserInfo resets most of
 * those keys, and sendErrorMail reads them back, so adding or renaming a session key means
 * touching all of these methods. The socket methods share three static fields: linkSocket fills
 * them on a worker thread, and sqSocket and closeSocket use them later. buildCacheDirPath reuses
 * one static StringBuilder that it empties on each call.
 */
package com.zenletix.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.zalterix.base.frame.application.BaseApplication;
import com.zenletix.R;
import com.zenletix.activity.MainActivity;
import com.zenletix.activity.ScanActivity;
import com.zenletix.activity.UpdateDialogActivity;
import com.zenletix.play.VideoPlayActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.zalterix.sdk.xuanke.utils.SIMCardInfo;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstener;
import com.zalterix.sdk.course.download.DownloadManager;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.webview.MyWebView;

import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.manager.DataStore;
import io.bravitra.starfish.logic.model.greendao.Owner;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. The private constructor at the end keeps the class from being
 * instantiated.
 */
public class UtilCommon {
    /**
     * 调用扫描二维码的方法
     *
     * @param instance
     */
    public static void launchScanner(Activity instance) {
        Intent intent = new Intent();
        intent.setClass(instance, ScanActivity.class);
        // Request code 3 is what the caller's onActivityResult must match to pick up the scan
        // result.
        instance.startActivityForResult(intent, 3);
    }

    /**
     * 登录成功后保存获取的信息
     *
     * @param Url :传递的数据
     */
    public static void saveUserInfo (String Url) {
        Log.w("登录成功后获取Url");
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // The login URL is split into a parameter map, and the entry named param carries the JSON
        // payload with the session fields.
        Map<String, String> params = Utils.URLParseParam3(Url);
        try {
            JSONObject jsonObject = new JSONObject(params.get("param"));
            // getInt runs before any preference is written. A payload without isMobileValidated
            // throws JSONException, which is caught below, so nothing is stored and the previous
            // session values stay as they were.
            int isMobileValidated = jsonObject.getInt("isMobileValidated");
            sp.putString("USERNAME", jsonObject.optString("username"));
            // The password is blanked rather than stored. Only the token and identifiers from the
            // payload are kept.
            sp.putString("PASSWORD", "");
            sp.putString("TOKEN", jsonObject.optString("token"));
            sp.putString("USERID", jsonObject.optString("userId"));
            sp.putString("ORGID", jsonObject.optString("orgId"));
            sp.putString("ORGCODE", jsonObject.optString("orgCode"));
            sp.putString("CLIENTKEY", jsonObject.optString("clientKey"));
            sp.putString("domain", jsonObject.optString("domain"));
            sp.putInt("isMobileValidated", isMobileValidated);
            // The show flag is the inverse of a validated value of 1. For example, 1 gives false
            // and 0 or 2 gives true.
            sp.putBoolean("isMobileValidatedShow", isMobileValidated == 1 ? false : true);
            // The four LASTTOKEN flags are set true here and false in clearUserInfo. sendErrorMail
            // reports their current values.
            sp.putBoolean("ISINDEXLASTTOKEN", true);
            sp.putBoolean("ISCOURSELASTTOKEN", true);
            sp.putBoolean("ISMYINFOLASTTOKEN", true);
            sp.putBoolean("iszoomlasttoken", true);
            sp.putBoolean("ISLOGIN", true);
            // Stores the sign-in moment in epoch milliseconds. sendErrorMail later formats this
            // value as a date.
            sp.putLong("TOKENPASSTIME", System.currentTimeMillis());
            // Analytics sign-in is skipped while the isTest preference is true. It reports the
            // USERID just written above.
            if(!sp.getBoolean("isTest", false)) {
                MobclickAgent.onProfileSignIn(sp.getString("USERID"));
            }
        } catch (JSONException e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }

    }
    /**
     * 登录成功后保存获取的信息
     *
     * @param jsonObject :传递的数据
     */
    public static void nativeSaveUserInfo (JSONObject jsonObject) {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // Unlike saveUserInfo, optInt yields 0 when the field is missing. A payload without it is
        // still saved, with isMobileValidated 0 and isMobileValidatedShow true.
        int isMobileValidated = jsonObject.optInt("isMobileValidated");
        sp.putString("USERNAME", jsonObject.optString("username"));
        sp.putString("PASSWORD", "");
        sp.putString("TOKEN", jsonObject.optString("token"));
        sp.putString("USERID", jsonObject.optString("userId"));
        sp.putString("ORGID", jsonObject.optString("orgId"));
        sp.putString("ORGCODE", jsonObject.optString("orgCode"));
        sp.putString("CLIENTKEY", jsonObject.optString("clientKey"));
        sp.putString("domain", jsonObject.optString("domain"));
        sp.putInt("isMobileValidated", isMobileValidated);
        sp.putBoolean("isMobileValidatedShow", isMobileValidated == 1 ? false : true);
        sp.putBoolean("ISINDEXLASTTOKEN", true);
        sp.putBoolean("ISCOURSELASTTOKEN", true);
        sp.putBoolean("ISMYINFOLASTTOKEN", true);
        sp.putBoolean("iszoomlasttoken", true);
        sp.putBoolean("ISLOGIN", true);
        sp.putLong("TOKENPASSTIME", System.currentTimeMillis());
        // Uses the same isTest preference gate as saveUserInfo before reporting the sign-in to
        // analytics.
        if(!sp.getBoolean("isTest", false)) {
            MobclickAgent.onProfileSignIn(sp.getString("USERID"));
        }

    }

    /**
     * 退出登录后清除数据
     */
    public static void clearUserInfo() {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        //退出登录取消所有的下载
        DownloadManager.getInstance(BaseApplication.getAppContext(), sp.getString("USERID", ""), 4).destroy();
        // ORGID and ORGCODE are not reset here, so they survive logout. getToolBar, updateVersion
        // and regMeeting still read them afterwards.
        sp.putString("USERNAME", "");
        sp.putString("PASSWORD", "");
        sp.putString("USERID", "");
        sp.putString("TOKEN", "");
        sp.putString("domain", "");
        sp.putString("CLIENTKEY", "");
        sp.putBoolean("ISINDEXLASTTOKEN", false);
        sp.putBoolean("ISCOURSELASTTOKEN", false);
        sp.putBoolean("ISMYINFOLASTTOKEN", false);
        sp.putBoolean("iszoomlasttoken", false);
        sp.putBoolean("ISLOGIN", false);
        sp.putInt("isMobileValidated", 0);
        sp.putBoolean("isMobileValidatedShow", false);
        // Resets the sign-in time to 0, which sendErrorMail formats as the epoch start.
        sp.putLong("TOKENPASSTIME", 0);
        if(!sp.getBoolean("isTest", false)) {
            MobclickAgent.onProfileSignOff();
        }
        // All tracked activities are finished before the two web views below are created on the
        // application context.
        AppManager.getAppManager().finishAllActivity();
        // Loads the same appwritelocalstorage hash route on two different base URLs. Each load
        // uses a new MyWebView, and both run after the preferences above have been reset.
        new MyWebView(BaseApplication.getAppContext()).loadUrl(Urls.Base_Agent_Url + "#/appwritelocalstorage");
        new MyWebView(BaseApplication.getAppContext()).loadUrl(ConstantsData.DEFAULT_BASE_WEB_HTTP + "#/appwritelocalstorage");
    }

    /** 判断当前应用程序处于前台还是后台 **/
    public static boolean isAppBackground(Context context) {
        boolean isBackground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested. An empty list leaves the result false, meaning the app
        // is treated as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // Background is reported only when the top activity belongs to a different package
            // than this context's.
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                isBackground = true;
            }
        }
        return isBackground;
    }

    public static void setAppStatusForegroundOrBackground(Context context){
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // Caches the answer under isAppBackground so other code can read it from preferences
        // without querying the activity manager.
        if (UtilCommon.isAppBackground(context)) {
            sp.putBoolean("isAppBackground", true);
        } else {
            sp.putBoolean("isAppBackground", false);
        }
    }

    /**
     * 用户注册会议界面
     */
    public static void regMeeting(Context mContext) {
        // Passes the stored ORGID, USERID, TOKEN and ISLOGIN values as they are at call time. It
        // must run after saveUserInfo or clearUserInfo for the meeting data to match the session.
        ConstantsZoomData.getIns().initData(mContext,
                Utils_SharedPreferences.getInstance().getString("ORGID"),
                Utils_SharedPreferences.getInstance().getString("USERID"),
                Utils_SharedPreferences.getInstance().getString("TOKEN"),
                Utils_SharedPreferences.getInstance().getBoolean("ISLOGIN"));
    }

    /**
     * 开启VideoPlay
     */
    public static void startVideoPlayer(final Activity context, String videoUrl, String videoId, String videoName, long lastPostition, String pid, String cid,int sourceType, int commentCount, int isCollected, boolean isHorizontal, boolean canDownload, boolean isSupport,int studytime,boolean isShop) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        Bundle bundle = new Bundle();
        // The player reads these exact keys. Spellings such as cousename, and the mappings of
        // isHorizontal to isLocal and studytime to standardStudyHours, must stay in step with the
        // receiving activity.
        bundle.putString("url", videoUrl);
        bundle.putString("id", videoId);
        bundle.putLong("current", lastPostition);
        bundle.putString("cousename", videoName);
        bundle.putString("pid", pid);
        bundle.putString("cid", cid);
        bundle.putInt("sourceType", sourceType);
        bundle.putInt("commentCount", commentCount);
        bundle.putInt("isFav", isCollected);
        bundle.putInt("standardStudyHours",studytime);
        bundle.putBoolean("isLocal", isHorizontal);
        bundle.putBoolean("candownload", canDownload);
        bundle.putBoolean("isSupport", isSupport);
        bundle.putBoolean("isshop", isShop);
        // pid and cid are also persisted, so they remain available outside the intent extras.
        Utils_SharedPreferences.getInstance().putString("pid", pid);
        Utils_SharedPreferences.getInstance().putString("cid", cid);
        intent.putExtras(bundle);
        // The player is started, with request code 2, only when AppManager reports it is not
        // already started. A second call while it is open does nothing.
        if (!AppManager.getAppManager().isStartActivity(VideoPlayActivity.class)) {
            context.startActivityForResult(intent, 2);
        }
    }

    /**
     * 版本更新
     */
    public static void updateVersion(final Context context) {
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        String url = Urls.updateVersion;
        try {
            // orgCode from the bundled custom_config.json wins, and the stored ORGCODE is used
            // only when the config value is empty.
            JSONObject jsonObject_config = new JSONObject(Utils.getFileFromAssets(context, "custom_config.json"));
            String orgCode = jsonObject_config.optString("orgCode", "");
            String orgCodeTemp = orgCode;
            if ("".equals(orgCodeTemp)) {
                orgCodeTemp = sp.getString("ORGCODE");
            }
            // For example, with an empty config orgCode, a stored ORGCODE of abc and version 12,
            // this step and the next two append orgcode=abc&version=12&isNew=1. With both org
            // codes empty they append version=12&isNew=1.
            url += (TextUtils.isEmpty(orgCodeTemp) ? "" : "orgcode=" + orgCodeTemp);
            url += (TextUtils.isEmpty(orgCodeTemp) ? "version=" + Utils.getAppBaseVersionCode() : "&version=" + Utils.getAppBaseVersionCode());
            // isNew depends only on the config orgCode, not on the stored fallback. A non-empty
            // config value gives isNew=0.
            url += (TextUtils.isEmpty(orgCode) ? "&isNew=1" : "&isNew=0");
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        HttpUtil.get(url,
                new JsonHttpHandler() {

                    @Override
                    public void onSuccessJSONObject(int statusCode, JSONObject response) {
                        super.onSuccessJSONObject(statusCode, response);
                        Log.w(response);
                        // A missing appVersionNum defaults to 0, which never exceeds the installed
                        // version code, so no dialog appears.
                        if (Integer.valueOf(response.optString("appVersionNum", "0")) > Utils.getAppBaseVersionCode()) {
                            Intent intent = new Intent(context, UpdateDialogActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the context passed in
                            // need not be an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", response.optString("appUrl", ""));
                            intent.putExtra("des", response.optString("appDescription", ""));
                            // This path always launches the dialog with isForcedUpgrade set to
                            // false.
                            intent.putExtra("isForcedUpgrade", false);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 手机是否联网
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network means there is no connection, so the method returns false without
        // checking availability.
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isAvailable();
        }
    }

    /**
     * 是否是wifi模式
     */
    public static boolean isWifiType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean is = false;
        // Reports true only for a Wi-Fi network in the CONNECTED state. A null NetworkInfo, or any
        // other state such as CONNECTING, gives false.
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                is = true;
            } else {
                is = false;
            }
        }
        return is;
    }

    /**
     * 是否是3G或者2G模式
     */
    public static boolean isMobileType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean is = false;
        NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                is = true;
            } else {
                is = false;
            }
        }
        // When the mobile network is connected but Wi-Fi is also connected, the answer is false.
        // The method is true only for a mobile-only connection.
        if (is) {
            if (isWifiType(context)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否全部由数字组成
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        boolean is = false;
        // null and the empty string return false, because the loop never runs for them.
        if (str != null && str.length() > 0) {
            int len = str.length();
            is = true;
            // Scans from the last character back to the first and stops at the first non-digit.
            for (; --len >= 0; ) {
                int chr = str.charAt(len);
                // Accepts only ASCII codes 48 to 57, the characters 0 to 9. For example, 123 gives
                // true, while -1 and 1.5 give false. Length is not limited, so a true result does
                // not mean the value fits in an int.
                if (chr < 48 || chr > 57) {
                    is = false;
                    break;
                }
            }
        }
        return is;
    }

    /** Various places to find the SD card, in order of preference */
    private static final String[] ALTERNATE_SDCARD_MOUNTS = {
            "/emmc", "/sdcard/ext_sd", "/sdcard-ext", "/sdcard/sd",
            "/sdcard/sdcard"};
    /**
     * Reused by buildCacheDirPath on every call and emptied at its start, so the returned File
     * must not depend on the builder afterwards.
     */
    private static StringBuilder sStoragePath = new StringBuilder();
    /**
     * Together with the package name and the suffix below, this forms
     * /Android/data/<package>/files/<path> under a mount point.
     */
    private static final String EXT_STORAGE_ROOT_PREFIX = "/Android/data/";
    private static final String EXT_STORAGE_ROOT_SUFFIX = "/files/";
    /**
     * Returns the best writable top-level directory on the external storage; if
     * external storage is unavailable this falls back to internal cache storage
     * directory.
     *
     * <p/>
     *
     * The returned directory is not guaranteed to exist, nor is it guaranteed
     * to be empty.
     *
     * @param path
     *            the relative path for this directory. (ex: music/album/)
     * @return the suggested directory
     */
    public static File getSDCacheDir(Context context, String path) {
        File result = null;
        String storageState = Environment.getExternalStorageState(); // MEDIA_MOUNTED
        // External storage is queried only when it is mounted. Otherwise result stays null and the
        // alternate mounts are tried.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            // Context.getExternalFilesDir(String type) is looked up by
            // reflection; if that fails the path is constructed manually
            try {
                // getExternalFilesDir is found by reflection. Each reflective failure is logged
                // and replaced by a manually built path under the external storage directory.
                Method getExternalFilesDirMethod = Context.class.getMethod(
                        "getExternalFilesDir", String.class);
                // getExternalFilesDir can return null, which also sends control to the alternate
                // mount scan below.
                result = (File) getExternalFilesDirMethod
                        .invoke(context, path);
            } catch (NoSuchMethodException e) {
                Log.e(e.getMessage(), true);
                result = buildCacheDirPath(context,
                        Environment.getExternalStorageDirectory(), path);
            } catch (IllegalArgumentException e) {
                Log.e(e.getMessage(), true);
                result = buildCacheDirPath(context,
                        Environment.getExternalStorageDirectory(), path);
            } catch (IllegalAccessException e) {
                Log.e(e.getMessage(), true);
                result = buildCacheDirPath(context,
                        Environment.getExternalStorageDirectory(), path);
            } catch (InvocationTargetException e) {
                Log.e(e.getMessage(), true);
                result = buildCacheDirPath(context,
                        Environment.getExternalStorageDirectory(), path);
            }

        }
        if (result == null) {
            // Fall back to the first alternate mount point that is a
            // readable and writable directory
            for (int i = 0; i < ALTERNATE_SDCARD_MOUNTS.length; i++) {
                File file = new File(ALTERNATE_SDCARD_MOUNTS[i]);
                // Takes the first listed mount that exists, is a directory, and is both readable
                // and writable, in array order.
                if (file.exists() && file.isDirectory() && file.canRead()
                        && file.canWrite()) {
                    result = buildCacheDirPath(context, file, path);
                    break;
                }
            }
        }
        if (result != null && !result.exists()) {
            // A directory that cannot be created is discarded, so the internal cache fallback
            // below takes over.
            if (!result.mkdirs()) {
                result = null;
            }
        }
        // if no SD card found, return private cache directory
        if (result == null) {
            // Falls back to the app cache directory joined with path. The mkdirs result is ignored
            // here. For example, a path of images/ gives <cacheDir>/images/.
            result = new File(context.getCacheDir() + File.separator + path);
            result.mkdirs();
        }
        return result;
    }

    private static File buildCacheDirPath(Context context, File mountPoint,
                                          String path) {
        // Clears text left over from the previous call before appending the new path.
        sStoragePath.setLength(0); // reset
        sStoragePath.append(EXT_STORAGE_ROOT_PREFIX);
        sStoragePath.append(context.getPackageName());
        sStoragePath.append(EXT_STORAGE_ROOT_SUFFIX);
        sStoragePath.append(path);
        // For example, a mount of /emmc, package com.zenletix and path music/ give
        // /emmc/Android/data/com.zenletix/files/music/.
        return new File(mountPoint, sStoragePath.toString());
    }

    /**
     * 文件下载.
     *
     * @param input
     *            远程文件地址
     * @param output
     *            输出文件地址
     * @param tmp
     *            临时文件目录
     */
    public static void download(String input, File output, File tmp) {
        InputStream is = null;
        OutputStream os = null;
        File tmpFile = null;
        try {
            // The data is streamed into a temp file inside tmp and only then renamed to output, so
            // a failed transfer does not write partial data under the output name.
            tmpFile = File.createTempFile("download", ".tmp", tmp);
            is = new URL(input).openStream();
            os = new BufferedOutputStream(new FileOutputStream(tmpFile));
            copyStream(is, os);
            // renameTo's return value is not checked.
            tmpFile.renameTo(output);
            // Setting tmpFile to null tells the finally block the transfer finished, so the temp
            // file is not deleted.
            tmpFile = null;
        } catch (IOException e) {
            // Any IOException, from creating the temp file, opening the URL or copying, is
            // rethrown unchecked. The finally block still runs first.
            throw new RuntimeException(e);
        } finally {
            // tmpFile is still set only when a failure happened before the rename, and in that
            // case the leftover temp file is removed.
            if (tmpFile != null) {
                try {
                    tmpFile.delete();
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                }
            }
        }
    }

    /**
     * Chunk size, in bytes, used by the two-argument copyStream.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * 数据流拷贝.
     *
     * @param input
     *            输入流
     * @param output
     *            输出流
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        // A new 8192-byte buffer is allocated on each call and passed to the four-argument
        // overload.
        byte[] buffer = new byte[BUFFER_SIZE];
        copyStream(input, output, buffer, BUFFER_SIZE);
    }

    /**
     * 数据流拷贝.
     *
     * @param input
     *            输入流
     * @param output
     *            输出流
     * @param buffers
     *            设置数据流中间态
     * @param size
     *            指定每次拷贝的数据块大小
     */
    public static void copyStream(InputStream input, OutputStream output, byte[] buffers, int size) throws IOException {
        // Copies until read returns -1. Neither stream is flushed or closed here, so the caller
        // owns both. For example, a 20000-byte input with size 8192 is written as 8192, 8192 and
        // 3616 bytes.
        try {
            while (true) {
                // size must not exceed buffers.length, or read throws IndexOutOfBoundsException.
                int count = input.read(buffers, 0, size);
                if (count == -1) {
                    break;
                }
                output.write(buffers, 0, count);
            }
        } catch (IOException ex) {
            throw ex;
        }
    }

    /**
     * 隐藏系统键盘
     *
     * @param v
     */
    public static void hideSystemKeyBoard(Context mcontext, View v) {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the keyboard attached to that window is hidden. Flag 0
        // applies no extra conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 显示系统键盘
     *
     * @param v
     */
    public static void showSystemKeyBoard(Context mcontext, View v) {
        InputMethodManager imm = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the keyboard for this view, with no extra flags.
        imm.showSoftInput(v, 0);
    }

    /**
     * 文件转Base64
     *
     * @param pathStr 文件路径
     * @return
     */
    public static String encodeBase64File(String pathStr) {
        File file = new File(pathStr);
        byte[] data = null;
        try {
            FileInputStream inputFile = new FileInputStream(file);
            // Allocates a buffer of the file's length, cast to int, and fills it with a single
            // read call. Any exception is only logged.
            data = new byte[(int) file.length()];
            inputFile.read(data);
            inputFile.close();
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
        // 编码
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * base64字符串转换成文件
     *
     * @param base64Code 　　Base64字符串
     * @param targetPath 　　该字符串生成的文件地址
     */
    @SuppressWarnings("resource")
    public static void decoderBase64File(String base64Code, String targetPath) {
        // Decoding runs before the try block. Malformed Base64 therefore surfaces as
        // IllegalArgumentException to the caller, while file-writing errors are only logged.
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        try {
            // Creates targetPath or overwrites an existing file with the decoded bytes.
            FileOutputStream out = new FileOutputStream(targetPath);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
    }

    public static String getByte(long b) {
        String mBytes = "";
        // The thresholds use strict greater-than. For example, 1024 gives 1024B, 1536 gives
        // 1.50KB, and 1048576 gives 1024.00KB rather than 1.00MB. String.format uses the default
        // locale, so the decimal separator can differ by device.
        if (b > 1024 * 1024 * 1024) {
            double mGbytes = (double) b / (double) (1024 * 1024 * 1024);
            String p = String.format("%.2f", mGbytes);
            mBytes = p + "GB";
        } else if (b > 1024 * 1024) {
            double mMbytes = (double) b / (double) (1024 * 1024);
            String p = String.format("%.2f", mMbytes);
            mBytes = p + "MB";
        } else if (b > 1024) {
            double mKbytes = (double) b / (double) 1024;
            String p = String.format("%.2f", mKbytes);
            mBytes = p + "KB";
        } else {
            mBytes = b + "B";
        }
        return mBytes;
    }
    /**
     * bitmap转base64
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding and returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 100 is used, so any alpha channel is lost in the encoded result.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Reading the bytes after close works because closing a ByteArrayOutputStream has
                // no effect on its contents.
                byte[] bitmapByte = baos.toByteArray();
                result = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            }
        } catch (IOException e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * base64转bitmap
     * @param base64String
     * @return
     */
    public static Bitmap base64ToBitmap(String base64String) {
        // 将base64Str转为byte数组
        byte[] bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image, so callers must
        // handle a null bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        return bitmap;
    }

    /** 图片加载配置 */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * 请求工具栏
     */
    public static void getToolBar() {
        // Does nothing without a stored ORGID.
        if (!Utils_SharedPreferences.getInstance().getString("ORGID", "").equals("")) {
            HttpUtil.get(ConstantsData.DEFAULT_BASE_API + "orgs/" + Utils_SharedPreferences.getInstance().getString("ORGID", "") + "/toolBar",
                    new JsonHttpHandler() {
                        @Override
                        public void onSuccessJSONArray(int statusCode, JSONArray response) {
                            super.onSuccessJSONArray(statusCode, response);
                            // Only an array response is handled, and it is cached as its JSON text
                            // under bottom_toolbar for later reads.
                            Utils_SharedPreferences.getInstance().putString("bottom_toolbar", response.toString());
                        }
                    });
        }
    }

    /**
     * 登录重载
     */
    public static void signInWithPwd() {
        // Resets the data store and owner, then seeds PrefConfig from the session preferences. It
        // should run after the session is saved, because domain and TOKEN are read at call time.
        DataStore.reset();
        Owner.clear();
        // Stores -1 under last_owern_id, the key name as written.
        PrefConfig.setLong("last_owern_id", -1);
        PrefConfig.setString("user_domain", Utils_SharedPreferences.getInstance().getString("domain"));
        PrefConfig.setString("remember_token", Utils_SharedPreferences.getInstance().getString("TOKEN"));
    }

    /**
     * 跳转到主页面
     * @param context Activity
     * @param isLaunchMeetingFromExternal 是否从外部启动会议
     * @param meetingid 会议ID
     * @param meetingType 会议类型
     */
    public static void gotoMainPage(Activity context, boolean isLaunchMeetingFromExternal, String meetingid, String meetingType) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("isLaunchMeetingFromExternal", isLaunchMeetingFromExternal);
        // Meeting id and type extras are added only when the launch comes from outside, so
        // MainActivity must read them only in that case.
        if (isLaunchMeetingFromExternal) {
            intent.putExtra("meetingid", meetingid);
            intent.putExtra("type", meetingType);
        }
        // A null bundle selects the plain startActivity path in gotoActivity.
        gotoActivity(context, intent,null);
    }

    /**
     * TargetApi marks the startActivity(Intent, Bundle) overload as needing API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void gotoActivity(final Activity instance, Intent intent, Bundle bundle){
        if (bundle==null) {
            instance.startActivity(intent);
        } else {
            instance.startActivity(intent, bundle);
        }
        // The transition override is applied right after starting the activity, using the right-in
        // and left-out animations.
        instance.overridePendingTransition(R.anim.right_come_in, R.anim.left_go_out);
    }

    public static String getParamByKey(String url, String key) {
        String ret = "";
        // Returns the empty string when the url or key is null, or when there is no question mark.
        if (url != null && key != null && url.contains("?")) {
            // Only the text between the first and second question marks is examined.
            String[] s1 = url.split("\\?");
            if (s1.length > 1) {
                String s2 = s1[1];
                if (s2.contains(key)) {
                    if (s2.contains("&")) {
                        // With several pairs, the names must match exactly. For example, a?x=1&y=2
                        // with key y gives 2, and a missing key gives the empty string.
                        String[] s3 = s2.split("&");
                        for (int i = 0; i < s3.length; i++) {
                            // Splitting on every equals sign keeps only the text up to the second
                            // one, so t=a=b yields a.
                            String[] s4 = s3[i].split("=");
                            if (s4.length > 1) {
                                if (s4[0].equals(key)) {
                                    ret = s4[1];
                                    break;
                                }
                            }
                        }
                    } else {
                        if (s2.contains("=")) {
                            // With a single pair, the value is returned whenever the key text
                            // appears anywhere in the query, and the name is not compared. For
                            // example, a?id=5 with key d gives 5.
                            String[] s5 = s2.split("=");
                            if (s5.length > 1) {
                                ret = s5[1];
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Shared by linkSocket, sqSocket and closeSocket. Only one connection is tracked at a time,
     * and a new linkSocket call replaces these references.
     */
    static Socket socket = null;
    static BufferedReader in = null;
    static PrintWriter out = null;

    /**
     * Connects on a new thread to the given ip on port 14700, sends link_ok, then reads lines
     * until the stream ends or the socket closes. Each server_ok line raises a confirmation dialog
     * naming the requester.
     */
    public static void linkSocket(final Activity activity, final String ip, final String name) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket(ip, 14700);
                    //向服务器端接受数据的时候用这个
                    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    //往服务器发送数据的时候用这个。
                    out = new PrintWriter(socket.getOutputStream(), true);
                    // The PrintWriter was built with autoflush, so println sends the handshake
                    // immediately.
                    out.println("link_ok");
                    while (true) {
                        // Exits when readLine returns null at end of stream, or when another call
                        // has closed the socket.
                        if (socket != null && !socket.isClosed()) {
                            String s = in.readLine();
                            if (s == null) {
                                break;
                            }
                            if ("server_ok".equals(s)) {
                                Alert.getInstance().showTwo("确认授权(" + name + ")使用吗?", "授权请求", "拒绝", "授权", new AlertBackLinstener() {
                                    @Override
                                    public void oneBtn() {
                                    }

                                    @Override
                                    public void rightBtn() {
                                        // The right button, labelled to grant, answers with
                                        // authorisation granted and closes the connection.
                                        UtilCommon.sqSocket(true);
                                    }

                                    @Override
                                    public void rightBtn(String s) {
                                    }

                                    @Override
                                    public void leftBtn(String s) {
                                    }

                                    @Override
                                    public void leftBtn() {
                                        // The left button, labelled to refuse, answers with a
                                        // refusal and closes the connection.
                                        UtilCommon.sqSocket(false);
                                    }

                                    @Override
                                    public void middleBtn() {
                                    }
                                });
                            }
                        } else {
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException, including a failure to connect, shows the same
                    // connection-failed alert, which tells the user to be on the same local
                    // network.
                    Alert.getInstance().showOne("链接失败,请确保在同一局域网内");
                }
            }
        });
        thread.start();
    }

    public static void sqSocket(boolean sq) {
        // Writes through the shared out field, so it may be called only after linkSocket has
        // connected. The reply is sent before closeSocket runs.
        out.println(sq ? "shouquan_ok" : "shouquan_no");
        closeSocket();
    }

    public static void closeSocket() {
        try {
            // Closes the writer, then the reader, then the socket. Exceptions are swallowed, so a
            // failure on an earlier close skips the later ones.
            out.close();
            in.close();
            socket.close();
        } catch (Exception e) {

        }
    }





    public static void loadImg(String path, final ImageView iv, boolean isUser) {
        // A null, empty or literal null path shows the bundled default picture. Both branches do
        // the same thing here.
        if(path== null || "".equals(path) || "null".equals(path)){
            if(isUser) {
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.bbs_default_picture);
            }else{
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.bbs_default_picture);
            }
        }else if (isUser) {
            if (UtilCommon.isInteger(path)) {
                path = "drawable://" + path;
            }else if(path.indexOf("http://") == -1 && path.indexOf("https://") == -1 && path.indexOf("file:")<0){
                path = "file:///" + path;
            }
            try {
                // The user branch uses the shared options, with memory and disk caching, and swaps
                // in the default picture only on failure or cancellation.
                ImageLoader.getInstance().displayImage(path, iv, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Log.e("加载图片失败:" + failReason.getType().toString());
                        // OutOfMemoryError while setting the placeholder is swallowed so a
                        // fallback image cannot crash the load callback.
                        try {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.bbs_default_picture);
                        } catch (OutOfMemoryError ex) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.bbs_default_picture);
                        } catch (OutOfMemoryError ex) {
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(e.toString());
            }
        } else {
            if (UtilCommon.isInteger(path)) {
                path = "drawable://" + path;
            }else if(path.indexOf("http://") == -1 && path.indexOf("https://") == -1 && path.indexOf("file:")<0){
                path = "file:///" + path;
            }
            try {
                // Default decoding options are passed through, together with ARGB_8888, which uses
                // four bytes per pixel.
                BitmapFactory.Options op = new BitmapFactory.Options();

                //创建DisplayImageOptions实例化对象
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .decodingOptions(op)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();

                //利用ImageLoader展示图片
                ImageLoader.getInstance().displayImage(path, iv, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Shows the placeholder as soon as loading starts, so the view never keeps
                        // a previous image while the new one loads.
                        try {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.bbs_default_picture);
                        } catch (OutOfMemoryError ex) {
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Sets the loaded bitmap explicitly after the listener's default handling.
                        iv.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Log.e("加载图片失败:" + failReason.getType().toString());
                        try {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.bbs_default_picture);
                        } catch (OutOfMemoryError ex) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            iv.setBackgroundDrawable(null);
                            iv.setImageResource(R.drawable.bbs_default_picture);
                        } catch (OutOfMemoryError ex) {
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }

    }

    /*文件字节大小转换*/
    public static String ByteConversion(long b) {
        // Integer division decides the unit, so 1024 gives 1.00KB here, while getByte gives 1024B.
        // 1536 gives 1.50KB. A negative value such as -2048 fails every check and prints
        // -2048Byte.
        String capacity = null;
        int gb = 1024 * 1024 * 1024; //定义GB的计算常量
        int mb = 1024 * 1024; //定义MB的计算常量
        int kb = 1024; //定义kb的计算常量
        // The 0.00 pattern always shows two decimals, and the value is converted to float before
        // formatting.
        DecimalFormat df = new DecimalFormat("0.00"); //格式化小数
        if (b / gb >= 1) { //如果当前Byte的值大于等于1GB
            capacity = df.format(Math.abs((float) b / gb)) + "GB"; //将当前Byte的值转换GB
        } else if (b / mb >= 1) {//如果当前Byte的值大于等于1MB
            capacity = df.format(Math.abs((float) b / mb)) + "MB";//将当前Byte的值转换MB
        } else if (b / kb >= 1) {//如果当前Byte的值大于等于1KB
            capacity = df.format(Math.abs((float) b / kb)) + "KB";//将当前Byte的值转换KB
        } else {
            capacity = b + "Byte"; //显示Byte值
        }
        return capacity;
    }

    /**
     * Set by the first sendErrorMail call, so only one report per process is sent. Later crashes
     * are still logged.
     */
    static boolean sended = false;

    public static String sendErrorMail(Throwable ex, Context mContext) {
        StackTraceElement[] stackTrace;
        // Prefers the cause's stack trace when one exists, so the trace comes from the wrapped
        // exception.
        if (ex.getCause() == null) {
            stackTrace = ex.getStackTrace();
        } else {
            stackTrace = ex.getCause().getStackTrace();
        }
        String t = "";
        for (int i = 0; i < stackTrace.length; i++) {
            // Each frame becomes at:Class.method(line) followed by a newline and a space. The
            // returned string is this trace alone.
            t += "at:" + stackTrace[i].getClassName() + "." + stackTrace[i].getMethodName() + "(" + stackTrace[i].getLineNumber() + ")" + "\n ";
        }
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        String account = sp.getString("USERNAME", "未获取");
        SIMCardInfo siminfo = new SIMCardInfo(mContext);
        String mobile_desc = android.os.Build.MODEL;// 手机型号
        // Build.VERSION.SDK is the string form of the API level.
        String mobile_sdk = android.os.Build.VERSION.SDK;
        String mobile_f = android.os.Build.BRAND;

        String mobile_sys = android.os.Build.VERSION.RELEASE; // 系统版本
        String version_number = Utils.getAppBaseVersion(); // 软件版本

        // The active network may be null, in which case the network line below is left empty.
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        String userid = sp.getString("USERID", "");
        String token = sp.getString("TOKEN", "");
        String domain = sp.getString("domain", "");
        String clientkey = sp.getString("CLIENTKEY", "");

        boolean ISINDEXLASTTOKEN = sp.getBoolean("ISINDEXLASTTOKEN", false);
        boolean ISCOURSELASTTOKEN = sp.getBoolean("ISCOURSELASTTOKEN", false);
        boolean ISMYINFOLASTTOKEN = sp.getBoolean("ISMYINFOLASTTOKEN", false);
        boolean KEY_IS_ZOOM_LAST_TOKEN = sp.getBoolean("iszoomlasttoken", false);
        boolean KEY_IS_LOGIN = sp.getBoolean("ISLOGIN", false);
        int isMobileValidated = sp.getInt("isMobileValidated", 0);
        boolean isMobileValidatedShow = sp.getBoolean("isMobileValidatedShow", false);
        long TOKENPASSTIME = sp.getLong("TOKENPASSTIME", 0);



        String pm = "程序崩溃了...(" + Utils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss") + ")"
                + "\n 手机型号:(" + mobile_f + ")" + mobile_desc
                + "\n SDK版本:" + mobile_sdk
                + "\n 系统版本:" + mobile_sys
                + "\n 软件版本:" + version_number
                + "\n CPU:" + Utils.getCpuName()
                + "\n 电话号码:" + siminfo.getNativePhoneNumber()
                + "\n 运营商:" + siminfo.getProvidersName()
                + "\n 联网方式:" + (info == null ? "" : info.getTypeName() + "(" + info.getExtraInfo() + ")");
        // 令牌与客户端密钥不写入日志
        String otherinfo = "其他信息:"
                + "\nuserid:" + userid
                + "\ntoken:" + (TextUtils.isEmpty(token) ? "" : "***")
                + "\ndomain:" + domain
                + "\nclientkey:" + (TextUtils.isEmpty(clientkey) ? "" : "***")
                + "\nISINDEXLASTTOKEN:" + ISINDEXLASTTOKEN
                + "\nISCOURSELASTTOKEN:" + ISCOURSELASTTOKEN
                + "\nISMYINFOLASTTOKEN:" + ISMYINFOLASTTOKEN
                + "\nKEY_IS_ZOOM_LAST_TOKEN:" + KEY_IS_ZOOM_LAST_TOKEN
                + "\nKEY_IS_LOGIN:" + KEY_IS_LOGIN
                + "\nisMobileValidated:" + isMobileValidated
                + "\nisMobileValidatedShow:" + isMobileValidatedShow
                + "\nTOKENPASSTIME:" + Utils.formatDate(new Date(TOKENPASSTIME), "yyyy-MM-dd HH:mm:ss")
                + "\n错误原因:" + "\n\n" + ex.toString();

        String log = "";
        ex.printStackTrace();
        String bug = pm + "\n " + otherinfo + t + "\n\n\n" + log;
        // Falls back to the no-user-info text when USERNAME is empty. Its default is used when the
        // key is absent.
        String accountout = "(" + mobile_f + ")" + mobile_desc + " " + (account.equals("") ? "无用户信息" : "用户:" + account);
        Log.e(accountout + "\n\n" + bug, true);
        if (!sended) {
            // The flag is raised before sending, so a second crash during the send does not
            // trigger another report.
            sended = true;
            boolean isTest = false;
            try {
                JSONObject jsonObject_config = new JSONObject(Utils.getFileFromAssets(mContext, "custom_config.json"));
                // This isTest comes from the bundled config file and is separate from the isTest
                // preference checked at sign-in.
                isTest = jsonObject_config.optBoolean("isTest", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isTest) {
                // Newlines become br tags because the report is delivered as HTML text.
                sendErrorMsg(accountout.replace("\n", "<br>") + "<br>" + bug.replace("\n", "<br>"), "android crash info");
            } else {
                HashMap<String, Object> paramsEntity = new HashMap<String, Object>();
                paramsEntity.put("bug", bug.replace("\n", "<br>"));
                paramsEntity.put("account", accountout.replace("\n", "<br>"));
                // In test mode, the report goes to a separate debug endpoint as form fields, with
                // an empty sendto.
                paramsEntity.put("sendto", "");
                HttpUtil.post("http://errors.example:9903/ErrorMail/errorMail.do?method=deBug", paramsEntity,
                        new JsonHttpHandler());
            }
        }
        return t;
    }


    /**
     * app 崩溃日志上传
     *
     * @param info
     * @param remark
     */
    public static void sendErrorMsg(String info, String remark) {
        HashMap<String, String> paramsEntity = new HashMap<String, String>();
        // The payload is sent as a JSON body containing info, remark and the app version, posted
        // to the applog path of the base API. The response is not inspected.
        paramsEntity.put("info", info);
        paramsEntity.put("remark", remark);
        paramsEntity.put("appVersion", Utils.getAppBaseVersion());
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "applog",  HttpUtil.getGson().toJson(paramsEntity), new JsonHttpHandler());
    }

    /**
     * Private so that no instances are created. Every member is used statically.
     */
    private UtilCommon(){

    }
}
