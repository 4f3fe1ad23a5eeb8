package com.elteVia.common.util;

import io.bravitra.starfish.common.util.StringUtils;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import com.hyphenate.util.DateUtils;
import com.hyphenate.util.TimeInfo;
import com.elteVia.IMLibManager;
import com.elteVia.R;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.PrefConfig;
import com.elteVia.manager.ActivityManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Common util.
 * <p>
 * Includes device id and gender string, etc.
 */
@SuppressLint("SimpleDateFormat")
public class CommonUtil {

    /**
     * Tag used for log lines, taken from the class name.
     */
    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * -1 means no click has been accepted yet. clickValid tests this value through isValid.
     */
    private static long mLastClickTime = -1;

    /**
     * Generated once, then read back from preferences, so the id stays the same across launches
     * until the stored value is cleared.
     */
    public static String getDeviceId() {
        String deviceId = PrefConfig.getString("device_id", "");
        if (StringUtils.isNotEmpty(deviceId))
            return deviceId;
        deviceId = UUID.randomUUID().toString();
        Logger.v(TAG, "deviceID:" + deviceId);
        PrefConfig.setString("device_id", deviceId);
        return deviceId;
    }

    /**
     * A missing key or a missing metadata bundle ends in the catch, so the result is then an empty
     * string rather than null.
     */
    public static String getMetaDataValue(String name) {
        String value = "";
        try {
            PackageManager packageManager = IMLibManager.getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    IMLibManager.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Object obj = applicationInfo.metaData.get(name);
            value = obj.toString();
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    public static String getVersionName() {
        String ver = "";
        // The context must be an Application instance. A ClassCastException from this cast is not
        // caught.
        PackageManager pm = ((Application) IMLibManager.getContext()).getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(((Application) IMLibManager.getContext()).getPackageName(), 0);
            ver = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            Logger.e(TAG, "getVersionName e = " + e.toString());
        }
        return ver;
    }

    /**
     * Falls back to "Message" when the label is empty, whitespace-only or cannot be looked up.
     */
    public static String getAppName() {
        String ret = "Message";
        PackageManager pm;
        ApplicationInfo info;
        try {
            pm = IMLibManager.getContext().getPackageManager();
            info = pm.getApplicationInfo(IMLibManager.getContext().getPackageName(), 0);
            String temp = pm.getApplicationLabel(info).toString();
            if (isValid(temp)) {
                ret = temp;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns -1 only when the package lookup fails. An app with no icon set yields 0.
     */
    public static int getAppIconId() {
        try {
            ApplicationInfo applicationInfo = IMLibManager.getContext().getPackageManager()
                    .getApplicationInfo(IMLibManager.getContext().getPackageName(), 0);
            return applicationInfo.icon;
        } catch (NameNotFoundException e) {
            Logger.logException(e);
        }
        return -1;
    }

    @SuppressWarnings("rawtypes")
    public static int[] getStatusBarLocation(Context context) throws Exception {
        int[] statusBar = new int[2];
        Class c = Class.forName("com.android.internal.R$dimen");
        Object obj = c.newInstance();
        Field field = c.getField("status_bar_height");
        int x = Integer.parseInt(field.get(obj).toString());
        int statusBarHeight = context.getResources().getDimensionPixelSize(x);
        statusBar[0] = x;
        statusBar[1] = statusBarHeight;
        return statusBar;
    }

    @SuppressLint("DefaultLocale")
    public static boolean isBackground() {
        return ActivityManager.isBackground();
    }

    /**
     * get time text for chat message.
     */
    public static String getTimestampString(Date d) {
        // The app's configured language wins, and the default locale is used only when there is no
        // context. Any language not containing "en" gets the Chinese formats.
        String preLanguage = Locale.getDefault().getLanguage();
        String curLanguage = IMLibManager.getContext() != null ? IMLibManager.getContext().getResources()
                .getConfiguration().locale.getLanguage() : preLanguage;
        boolean isChineseLanguage = !curLanguage.contains("en");
        long time = d.getTime();
        if (isSameDay(time)) {
            return isChineseLanguage ? new SimpleDateFormat("HH:mm", Locale.CHINESE).format(d)
                    : new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(d);
        } else if (isYesterday(time)) {
            // Non-ASCII characters are not pattern letters, so this pattern prints the text as it
            // stands.
            return isChineseLanguage ? new SimpleDateFormat("昨天", Locale.CHINESE).format(d)
                    : "Yesterday";
        } else {
            return isChineseLanguage ? new SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(d)
                    : new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(d);
        }
    }

    /**
     * Same day rules as getTimestampString, but with the time appended outside today. The date and
     * time are separated by two spaces.
     */
    public static String getDetailTimestampString(Date d) {
        String preLanguage = Locale.getDefault().getLanguage();
        String curLanguage = IMLibManager.getContext() != null ? IMLibManager.getContext().getResources()
                .getConfiguration().locale.getLanguage() : preLanguage;
        boolean isChineseLanguage = !curLanguage.contains("en");

        long time = d.getTime();
        if (isSameDay(time)) {
            return isChineseLanguage ? new SimpleDateFormat("HH:mm", Locale.CHINESE).format(d)
                    : new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(d);
        } else if (isYesterday(time)) {
            return isChineseLanguage ? new SimpleDateFormat("昨天 HH:mm", Locale.CHINESE).format(d)
                    : new SimpleDateFormat("'Yesterday' HH:mm", Locale.ENGLISH).format(d);
        } else {
            return isChineseLanguage ? new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.CHINESE).format(d)
                    : new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.ENGLISH).format(d);
        }
    }

    /**
     * Both bounds are exclusive. A time exactly equal to the start or end does not count as that
     * day.
     */
    private static boolean isSameDay(long time) {
        TimeInfo timeInfo = DateUtils.getTodayStartAndEndTime();
        return (time > timeInfo.getStartTime() && time < timeInfo.getEndTime());
    }

    private static boolean isYesterday(long time) {
        TimeInfo timeInfo = DateUtils.getYesterdayStartAndEndTime();
        return (time > timeInfo.getStartTime() && time < timeInfo.getEndTime());
    }

    /**
     * 0 maps to male, 1 to female and 2 to unknown. Any other value returns an empty string.
     */
    public static String getGenderString(Context context, int gender) {
        String genderString[] = {context.getString(R.string.im_gender_male),
                context.getString(R.string.im_gender_female), context.getString(R.string.im_gender_unknown)};

        if (gender >= 0 && gender < genderString.length) {
            return genderString[gender];
        } else {
            return "";
        }
    }

    /**
     * Treats null, -1 numbers, blank or sentinel strings, and empty collections or maps as
     * invalid. Anything else is valid.
     */
    public static boolean isValid(Object object) {

        if (object == null) {
            return false;
        }

        if (object instanceof Long) {
            if (((Long) object).intValue() == -1) {
                return false;
            }
        }
        if (object instanceof Integer) {
            if (((Integer) object).intValue() == -1) {
                return false;
            }
        }

        if (object instanceof Float) {
            // Floating values count as -1 when they are within 0.00001 of it.
            if (!(Math.abs(-1.0 - ((Float) object).floatValue()) > 0.00001)) {
                return false;
            }
        }

        if (object instanceof Double) {
            if (!(Math.abs(-1.0 - ((Double) object).doubleValue()) > 0.00001)) {
                return false;
            }
        }

        if (object instanceof String) {
            String str = (String) object;
            // Whitespace-only strings are invalid, and so is this one fixed sentinel string.
            if (str.trim().equalsIgnoreCase("") || str.equalsIgnoreCase("")
                    || str.equalsIgnoreCase("+T-23==53-X7-+YuRG")) {
                return false;
            }
        }

        if (object instanceof Collection) {
            if (((Collection) object).size() == 0) {
                return false;
            }
        }

        // Only AbstractMap subclasses are checked. Other Map implementations pass even when empty.
        if (object instanceof AbstractMap) {
            if (((AbstractMap) object).size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 控件快速点击
     */
    public static boolean clickValid() {
        if (!isValid(mLastClickTime)) {
            mLastClickTime = System.currentTimeMillis();
            return true;
        } else if (System.currentTimeMillis() - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 文件大小
     * 
     * @return 大小带单位
     */
    public static String getFileSizeString(long fileSize) {
        String fileSizeString;
        if (fileSize < 1000) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1000000) {
            fileSizeString = String.format("%1$.1f", fileSize / 1000.0) + "K";
        } else if (fileSize < 1000000000) {
            fileSizeString = String.format("%1$.1f", fileSize / 1000000.0) + "M";
        } else {
            fileSizeString = String.format("%1$.1f", fileSize / 1000000000.0) + "G";
        }
        return fileSizeString;
    }

    /**
     * Returns null when no running process has this pid or the lookup throws.
     */
    public static String getProcessName(Context context, int pid) {
        try {
            String processName = null;
            android.app.ActivityManager am = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List l = am.getRunningAppProcesses();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                android.app.ActivityManager.RunningAppProcessInfo info =
                        (android.app.ActivityManager.RunningAppProcessInfo) (i.next());
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getInnerVersion() {
        return "2021-01-26";
    }
}
