package com.zalterix.sdk.xuanke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;
import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalterix.sdk.xuanke.adapter.AddListVoiceAdapter;
import com.zalterix.sdk.xuanke.adapter.AddTextListAdapter;
import com.zalterix.sdk.xuanke.bean.CircleBitmapDisplayer;
import com.zalterix.sdk.xuanke.bean.LogMoudleType;
import com.zalterix.sdk.xuanke.bean.WorkPermitBean;
import com.zalterix.sdk.xuanke.bean.WorkResBean;
import com.zalterix.sdk.xuanke.data.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Utils {

    /**
     * Editing start in epoch milliseconds and its formatted open time, set on work creation and
     * read when a save is logged.
     */
    public static Long inCreateTimes = 0L;
    public static String inCreateTimesStr = "";
    /**
     * Tool open time in milliseconds and as formatted text, set by the 992999 open log and read by
     * its close log.
     */
    public static Long openXuanKeTimes = 0L;
    public static String openXuanKeData = "";

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" in the default zone. It is paired with the stored
     * entry times in referstr6 when durations are clamped.
     */
    public static String getOpenXuanKeData() {
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param isHead：是否圆形头像
     */
    public static void loadImg(String url, final ImageView imageView, boolean isHead) {
        // Null, empty and the literal text "null" all show the placeholder without calling the
        // loader.
        if (null == url || "".equals(url) || "null".equals(url)) {
            if (isHead) {
                imageView.setBackgroundDrawable(null);
                imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
            } else {
                imageView.setBackgroundDrawable(null);
                imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_logo);
            }
            return;
        }
        if (Utils.isInteger(url)) {
            url = "drawable://" + url;
        } else if (url.indexOf("http") == -1 && url.indexOf("file:") < 0) {
            //没http：本地
            url = "file:///" + url;
        }

        try {
            if (isHead) {
                // Head images use the shared circular options declared at the end of the class.
                // Static fields are initialised when the class loads, so options is ready before
                // any call.
                ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        // OutOfMemoryError while setting the fallback is swallowed, so a failed
                        // fallback leaves the view as it was instead of crashing.
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
                        } catch (OutOfMemoryError e) {
                        }
                    }
                });
            } else {
                BitmapFactory.Options options_normal = new BitmapFactory.Options();

                DisplayImageOptions options_xuanke = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .decodingOptions(options_normal)
                        // 设置图片的解码类型,默认:Bitmap.Config.ARGB_8888
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();

                ImageLoader.getInstance().displayImage(url, imageView, options_xuanke, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_logo);

                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        imageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_logo);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_logo);
                        } catch (OutOfMemoryError e) {
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same rules as loadImg, except non-head images use the icon drawable as placeholder. An
     * exception while starting a head load also falls back to the login_off drawable.
     */
    public static void loadImg2(String url, final ImageView imageView, boolean isHead) {
        if (null == url || "".equals(url) || "null".equals(url)) {
            if (isHead) {
                imageView.setBackgroundDrawable(null);
                imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
            } else {
                imageView.setBackgroundDrawable(null);
                imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_icon);
            }
            return;
        }
        if (Utils.isInteger(url)) {
            url = "drawable://" + url;
        } else if (url.indexOf("http") == -1 && url.indexOf("file:") < 0) {
            //没http：本地
            url = "file:///" + url;
        }

        if (isHead) {
            try {
                ImageLoader.getInstance().displayImage(url, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                });
            } catch (Exception e) {
                // Exceptions thrown while starting the head load end here, and the view shows the
                // offline head placeholder.
                try {
                    imageView.setBackgroundDrawable(null);
                    imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_login_off);
                } catch (Exception e2) {

                }
            }


        } else {
            try {
                BitmapFactory.Options options_normal = new BitmapFactory.Options();

                DisplayImageOptions options_xuanke = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)
                        .decodingOptions(options_normal)
                        // 设置图片的解码类型,默认:Bitmap.Config.ARGB_8888
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();

                ImageLoader.getInstance().displayImage(url, imageView, options_xuanke, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_icon);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        imageView.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_icon);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        try {
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageResource(com.zalterix.sdk.xuanke.R.drawable.yxtsdk_xk_icon);
                        } catch (OutOfMemoryError e) {
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 判断是否是整数
     */
    public static boolean isInteger(String str) {
        // Null and empty are not integers. Only ASCII digits pass, so signs, spaces and decimal
        // points return false: "-1" and "1.0" both give false.
        if (str == null || str.length() <= 0)
            return false;
        for (int i = str.length(); --i >= 0; ) {
            char c = str.charAt(i);
            if (c < '0' || c > '9')
                return false;
        }
        return true;
    }

    /**
     * 把url中的参数放到map中！
     */
    public static Map<String, String> URLParseParam3(String url) {

        Map<String, String> result = new HashMap<String, String>();

        // Keeps only the text after the last ':' and decodes it afterwards. Any colon inside the
        // JSON must therefore arrive percent-encoded, or the cut lands inside the JSON. A null url
        // throws here, outside the try.
        url = url.substring(url.lastIndexOf(":") + 1, url.length()); //源串
        try {
            String fileSrcStr = URLDecoder.decode(url, "UTF-8");

            JSONObject json = new JSONObject(fileSrcStr);
            // getString throws on a missing key. Keys put before the failing one stay in the map
            // and the rest are absent, so callers can receive a partial map rather than an empty
            // one.
            result.put("param", json.getString("param"));
            result.put("CBPluginName", json.getString("CBPluginName"));
            result.put("CBTagName", json.getString("CBTagName"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示系统键盘
     */
    public static void showSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 显示系统键盘
     */
    public static void showSystemKeyBoard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard if it is already shown, so this overload does not
        // guarantee that it ends up visible.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Divides by screen density and rounds. Example: at density 3.0, 90 px gives 30 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }

    /**
     * Uses scaledDensity, which includes the user's font size setting, so the result differs from
     * px2dip when the font scale is not 1.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(pxValue / fontScale);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to nearest. Example: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static SharedPreferences mSharedPreferences;

    /**
     * Returns whatever setSharedPreferences stored, which is null until it has been called.
     */
    public static SharedPreferences getSharedPreferences(String prefName, int mode) {
        return mSharedPreferences;
    }
    public static void setSharedPreferences(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public static String getUUId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, androidId, tmSerial;
        // Concatenating with "" turns a null result into the text "null", so hashCode never sees
        // null. getDeviceId and getSimSerialNumber need the phone-state permission.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // The ANDROID_ID hash fills the high 64 bits. The device hash is shifted into the top 32
        // bits of the low half and OR-ed with the SIM serial hash. A negative serial hash
        // sign-extends and sets all upper bits of that half.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String deviceId = deviceUuid.toString();
        // The result is "503" followed by the 36-character UUID, 39 characters in total.
        return "503" + deviceId;
    }

    /**
     * 获取当前程序的版本号
     */
    public static int getAppVersionName(Context context) {
        // Returns the manifest versionCode, or 0 when the package lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断手机号码是否合理
     *
     * @param phoneNumbers
     */
    public static int isPhoneNumValid(String phoneNumbers) {
        // Returns 0 for null or empty input, 1 when the text does not match, and 2 for 11 digits
        // starting with 13, 14, 15, 17 or 18. Example: "13812345678" gives 2 and "16812345678"
        // gives 1.
        if (phoneNumbers != null && !phoneNumbers.equals("")) {
            Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
            Matcher m = p.matcher(phoneNumbers);
            if (m.matches()) {//phone正确
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * 判断url是否合理
     */
    public static boolean isUrlValid(String url) {
        if (url != null && (!url.equals(""))) {
            // matches() requires the whole string to be one address: http, https or ftp with
            // "://", or a leading www host, then a 2–4 letter suffix, an optional port and an
            // optional path.
            Pattern p = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
            Matcher m = p.matcher(url);
            if (m.matches()) {//url正确
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /*提取文本中唯一的url*/
    public static String getContentUrl(String text) {
        String url = "";

        Pattern p = Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)");
        Matcher m = p.matcher(text);
        int count = 0;
        // Every match is counted but only the first is kept. The result is non-empty only when the
        // text holds exactly one address, so text with two links returns "".
        while (m.find()) {
            count++;
            if (TextUtils.isEmpty(url)) {
                url = m.group();
            }

        }
        if (count == 1) {//只有一个是正确的url地址，则返回这个
            return url;
        } else {
            return "";
        }
    }

    /*
     * 对url链接进行验证
     */
    public static int testWsdlConnection(Context mContext, String urlStr) {
        showXuanKeToast(mContext, "" + urlStr);
        URL url = null;
        HttpURLConnection connection = null;
        // Returned unchanged when any exception occurs before a response code is read, so 404 also
        // stands for "no connection".
        int state = 404;
        try {
            url = new URL(urlStr);
            // The connection runs on the calling thread, so callers must stay off the main thread
            // or Android rejects the network call. showXuanKeToast swallows its own failures.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            connection.setUseCaches(false);//不使用缓存
            connection.setConnectTimeout(3000);//3s！
            state = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == state) {
                showXuanKeToast(mContext, "" + state);
                return state;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        showXuanKeToast(mContext, "" + state);
        return state;
    }

    public static String formatDate(Date date, String format) {
        return getSimpleDateFormat(format).format(date);
    }

    /**
     * A new instance on each call keeps SimpleDateFormat, which is not thread-safe, from being
     * shared. A null or blank pattern falls back to the default locale pattern.
     */
    public static SimpleDateFormat getSimpleDateFormat(String format) {
        if (null == format || "".equals(format.trim())) {
            return new SimpleDateFormat();
        } else {
            return new SimpleDateFormat(format);
        }
    }

    /*
     * 获取CPU型号
     */
    public static String getCpuName() {
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();//第一行
            // Splits the first line of /proc/cpuinfo at the first colon and its following
            // whitespace. Example: "Processor : X" yields "X". File errors return "未知".
            String[] array = text.split(":\\s+", 2);
            return array[1];

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "未知";
    }

    public static void scanFileAsync(Context mContext, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The broadcast asks the media scanner to index this single file so it shows in media
        // listings.
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        mContext.sendBroadcast(scanIntent);
    }


    public static String getUserAgent(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Each entry becomes key/value; in map iteration order. Example: {a=1, b=2} gives
        // "a/1;b/2;". An empty map gives "", while null gives null.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.append(header.getKey()).append("/").append(header.getValue()).append(";");
        }
        return builder.toString();
    }

    public static Date stringToDate(String dateString, String pattern) throws ParseException {

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.parse(dateString);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch milliseconds, and returns 0
     * when parsing fails.
     */
    public static long stringToLong(String strTime) {
        Date date = null;
        try {

            date = stringToDate(strTime, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return 0;

        } else {
            long l = dateToLong(date);
            return l;
        }
    }

    public static long dateToLong(Date d) {
        return d.getTime();
    }

    /**
     * 作品创建、保存日志上报
     *
     * @param pContext     上下文
     * @param pWorkPermit  创建作品（logWorkResult = null）、 保存作品（logWorkResult != null）
     * @param pWorkResult
     * @param isCreate     true:创建作品同时检测用户权限，false：保存作品
     * @param isCheckTimer 是否报时长  true:检测进入编辑和保存时长（创建作品同时检测用户权限“消除时长”），false：不报时长
     */
    public static void logInfoUtilXuanKe(Context pContext, WorkPermitBean pWorkPermit, WorkResBean pWorkResult, boolean isCreate, boolean isCheckTimer) {
        //参数检查
        if (pWorkPermit == null || pWorkPermit.getData() == null || pWorkPermit.getData().getResult() == null) {
            return;
        }
        // Stays null for creation; only the save path reads it, after the null checks below.
        WorkResBean.OneData.TwoData aResult = null;
        if (!isCreate) {//保存作品
            if (pWorkResult == null) {
                return;
            } else {
                if (pWorkResult.getData() == null) {
                    return;
                } else {
                    if (pWorkResult.getData().getResult() == null) {
                        return;
                    } else {
                        aResult = pWorkResult.getData().getResult();
                    }
                }
            }
        }

        String powerLogModel = "";//日志模块代码
        if (!isCheckTimer) {//不需要检查作品时长
            // Identical ctime and utime select the 9989xx "权限模块" codes; otherwise the 9979xx
            // editing codes are used. A work type outside the five listed leaves powerLogModel
            // empty, so getLogEntity falls to its default branch and only the common fields are
            // filled.
            if (pWorkPermit.getData().getResult().getCtime().equals(pWorkPermit.getData().getResult().getUtime())) {
                if (pWorkPermit.getData().getResult().getWorkType().equals("004")) {
                    powerLogModel = "998999";//0、权限模块记录：创建图文(是否有权限使用炫课)
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("005")) {
                    powerLogModel = "998998";//1、权限模块记录：图片配音创建图文(是否有权限使用炫课)
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("006")) {
                    powerLogModel = "998997";//2、权限模块记录：声音串联图文(是否有权限使用炫课)
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("007")) {
                    powerLogModel = "998996";//3、权限模块记录：微视频(是否有权限使用炫课)
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("010")) {
                    powerLogModel = "998993";//5、权限模块记录：纯视频(是否有权限使用炫课)
                }
                // The start time must be stored here, before any later save call, because
                // getLogEntity measures the save duration from inCreateTimes. inCreateTimesStr
                // copies openXuanKeData, which is only set when the 992999 open log has run.
                if (isCreate) {
                    inCreateTimes = System.currentTimeMillis();//作品进入编辑当前时间
                    inCreateTimesStr = openXuanKeData;
                    logInfoUpXuanKe(pContext, powerLogModel, "", pWorkPermit.getData().getResult().getId(), "", "", isCreate);
                } else {
                    // aResult is non-null here because every save path without a full result
                    // returned early above.
                    logInfoUpXuanKe(pContext, powerLogModel, aResult.getTitle(), aResult.getId(), aResult.getCtime(), aResult.getUtime(), isCreate);
                }
            } else {
                if (pWorkPermit.getData().getResult().getWorkType().equals("004")) {
                    powerLogModel = "997998";//0、图文编辑录音时长记录
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("005")) {
                    powerLogModel = "997997";//1、图片配音编辑录音时长记录
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("006")) {
                    powerLogModel = "997996";//2、声音串联编辑录音时长记录
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("007")) {
                    powerLogModel = "997995";//3、微视频编辑录音时长记录
                } else if (pWorkPermit.getData().getResult().getWorkType().equals("010")) {
                    powerLogModel = "997992";//5、纯视频编辑录音时长记录
                }
                if (isCreate) {
                    inCreateTimes = System.currentTimeMillis();//作品进入编辑当前时间
                    inCreateTimesStr = openXuanKeData;
                    logInfoUpXuanKe(pContext, powerLogModel, "", pWorkPermit.getData().getResult().getId(), "", "", isCreate);
                } else {
                    logInfoUpXuanKe(pContext, powerLogModel, aResult.getTitle(), aResult.getId(), aResult.getCtime(), aResult.getUtime(), isCreate);
                }
            }
        } else {//需要检查作品时长
            if (pWorkPermit.getData().getResult().getWorkType().equals("004")) {
                powerLogModel = "997998";//0、图文编辑录音时长记录
            } else if (pWorkPermit.getData().getResult().getWorkType().equals("005")) {
                powerLogModel = "997997";//1、图片配音编辑录音时长记录
            } else if (pWorkPermit.getData().getResult().getWorkType().equals("006")) {
                powerLogModel = "997996";//2、声音串联编辑录音时长记录
            } else if (pWorkPermit.getData().getResult().getWorkType().equals("007")) {
                powerLogModel = "997995";//3、微视频编辑录音时长记录
            } else if (pWorkPermit.getData().getResult().getWorkType().equals("010")) {
                powerLogModel = "997992";//5、纯视频编辑录音时长记录
            }
            if (isCreate) {
                inCreateTimes = System.currentTimeMillis();//作品进入编辑当前时间
                inCreateTimesStr = openXuanKeData;
                logInfoUpXuanKe(pContext, powerLogModel, "", pWorkPermit.getData().getResult().getId(), "", "", isCreate);
            } else {
                logInfoUpXuanKe(pContext, powerLogModel, aResult.getTitle(), aResult.getId(), aResult.getCtime(), aResult.getUtime(), isCreate);
            }
        }
    }

    public static void logInfoUpXuanKe(Context pContext, String powerLogModel, String title, String id, String ctime, String utime, boolean isCreate) {
        LogEntity logEntity = getLogEntity(powerLogModel, title, id, ctime, utime, isCreate);
        // Prefixes the title built by getLogEntity with "ACTION". The callbacks only delegate to
        // the handler's defaults.
        logEntity.setLogtitle("ACTION" + logEntity.getLogtitle());

        com.zalterix.sdk.log.LogUtils.getInstance().logInfoUp(pContext, LogTypeEnum.YXTLogTypeAction, logEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String object) {
                super.onSuccess(statusCode, info, responseString, object);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /*
     * 注册用户日志上报
     */
    public static void logInfoRegistXuanKe(Context pContext, String powerLogModel, String logContent) {
        LogEntity logEntity = getLogEntity(powerLogModel, "", "", "", "",  false);
        // The same value appears twice in the content and is also sent as the attribute.
        logEntity.setLogcontent("注册用户：" + logContent+"("+logContent+")");
        logEntity.setLogtitle("ACTION注册用户");
        logEntity.setAttribute(logContent);

        com.zalterix.sdk.log.LogUtils.getInstance().logInfoUp(pContext, LogTypeEnum.YXTLogTypeAction, logEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String object) {
                super.onSuccess(statusCode, info, responseString, object);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /*
     * 使用日志：打开，退出
     */
    public static void logInfoUseXuanKe(Context pContext, String pLogType, boolean isOpen) {
        LogEntity logEntity = getLogEntity(pLogType, "", "", "", "", isOpen);
        // Open and exit logs are titled "ACCESS" plus the title from getLogEntity. For 992999,
        // isOpen also starts or ends the open-duration timing.
        logEntity.setLogtitle("ACCESS" + logEntity.getLogtitle());

        com.zalterix.sdk.log.LogUtils.getInstance().logInfoUp(pContext, LogTypeEnum.YXTLogTypeAction, logEntity, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
                super.onFailure(statusCode, info, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpInfo info, String responseString, String object) {
                super.onSuccess(statusCode, info, responseString, object);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    public static void logInfoUp(Context context, String powerLogModel, String positionId, String contentId, String title, String attribute) {
        LogEntity logEntity = new LogEntity();

        logEntity.setTarget(powerLogModel);
        logEntity.setSubtarget(positionId);
        logEntity.setMethod(contentId);
        // Unlike the other log helpers, this one maps its parameters directly onto target,
        // subtarget and method, without going through getLogEntity.
        logEntity.setLogtitle("ACCESS" + title);
        logEntity.setDescription(attribute);
        logEntity.setReferstr1("YXTXuankeSDK-Android-v4.6.1");//日志版本号

        com.zalterix.sdk.log.LogUtils.getInstance().logInfoUp(context, LogTypeEnum.YXTLogTypeAction, logEntity);
    }

    /**
     * 页面日志上报
     *
     * @param logType      日志类型
     * @param logTitle     标题
     * @param logContent   内容
     * @param logAttribute 描述
     * @param logMethod    方法
     */
    public static void logInfoUpData(String logType, String logTitle, String logContent, String logAttribute, String logMethod, String pAttribute, String utime) {
        LogEntity entity = new LogEntity();
        entity.setPositionid(LogMoudleType.YXTMoudle + logType);
        entity.setTarget(LogMoudleType.YXTMoudle + logType);
        entity.setLogtitle(logTitle);
        entity.setLogcontent(logContent);
        entity.setDescription(logAttribute);
        // ACCESS logs always get method "000" whatever logMethod says. logTitle must not be null,
        // since startsWith runs on it.
        if (logTitle.startsWith("ACCESS")) {
            entity.setMethod("000");//access日志,method改成000
        } else {
            entity.setMethod(logMethod);
        }
        entity.setAttribute(pAttribute);
        entity.setReferstr1("YXTXuankeSDK-Android-v4.6.1");//日志版本号
        entity.setReferstr2(utime);
        // A null context is passed here, unlike the other upload helpers.
        com.zalterix.sdk.log.LogUtils.getInstance().logInfoUp(null, LogTypeEnum.YXTLogTypeAction, entity);
    }

    /**
     * @param logType 日志模块代码
     * @param title   作品标题
     * @param id      作品id
     * @param ctime   作品创建时间，与utime都不为空时计算编辑时长
     * @param utime   作品更新时间
     * @param isOpen  true:授权/打开，false:保存/退出
     * @return
     */
    public static LogEntity getLogEntity(String logType, String title, String id, String ctime, String utime, boolean isOpen) {
        LogEntity entity = new LogEntity();

        // Both position id and target get the module prefix plus the log code, so every case below
        // shares them.
        entity.setPositionid(LogMoudleType.YXTMoudle + logType);
        entity.setTarget(LogMoudleType.YXTMoudle + logType);

        entity.setOuid(AppContext.versionCode);
        entity.setReferstr1("YXTXuankeSDK-Android-v4.6.1");//日志版本号

        long timeInCreateTimes = 0;

        if (TextUtils.isEmpty(ctime) || TextUtils.isEmpty(utime)) {
            timeInCreateTimes = 0;
        } else {
            // Elapsed editing time in whole seconds since inCreateTimes, which logInfoUtilXuanKe
            // sets when a work is opened for creation. It is only computed when both ctime and
            // utime are non-empty, so create-time logs, which pass empty strings, always report 0.
            // Example: entering the editor 300 seconds before saving reports "300" in referstr2.
            timeInCreateTimes = (System.currentTimeMillis() - Utils.inCreateTimes) / 1000;
            // Anything above 100000 seconds is replaced by 28800, and the raw entry and exit
            // timestamps go to referstr6 instead. This also covers inCreateTimes still being 0,
            // because the difference from the epoch is far above the limit.
            if (timeInCreateTimes > 100000) {
                timeInCreateTimes = 28800;
                entity.setReferstr6(Utils.inCreateTimesStr + "," + getOpenXuanKeData());//作品进入编辑当前时间+","+退出编辑作品当前时间
            }
        }
        // Codes not listed fall to default and keep only the module, version and, when set,
        // duration fields.
        switch (logType) {
            case "992999"://打开、退出工具
                if (isOpen) {
                    entity.setLogcontent("打开炫课App设计器");
                    entity.setLogtitle("打开工具");
                    entity.setMethod(LogMoudleType.YXTXKMethodOpen);
                    entity.setReferstr2("");
                    // The open log records the moment and formatted time that the matching close
                    // log subtracts from. Close logs without a preceding open measure from 0 and
                    // hit the 100000-second clamp.
                    openXuanKeTimes = System.currentTimeMillis();
                    openXuanKeData = getOpenXuanKeData();
                } else {
                    entity.setLogcontent("退出炫课App设计器");
                    entity.setLogtitle("退出工具");
                    entity.setMethod(LogMoudleType.YXTXKMethodClose);
                    // Seconds the tool stayed open. Example: opened at 1,000,000 ms and closed at
                    // 61,000,000 ms reports "60000".
                    long timeOpenXuanKe = (System.currentTimeMillis() - openXuanKeTimes) / 1000;
                    // Same clamp as the editing duration: values above 100000 seconds are reported
                    // as 28800, with the open and close timestamps sent in referstr6.
                    if (timeOpenXuanKe > 100000) {
                        entity.setReferstr2("28800");
                        entity.setReferstr6(openXuanKeData + "," + getOpenXuanKeData());
                    } else {
                        entity.setReferstr2("" + timeOpenXuanKe);
                    }
                }
                entity.setDescription("Single");
                break;
            case "998992"://5、权限模块记录：互动炫课创建作品是否需要代扣(是否有权限互动炫课创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作互动炫课");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存互动炫课：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998993"://5、权限模块记录：纯视频创建作品是否需要代扣(是否有权限纯视频创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作纯视频作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存纯视频作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998994"://权限模块记录：文档创建作品
                if (isOpen) {
                    entity.setLogcontent("授权创作文档作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存文档作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998995"://权限模块记录：文章创建作品
                if (isOpen) {
                    entity.setLogcontent("授权创作文章作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存文章作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998999"://0、权限模块记录：图文创建作品是否需要代扣(是否有权限图文创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作图文作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存图文作品:" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998998"://1、权限模块记录：图片配音创建作品是否需要代扣(是否有权限图片配音创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作图片配音作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存图文作品:" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998996"://3、权限模块记录：微视频创建作品是否需要代扣(是否有权限微视频创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作微视频作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存微视频作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "998997"://2、权限模块记录：语音串联图文创建作品是否需要代扣(是否有权限语音串联创建作品)
                if (isOpen) {
                    entity.setLogcontent("授权创作语音连播作品");
                    entity.setLogtitle("授权创作");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存语音连播作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "997998"://0、图文编辑录音时长记录
                if (isOpen) {
                    entity.setLogcontent("授权编辑图文作品");
                    entity.setLogtitle("授权编辑");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存图文作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "997997"://1、图片配音编辑录音时长记录
                if (isOpen) {
                    entity.setLogcontent("授权编辑图片配音作品");
                    entity.setLogtitle("授权编辑");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存图片配音作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "997996"://2、声音串联编辑录音时长记录
                if (isOpen) {
                    entity.setLogcontent("授权编辑语音连播作品");
                    entity.setLogtitle("授权编辑");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存语音连播作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;

            case "997995"://3、微视频编辑录音时长记录
                if (isOpen) {
                    entity.setLogcontent("授权编辑微视频作品");
                    entity.setLogtitle("授权编辑");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存微视频作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "997992"://5、纯视频编辑录音时长记录
                if (isOpen) {
                    entity.setLogcontent("授权编辑纯视频作品");
                    entity.setLogtitle("授权编辑");
                    entity.setMethod(LogMoudleType.YXTXKMethodCreate);
                    entity.setReferstr2("");
                } else {
                    entity.setLogcontent("保存纯视频作品：" + title);
                    entity.setLogtitle("保存作品");
                    entity.setMethod(LogMoudleType.YXTXKMethodSave);
                    entity.setReferstr2("" + timeInCreateTimes);
                }
                entity.setDescription("Single");
                entity.setAttribute(id);
                break;
            case "999999":
                entity.setLogcontent("浏览广场最新作品列表");
                entity.setLogtitle("浏览作品列表");
                entity.setDescription("List");
                entity.setMethod(LogMoudleType.YXTXKMethodRead);
                entity.setAttribute("");
                entity.setReferstr2("");
                break;
            case "999998":
                entity.setLogcontent("浏览广场最热作品列表");
                entity.setLogtitle("浏览作品列表");
                entity.setDescription("List");
                entity.setMethod(LogMoudleType.YXTXKMethodRead);
                entity.setAttribute("");
                entity.setReferstr2("");
                break;
            case "999997":
                entity.setLogcontent("浏览广场版权作品列表");
                entity.setLogtitle("浏览作品列表");
                entity.setDescription("List");
                entity.setMethod(LogMoudleType.YXTXKMethodRead);
                entity.setAttribute("");
                entity.setReferstr2("");
                break;
            case "997999"://6、浏览我的作品列表
                entity.setLogcontent("浏览我的作品列表");
                entity.setLogtitle("浏览我的作品");
                entity.setDescription("List");
                entity.setMethod(LogMoudleType.YXTXKMethodRead);
                entity.setAttribute("");
                entity.setReferstr2("");
                break;
            // Registration logs take content, title and attribute from logInfoRegistXuanKe, which
            // sets them after this returns.
            case "993999"://注册用户
                entity.setDescription("Single");
                entity.setMethod(LogMoudleType.YXTXKMethodRegist);
                entity.setReferstr2("");
                break;
            default:
                break;
        }
        return entity;
    }

    /**
     * Any exception from creating or showing the toast is printed and ignored.
     */
    public static void showXuanKeToast(Context mContext, String text) {
        try {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地文件大小
     */
    public static long getFileSize(String filePath) {
        long size = 0;
        // Returns 0 when the path is empty, the file does not exist or opening it fails.
        if (TextUtils.isEmpty(filePath)) {
            return size;
        }
        File file = new File(filePath);

        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }


    public static String getLocalIpAddress() {//获取本机ip地址
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Returns the first IPv4 address that is neither loopback nor link-local, in
                    // the order the interfaces enumerate. Returns null when none qualifies or
                    // enumeration fails.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }

                }

            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

    private static final String SP_LOGIN = "login";
    private static SharedPreferences sp;
    /**
     * 判断是否需要展示弹层
     * @param c
     * @return
     */
    public boolean getLayerStatus(Context c){
        // These layer methods are instance methods, so they need a Utils object. Any non-empty
        // stored value counts as already shown.
        sp = c.getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE);
        String status = sp.getString("hasLayerGuide", "");
        return !TextUtils.isEmpty(status);
    }
    /**
     * 弹层提示显示过了，后面就不再显示了
     * @param c
     */
    public void setLayerStatus(Context c){
        sp = c.getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE);
        // The flag lives in the "login" preferences file, so clearing that file shows the layer
        // dialog again.
        sp.edit().putString("hasLayerGuide", "yes").commit();
    }
    /**
     * Only the positive button records the flag. Touching outside is disabled, so a dialog
     * dismissed another way will show again next time.
     */
    public void showLayerDialog(Context c) {
        new MaterialDialog.Builder(c)
                .title(c.getResources().getString(com.zalterix.sdk.xuanke.R.string.xk_create_show))
                .titleColor(c.getResources().getColor(com.zalterix.sdk.xuanke.R.color.bottom_bar_text_color))
                .content(c.getString(com.zalterix.sdk.xuanke.R.string.yxtsdk_xk_layer_show))
                .positiveText(c.getResources().getString(com.zalterix.sdk.xuanke.R.string.xk_create_show_sure))
                .positiveColor(c.getResources().getColor(com.zalterix.sdk.xuanke.R.color.bottom_bar_text_color))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //点确认后不再提示
                        setLayerStatus(c);
                    }
                }).canceledOnTouchOutside(false)
                .show();
    }

    public static int getVersionIntCode(Context mContext) {
        int version = 0;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getObjectString(Object pObject) {
        Gson gson = new Gson();
        // The text is the head image, music title and head title followed by the JSON of the
        // adapter's data. Any other object type gives "".
        if (pObject instanceof AddTextListAdapter) {
            AddTextListAdapter pAddTextListAdapter = (AddTextListAdapter) pObject;
            return pAddTextListAdapter.getHeadImg() + pAddTextListAdapter.getMusicTitle() + pAddTextListAdapter.getHeadTitle() + gson.toJson(pAddTextListAdapter.getDatas());
        } else if (pObject instanceof AddListVoiceAdapter) {
            AddListVoiceAdapter pAddListVoiceAdapter = (AddListVoiceAdapter) pObject;
            return pAddListVoiceAdapter.getHeadImg() + pAddListVoiceAdapter.getMusicTitle() + pAddListVoiceAdapter.getHeadTitle() + gson.toJson(pAddListVoiceAdapter.getDatas());
        }
        return "";
    }

    public static String getBroadcastString(String workId, String tenantId, String workType, Object pObject) {
        Gson gson = new Gson();
        // Fields are joined without separators, followed by the JSON of pObject. A null pObject
        // serialises as the text "null".
        return "" + workId + tenantId + workType + gson.toJson(pObject);
    }


    //加载大图
    public static void LoadLargeImg(Context mContext, SubsamplingScaleImageView imageView, String url, PhotoLoadingListener pPhotoLoadingListener) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)        //缓存所有版本的图像
                .skipMemoryCache(true)
                .placeholder(com.zalterix.sdk.xuanke.R.drawable.ic_photo_xk_yxtsdk)
                .priority(Priority.HIGH);
        Glide
                .with(mContext.getApplicationContext())
                .load(url)
                .thumbnail(0.1f)
                .apply(requestOptions)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The downloaded file goes straight to the subsampling view with the
                        // computed scale, anchored at the top-left with no rotation.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                new ImageViewState(getInitImageScale(mContext, resource.getPath()), new PointF(0, 0), 0));
                    }
                });
    }

    //获取计算后的最小缩放值
    public static float getInitImageScale(Context mContext, String resultPath) {
        // The whole image is decoded only to read its size. It is recycled before returning, and a
        // failed decode yields 1.0.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(resultPath);
        if (bitmap == null) {
            return 1.0f;
        }
        // mContext must be an Activity, or this cast throws ClassCastException. LoadLargeImg
        // passes its own context through, so the same rule applies to its callers.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        float scale = 1.0f;
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // Every covered case scales to screen width, so wide or narrow images fill the width.
        // Example: on a 1080-pixel-wide screen, a 4320-wide bitmap gets 0.25 and a 540-wide one
        // gets 2.0. When one side exactly equals the screen and the other is not larger, no branch
        // matches and the scale stays 1.0.
        if (bitmapWidth > width && bitmapHeight > height) {
            scale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth < width && bitmapHeight < height) {
            scale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth <= width && bitmapHeight > height) {
            scale = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth > width && bitmapHeight <= height) {
            scale = width * 1.0f / bitmapWidth;
        }
        bitmap.recycle();
        return scale;
    }
    // 圆形头像的显示配置
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer()).build();
}
