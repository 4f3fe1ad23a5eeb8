package io.bravitra.starfish.common.util;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;
import io.bravitra.starfish.logic.manager.ActivityManager;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具类
 */
public class CommonUtil {
    private static final String TAG = CommonUtil.class.getSimpleName();

    // SD卡是否挂载
    public static boolean isSDCardMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getPhoneName() {
        String phoneName = "";
        phoneName = Build.BRAND;
        phoneName = phoneName + " " + Build.MODEL;
        return phoneName;
    }

    /**
     * 用于终端消息推送的 deviceId
     */
    public static String getDeviceId() {
        // The id is created once and persisted, so it stays the same across launches until the
        // stored "device_id" preference is cleared.
        String deviceId = PrefConfig.getString("device_id", "");
        if (StringUtils.isNotEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = UUID.randomUUID().toString();
            Logger.v(TAG, "deviceID:" + deviceId);
            PrefConfig.setString("device_id", deviceId);
            return deviceId;
        }
    }

    // 计算字符串内容的MD5值
    public static String getMD5(String content) {
        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            md5.update(content.getBytes("UTF-8"));
            digest = md5.digest();// [16]

        } catch (Exception e) {
            Logger.logException(e);
        }
        // If hashing failed, the input comes back unchanged, so callers cannot tell a hash from
        // the original text by type alone.
        if (digest != null) {
            BigInteger bigInt = new BigInteger(1, digest);
            // Zero-pads the unsigned digest to 32 uppercase hex digits, so a digest whose first
            // byte is 0x00 still gives 32 characters.
            content = String.format("%1$032X", bigInt);
        }
        return content;
    }

    public static String getMetaDataValue(final String name) {
        String appChannel = "";
        try {
            Context context = IMLibManager.getContext();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
                    .getPackageName(), PackageManager.GET_META_DATA);
            // A missing key, or a missing meta-data bundle, throws inside the try block, so the
            // result is an empty string instead of an error.
            appChannel = applicationInfo.metaData.get(name).toString();
        } catch (Exception e) {
        }
        return appChannel;
    }

    // 获得内部版本号
    public static String getInnerVersion() {
        // This is a fixed literal returned as is; it does not come from the package manager,
        // unlike getVersionName.
        String version = "2017年4月13日";
        return version;
    }

    public static String getVersionName() {
        Application application = (Application) IMLibManager.getContext();
        String versionName = "";
        try {
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(CommonUtil.class.getSimpleName(), "getVersionName e = " + e.toString());
        }
        return versionName;
    }

    // 获得应用名
    public static String getAppName() {
        try {
            PackageManager pm = IMLibManager.getContext().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(IMLibManager.getContext()
                    .getPackageName(), 0);
            String appName = pm.getApplicationLabel(appInfo).toString();
            // An empty or blank label falls through to the fixed name "Message".
            if (isValid(appName)) {
                return appName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Message";
    }

    /**
     * app的图标
     */
    public static int getAppIconId() {
        // Stays -1 when the package lookup fails, so callers must check it before using it as a
        // resource id.
        int resId = -1;
        try {
            PackageManager pm = IMLibManager.getContext().getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(IMLibManager.getContext()
                    .getPackageName(), 0);
            resId = appInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        return resId;
    }

    /**
     * 通过反射获取状态栏高度的资源id及其像素值
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static int[] getStatusBarLocation(Context context) throws Exception {
        int[] resultId = new int[2];
        // Reads an internal framework field by reflection; any failure is thrown to the caller,
        // not caught here.
        Class<?> c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("status_bar_height");
        int resId = Integer.parseInt(field.get(obj).toString());
        int resourceId = context.getResources().getDimensionPixelSize(resId);
        // Index 0 holds the resource id and index 1 its pixel size.
        resultId[0] = resId;
        resultId[1] = resourceId;
        return resultId;
    }

    // 判断是否处于锁屏状态
    public static boolean isScreenLocked(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public static boolean isBackground() {
        return ActivityManager.isBackground();
    }

    // 格式化时间，较早的日期不带时分
    public static String getTimeFormatStringSmile(Date date) {
        if (date != null) {
            Context context = IMLibManager.getContext();
            Calendar cnow = Calendar.getInstance();
            Calendar cold = Calendar.getInstance();
            cold.setTime(date);
            if (cnow.get(Calendar.YEAR) != cold.get(Calendar.YEAR)) {
                // 返回年月日
                return new SimpleDateFormat("yyyy-MM-dd").format(date);
            } else { // 当年
                // Day-of-year comparisons only run inside the same calendar year, so 1 January
                // versus 31 December of the year before takes the year branch.
                if (cnow.get(Calendar.DAY_OF_YEAR) == cold.get(Calendar.DAY_OF_YEAR)) { // 当日
                    return new SimpleDateFormat("HH:mm").format(date);
                } else if (cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR) == 1) { // 昨日
                    String timeFormat = context.getString(R.string.IM_YESTERDAY);
                    timeFormat += new SimpleDateFormat(" HH:mm").format(date);
                    return timeFormat;
                } else if ((cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR)) < 7) { // 七天内
                    String timeString = new SimpleDateFormat("E").format(date);
                    String week1 = context.getString(R.string.IM_WEEK1);
                    String week2 = context.getString(R.string.IM_WEEK2);
                    // Swaps the weekday text produced by the locale for the app's own wording,
                    // using resource strings.
                    return timeString.replace(week1, week2);
                } else if ((cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR)) >= 7) { // 本年
                    return new SimpleDateFormat("MM-dd").format(date);
                }
            }
        }
        return "";
    }

    // 格式化时间，均带时分
    public static String getTimeFormatString(Date date) {
        if (date != null) {
            Context context = IMLibManager.getContext();
            Calendar cnow = Calendar.getInstance();
            Calendar cold = Calendar.getInstance();
            cold.setTime(date);
            if (cnow.get(Calendar.YEAR) != cold.get(Calendar.YEAR)) {
                // 返回年月日
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            } else { // 当年
                if (cnow.get(Calendar.DAY_OF_YEAR) == cold.get(Calendar.DAY_OF_YEAR)) { // 当日
                    return new SimpleDateFormat("HH:mm").format(date);
                } else if (cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR) == 1) { // 昨日
                    String timeFormat = context.getString(R.string.IM_YESTERDAY);
                    timeFormat += new SimpleDateFormat(" HH:mm").format(date);
                    return timeFormat;
                } else if ((cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR)) < 7) { // 七天内
                    String timeFormat = new SimpleDateFormat("E HH:mm").format(date);
                    String week1 = context.getString(R.string.IM_WEEK1);
                    String week2 = context.getString(R.string.IM_WEEK2);
                    return timeFormat.replace(week1, week2);
                } else if ((cnow.get(Calendar.DAY_OF_YEAR) - cold.get(Calendar.DAY_OF_YEAR)) >= 7) { // 本年
                    return new SimpleDateFormat("MM-dd HH:mm").format(date);
                }
            }
        }
        return "";
    }

    public static String getGenderString(Context context, int gender) {
        String[] gendersStr = {context.getString(R.string.IM_GENDER_MALE),
                context.getString(R.string.IM_GENDER_FEMALE),
                context.getString(R.string.IM_GENDER_UNKNOWN)};
        // Valid gender values are 0, 1 and 2; anything else gives an empty string.
        if (gender >= 0 && gender < gendersStr.length) {
            return gendersStr[gender];
        }
        return "";
    }

    // 判断字段是否是11位数字
    public static boolean isPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return false;
        }
        Pattern p = Pattern.compile("^\\d{11}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @SuppressWarnings("unchecked")
    public static boolean isValid(Object source) {
        boolean retValue = true;
        if (source == null) {
            retValue = false;
        } else {
            if (source instanceof Long) {
                // intValue() truncates, so any long whose low 32 bits equal -1 also counts as
                // invalid, not just -1L.
                if (((Long) source).intValue() == -1) {
                    retValue = false;
                }
            } else if (source instanceof Integer) {
                if (((Integer) source).intValue() == -1) {
                    retValue = false;
                }
            } else if (source instanceof Float) {
                // Floating-point values within 0.00001 of -1 count as the invalid sentinel.
                if (!(Math.abs(((Float) source).floatValue() - -1.0) > 0.00001)) {
                    retValue = false;
                }
            } else if (source instanceof Double) {
                if (!(Math.abs(((Double) source).doubleValue() - -1.0) > 0.00001)) {
                    retValue = false;
                }
            } else if (source instanceof String) {
                String s = (String) source;
                // Besides blank text, one fixed string is treated as invalid.
                if (s.trim().equalsIgnoreCase("") || s.equalsIgnoreCase("") || s.equalsIgnoreCase("+T-23==53-X7-+YuRG")) {
                    retValue = false;
                }
            } else if (source instanceof Collection<?>) {
                Collection<?> list = (Collection<?>) source;
                if (list.size() == 0) {
                    retValue = false;
                }
            } else if (source instanceof AbstractMap<?, ?>) {
                AbstractMap<Object, Object> hashMap = (AbstractMap<Object, Object>) source;
                if (hashMap.size() == 0) {
                    retValue = false;
                }
            }
        }
        return retValue;
    }

    /**
     * -1 is the "never clicked" sentinel that isValid rejects.
     */
    private static long mLastClickTime = -1;

    /**
     * Rejects a click that comes within 500 ms of the last accepted one; rejected clicks do not
     * move the window. This is not synchronized.
     */
    public static boolean clickValid() {
        boolean retValue = true;
        if (!isValid(mLastClickTime)) {
            mLastClickTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long DELTA = 500;
            if (currentTime - mLastClickTime < DELTA) {
                retValue = false;
            } else {
                mLastClickTime = System.currentTimeMillis();
            }
        }
        return retValue;
    }

    /**
     * 获取文件的大小
     *
     * @param size 文件长度(B)
     * @return
     */
    public static String getFileSizeString(long size) {
        // Uses decimal units: 1500 gives "1.5K", and 2500000 gives "2.5M".
        if (size < 1000) {
            return size + "B";
        } else if (size < 1000 * 1000) {
            return String.format("%1$.1f", ((double) size / 1000D)) + "K";
        } else if (size < 1000 * 1000 * 1000) {
            return String.format("%1$.1f", ((double) size / (1000D * 1000))) + "M";
        } else {
            return String.format("%1$.1f", ((double) size / (1000D * 1000 * 1000))) + "G";
        }
    }

    /**
     * 检查网络连接
     *
     * @return
     */
    public static boolean checkNetwork() {
        boolean isConnected = IMLibManager.getIsWifiConnected() || IMLibManager.getIsGPRSConnected();
        return isConnected;
    }

    public static String getProcessName(Context context, int pid) {
        try {
            android.app.ActivityManager mActivityManager = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (android.app.ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null when no process has this pid or the lookup fails.
        return null;
    }
}
