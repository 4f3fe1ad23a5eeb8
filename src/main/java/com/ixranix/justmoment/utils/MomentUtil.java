/*
 * Static helpers for a feed screen. They format and parse dates with SimpleDateFormat, turn
 * timestamps into relative "time ago" text, and debounce clicks. They also configure an X5
 * WebView, save bitmaps as JPEG files, grab video frames, read image bounds and screen metrics,
 * and hide the soft keyboard. Shared state is limited to lastClickTime, which isFastClick reads
 * and rewrites on each call, and DateLocal, which caches one formatter per thread for
 * getDateFormat and JudgmentDay. Most other date helpers build a fresh SimpleDateFormat with the
 * default locale and time zone. Several parse helpers swallow ParseException and fall back to ""
 * or 0.
 */
package com.ixranix.justmoment.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.smtt.sdk.WebSettings;
import com.ixranix.justmoment.R;
import com.ixranix.justmoment.common.MomentConstantsData;
import com.zalterix.goldteam.util.AppCommonDateUtils;
import com.zalterix.goldteam.util.SharedPreferencesUtil;
import com.zalterix.goldteam.util.Utils_DeviceInfo;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.webview.YXTX5WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MomentUtil {
    /**
     * Pattern strings that callers can pass as the format argument of getNowDateText, getDateText,
     * getDate and getTimeString.
     */
    public static final String YMDHMS = "yyyyMMddHHmmss";
    public static final String YMD = "yyyyMMdd";
    public static final String YMDHMS_BREAK = "yyyy-MM-dd HH:mm:ss";
    public static final String YMD_BREAK = "yyyy-MM-dd";
    public static final String YMDHMS_BREAK_HALF = "yyyy-MM-dd HH:mm";
    public static final String YMD_YEAR = "yyyy";
    /**
     * 毫秒数
     */
    public static final int CAL_MINUTES = 1000 * 60;
    /**
     * Milliseconds in one hour (3,600,000), built from CAL_MINUTES (60,000); used as the divisor
     * in calDiffs.
     */
    public static final int CAL_HOURS = CAL_MINUTES * 60;
    /**
     * Milliseconds in one day, 86,400,000, which still fits in an int.
     */
    public static final int CAL_DAYS = CAL_HOURS * 24;
    /**
     * Holds one SimpleDateFormat per thread, because a single SimpleDateFormat instance must not
     * be shared by concurrent threads; it is filled lazily by getDateFormat.
     */
    private static  ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * JudgmentDay returns this value for any day that is not yesterday, today or tomorrow, so
     * callers compare against it even though it is private.
     */
    private static final int OTHER_DAY = 10000;

    /**
     * The return codes of JudgmentDay are the day offset from today: 0, +1 or -1.
     */
    public static final int TODAY = 0;
    public static final int TOMORROWDAT = 1;
    public static final int YESTERDAY = -1;
    /**
     * The time of the most recent isFastClick call, in epoch milliseconds; it starts at 0, so the
     * first call always returns false.
     */
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;

    /**判断距上次点击是否不超过MIN_CLICK_DELAY_TIME毫秒*/
    public static boolean isFastClick() {
        // Every call stores its own timestamp, including calls judged fast, so taps spaced 800 ms
        // apart keep returning true indefinitely.
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= MIN_CLICK_DELAY_TIME;
        lastClickTime = time;
        return flag;
    }

    /**
     * Appends ";key/value" tokens (org id, app version, device id, token, client IP, device name,
     * OS type) to the WebView's existing User-Agent, then enables JavaScript, DOM storage, zoom,
     * geolocation and file/content access, with version-gated tweaks.
     */
    public static void getWebViewSetting(Context context, YXTX5WebView yxtX5WebView) {
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        WebSettings settings = yxtX5WebView.getSettings();
        //在原有User-Agent后面用";"拼接应用和设备信息
        String userAgent = yxtX5WebView.getSettings().getUserAgentString();
        StringBuilder userAgentJson = new StringBuilder();
        userAgentJson.append(userAgent);
        // Each token is prefixed with ";" so that the page or server can split the extra fields
        // off the stock User-Agent string.
        userAgentJson.append(";" + "orgid/" + MomentConstantsData.MOMENT_ORGID);
        userAgentJson.append(";" + "yxtapp/" + Utils_DeviceInfo.getAppVersionCode(context));
        userAgentJson.append(";" + "galleren");
        userAgentJson.append(";" + "deviceid/" + Utils_DeviceInfo.getUUId(context));
        userAgentJson.append(";" + "token/" + MomentConstantsData.MOMENT_TOKEN);
        userAgentJson.append(";" + "clientip/" + AppCommonDateUtils.getLocalIpAddress(context));
        userAgentJson.append(";" + "yxtdevice/" + Utils_DeviceInfo.getDeviceName());
        userAgentJson.append(";" + "yxtos/" + Utils_DeviceInfo.getDeviceType());
        yxtX5WebView.getSettings().setUserAgentString(userAgentJson.toString());

        // 是否显示进度条
        yxtX5WebView.setShowProgress(false);
        // 进度条高度
        yxtX5WebView.setProgressHeight(2);
        // 是否启用js
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        // General file access stays on (set above), but on API 16+ pages loaded from file URLs are
        // kept from reading other file or cross-origin content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            yxtX5WebView.getSettings().setAllowFileAccessFromFileURLs(false);
            yxtX5WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            yxtX5WebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // On KitKat and later the wide viewport is used; older versions instead get the
        // single-column layout algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            yxtX5WebView.getSettings().setUseWideViewPort(true);
        } else {
            yxtX5WebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // 不允许https页面加载http混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mode constant is taken from the platform android.webkit.WebSettings and passed
            // to the X5 settings object.
            yxtX5WebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Returns an Html.ImageGetter whose img "src" values must be decimal drawable resource ids. A
     * non-numeric source makes parseInt throw NumberFormatException inside Html parsing.
     */
    public static Html.ImageGetter getImageGetterInstance(final Context mContext) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int i = Integer.parseInt(source);
                drawable = mContext.getResources().getDrawable(i);
                // 按图片原始大小设置边界
                int h = drawable.getIntrinsicHeight();
                int w = drawable.getIntrinsicWidth();
                if (w == 0) {
                    w = drawable.getIntrinsicWidth();
                }
                // Bounds must be set before returning, or the span draws the drawable at zero
                // size; here they match the intrinsic width and height.
                drawable.setBounds(0, 0, w, h);
                return drawable;
            }

        };
        return imgGetter;
    }

    /**
     * 得到现在的时间，并根据format 规定的格式，返回一个日期字符串
     *
     * @param format
     * @return
     */
    public static String getNowDateText(String format) {
        SimpleDateFormat dateFormat = getSimpleDateFormat(format);
        Date nowDate = new Date();
        return dateFormat.format(nowDate);
    }

    /**
     * 根据 format的日期格式，把参数date转换成文本
     *
     * @param date
     * @param format
     * @return
     */
    public static String getDateText(Date date, String format) {
        SimpleDateFormat dateFormat = getSimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 根据 format的日期字符串，把参数 text 转换成日期类型
     *
     * @param text
     * @param format
     * @return
     * @throws ParseException
     */
    public static Date getDate(String text, String format)
            throws ParseException {
        SimpleDateFormat fmt = getSimpleDateFormat(format);
        return fmt.parse(text);
    }

    /**
     * Parses time and formats it back with the same pattern, which normalises the text. For
     * example, with "yyyy-MM-dd", a single-digit month "1" comes back as "01". An unparseable
     * input returns "".
     */
    public static String getTimeString(String time, String format) {
        String result = "";
        try {
            Date date = MomentUtil.getDate(time, format);
            result = MomentUtil.getDateText(date, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据日期格式字符串，创建 SimpleDateFormat 实例
     *
     * @param format
     * @return
     */
    private static SimpleDateFormat getSimpleDateFormat(String format) {
        // A new instance per call keeps these helpers free of shared formatter state, at the cost
        // of allocation; the default locale is used.
        return new SimpleDateFormat(format);
    }

    /**
     * 得到日期的毫秒数
     *
     * @param date
     * @return
     */
    public static Long getTime(Date date) {
        return date.getTime();
    }

    /**
     * 计算两个日期相差(date1 - date0)多少个小时、分钟、天数
     *
     * @param date0
     * @param date1
     * @param how_many CAL_HOURS 、CAL_MINUTES、CAL_DAYS 之一
     * @return
     */
    public static int calDiffs(Date date0, Date date1, int how_many) {
        // Integer division truncates toward zero: a gap of 119,999 ms with CAL_MINUTES gives 1.
        // The cast to int is applied after dividing by the unit.
        return (int) ((getTime(date1) - getTime(date0)) / how_many);
    }

    /**
     * 计算两个日期相差多久了，是刚刚，几分钟前，几小时前，昨天，或具体时间
     *
     * @param date0 比较日期
     * @param date1
     * @return
     */
    public static String timeDiffText(Date date0, Date date1) {
        // min counts whole elapsed minutes. Any gap under 60 s gives 0 and the text "刚刚"; 45
        // minutes gives "45分钟前".
        int min = calDiffs(date0, date1, CAL_MINUTES);
        if (min == 0)
            return "刚刚";
        else if (min < 60)
            return min + "分钟前";
        else {
            // Example: a gap of 90 minutes gives min = 90 and hour = 1, so "1小时前". A gap of 30
            // hours gives "昨天". A gap of 50 hours gives date0 formatted as yyyy-MM-dd HH:mm.
            int hour = calDiffs(date0, date1, CAL_HOURS);
            if (hour < 24)
                return hour + "小时前";
            else {
                if (hour < 48)
                    return "昨天";
                else {
                    return getDateText(date0,  "yyyy-MM-dd HH:mm");
                }
            }
        }
    }

    /**
     * Measures date0 against the current moment, so a past date0 gives a positive difference.
     */
    public static String showTimeText(Date date0) {
        return timeDiffText(date0, new Date());
    }


    /**
     * 获取当前线程的实例
     *
     * @return
     */
    public static SimpleDateFormat getDateFormat() {
        // The lazy set runs once per thread; later calls on the same thread reuse that thread's
        // instance.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }



    /**
     * 判断时间离当前是今天 还是昨天 还是明天
     * @param sdate
     * @return
     */
    public static int JudgmentDay(String sdate){
        //today
        Calendar sToday = Calendar.getInstance();
        sToday.setTime(new Date(System.currentTimeMillis()));

        //other day
        Calendar sOtherDay = Calendar.getInstance();
        try {
            Date otherDate = getDateFormat().parse(sdate);
            // If parsing fails, sOtherDay keeps the current time from getInstance(), so an
            // unparseable string yields TODAY.
            sOtherDay.setTime(otherDate);
        } catch (Exception e) {
            e.printStackTrace();
        }


        int Days = OTHER_DAY;
        if(sOtherDay.get(Calendar.YEAR) == sToday.get(Calendar.YEAR)){
            // Within one year the offset is the plain difference of DAY_OF_YEAR values; only the
            // calendar day matters, not the hours.
            Days = sOtherDay.get(Calendar.DAY_OF_YEAR) - sToday.get(Calendar.DAY_OF_YEAR);
        } else if (sOtherDay.get(Calendar.YEAR) == sToday.get(Calendar.YEAR) + 1) {
            // Next year: add the number of days in the current year. Today = day 365 of a 365-day
            // year, other = day 1 → 1 + 365 − 365 = 1, tomorrow.
            Days = sOtherDay.get(Calendar.DAY_OF_YEAR) + sToday.getActualMaximum(Calendar.DAY_OF_YEAR) - sToday.get(Calendar.DAY_OF_YEAR);
        } else if (sOtherDay.get(Calendar.YEAR) == sToday.get(Calendar.YEAR) - 1) {
            // Previous year: subtract that year's length. Today = day 1, other = day 365 of a
            // 365-day year → 365 − 365 − 1 = −1, yesterday.
            Days = sOtherDay.get(Calendar.DAY_OF_YEAR) - sOtherDay.getActualMaximum(Calendar.DAY_OF_YEAR) - sToday.get(Calendar.DAY_OF_YEAR);
        }
        switch (Days) {
            case 0:
                return TODAY;
            case 1:
                return TOMORROWDAT;
            case -1:
                return YESTERDAY;
        }
        // Offsets of two or more days, and dates more than one year away (which keep Days =
        // OTHER_DAY), both end here.
        return OTHER_DAY;

    }




    //获取年
    public static int getYear(String datestr,String format) {
        int year = 0;
        try {
            // The string must match "yyyy-MM-dd HH:mm:ss"; on a parse failure the method returns
            // 0.
            Date date = getDate(datestr,"yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return year;
    }



    //获取月
    public static int getMonth(String datestr,String format) {
        int month = 0;
        try {
            Date date = getDate(datestr,"yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so 1 is added to give 1–12; a parse failure returns 0.
            month = calendar.get(Calendar.MONTH)+1;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return month;
    }


    //获取日
    public static int getDay(String datestr,String format) {
        int day = 0;
        try {
            Date date = getDate(datestr,"yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.DATE is the day of the month, 1–31; a parse failure returns 0.
            day = calendar.get(Calendar.DATE);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }
    public static boolean isNullOrEmpty(List<?> list){
        // True for a null list or one with no elements.
        return null == list || null != list && list.isEmpty();
    }

    /**
     * Maps a month number 1–12 to its localised name from string resources. Any other value,
     * including the 0 returned by getMonth on failure, gives "".
     */
    public static String getMonthStr(Context context,int month){
        String result = "";
        switch (month){
            case 1:
                result = context.getString(R.string.common_jan);
                break;
            case 2:
                result = context.getString(R.string.common_feb);
                break;
            case 3:
                result = context.getString(R.string.common_mar);
                break;
            case 4:
                result = context.getString(R.string.common_apr);
                break;
            case 5:
                result = context.getString(R.string.common_may);
                break;
            case 6:
                result = context.getString(R.string.common_jun);
                break;
            case 7:
                result = context.getString(R.string.common_jul);
                break;
            case 8:
                result = context.getString(R.string.common_aug);
                break;
            case 9:
                result = context.getString(R.string.common_sep);
                break;
            case 10:
                result = context.getString(R.string.common_oct);
                break;
            case 11:
                result = context.getString(R.string.common_nov);
                break;
            case 12:
                result = context.getString(R.string.common_dec);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }


    /**
     * 增加对刚刚、5分钟前、一小时前等等以前人性化的支持
     * @param context
     * @param datestr
     * @param format
     * @return
     */
    public static String formatDisplayTime(Context context, String datestr, String format) {
        try {
            if (datestr != null) {
                // The input is parsed with the caller's pattern in the default locale. A null
                // datestr, or any exception below, gives "".
                Date input = new SimpleDateFormat(format).parse(datestr);
                final long minute = 60 * 1000;// 1分钟
                final long hour = 60 * minute;// 1小时
                final long day = 24 * hour;// 1天

                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                SimpleDateFormat formatterTodayFirst = new SimpleDateFormat(
                        "yyyy");
                SimpleDateFormat formatterTodayLast = new SimpleDateFormat(
                        "yyyy-MM-dd");
                // Formatting now as "yyyy" and parsing it back yields midnight on January 1 of the
                // current year, so todayFirst is the start of this year.
                Date todayFirst = new Date(formatterTodayFirst.parse(
                        formatterTodayFirst.format(curDate)).getTime());
                // The same round trip with "yyyy-MM-dd" gives midnight at the start of today.
                Date todayLast = new Date(formatterTodayLast.parse(
                        formatterTodayLast.format(curDate)).getTime());
                // Start of yesterday and start of the day before, each found by subtracting a
                // fixed 24 hours.
                Date yesterdayLast = new Date(todayLast.getTime() - 24 * 60 * 60 * 1000);
                Date yesterdaytwoLast = new Date(yesterdayLast.getTime() - 24 * 60 * 60 * 1000);

                String datetime = "";
                if (input != null) {
                    SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                    long diff = curDate.getTime() - input.getTime();
                    // Branches are tried in order. Anything before this year shows as yyyy-MM-dd.
                    // Otherwise the elapsed time decides between seconds, minutes and hours, and
                    // the day boundaries decide between yesterday and two days ago; the rest shows
                    // as MM-dd HH:mm.
                    if (input.before(todayFirst)) {
                        formatter = new SimpleDateFormat("yyyy-MM-dd");
                        datetime = formatter.format(input);
                    } else if (diff < minute) {
                        long r = diff / 1000;
                        // Zero or negative gaps (a date at or after now) are shown as 1 second
                        // ago.
                        long t = r <= 0 ? 1 : r;
                        datetime = t + context.getResources().getString(R.string.common_s_ago);
                    } else if (diff < hour) {
                        // diff / minute is long division, so 150,000 ms gives 2 before Math.ceil
                        // sees it.
                        long r = (long) (Math.ceil(diff / minute));
                        datetime = r + context.getResources().getString(R.string.common_min_ago);
                    } else if (diff < day && input.after(todayLast)) {
                        long r = (long) (Math.ceil(diff / hour));
                        datetime = r + context.getResources().getString(R.string.common_h_ago);
                    } else if (input.after(yesterdayLast) && input.before(todayLast)) {
                        datetime = context.getResources().getString(R.string.common_yesterday) + " " + (new SimpleDateFormat("HH:mm").format(input));
                    } else if(input.after(yesterdaytwoLast) && input.before(yesterdayLast)){
                        datetime = context.getResources().getString(R.string.common_two_days_ago)+ " " + (new SimpleDateFormat("HH:mm").format(input));
                    }else {
                        datetime = formatter.format(input);
                    }
                }
                return datetime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }



    /**
     * 把图片保存为jpg文件
     *
     * @param bitmap 要保存的图片
     * @return 文件的绝对路径，失败时为null
     */
    public static String bitmap2File(Bitmap bitmap){
        if (bitmap == null){
            return null;
        }

        // The file name is the current epoch milliseconds plus ".jpg", so a second call within the
        // same millisecond targets the same path.
        String filePathName = System.currentTimeMillis() + ".jpg";

        File file=new File(MomentConstantsData.DEFAULT_IMG_CACHE_FOLDER + "/"+filePathName);
        // An existing file at that path is removed first, so the new image replaces it.
        if(file.exists()){
            file.delete();
        }
        // The cache folder is created on demand before the file is created in it.
        File f1=new File(MomentConstantsData.DEFAULT_IMG_CACHE_FOLDER);
        if(!f1.exists()){
            f1.mkdirs();
        }
        if(!file.exists()){
            try {
                //在指定的文件夹中创建文件
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes at JPEG quality 100. Any IOException while opening or writing makes the
            // method return null instead of a path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e){
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * 获取视频的一帧作为缩略图
     * @param videoPath 视频的路径
     * @return 视频缩略图，失败时为null
     */
    public static Bitmap getVideoThumb(String videoPath) {


        // Returns null for a null or empty path, or a path to a file that does not exist, before
        // any retriever work is done.
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        File file = new File(videoPath);
        if (!file.exists()){
            return null;
        }
        Bitmap bitmap = null;

        try {
            media.setDataSource(videoPath);
            // Without a time argument the retriever chooses the frame itself; if setDataSource or
            // the extraction throws, bitmap stays null.
            bitmap=media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }finally {
            // The retriever is released in finally so that native resources are freed on both
            // success and failure.
            try {
                media.release();
            } catch (Exception e) { // release() throws IOException on API 29 and later
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * 格式化录制时间
     * @param currentTime
     */
    public static   String getTime(String currentTime){
        // currentTime is a millisecond count as a decimal string; non-numeric text throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(currentTime));
        // Only minutes and seconds are shown, so durations wrap at one hour: "75000" gives
        // "01:15".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * Reads the default display's metrics through WindowManager; density is the scale from dp to
     * px.
     */
    public static float getScreenDensity(Context mContext){

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.density;
    }


    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The pixel width is logged at error level on each call.
        Log.e("getScreenWidth:",screenWidth+"");
        return screenWidth;
    }



    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeigh = dm.heightPixels;
        // Like getScreenWidth, this reads the default display's metrics and logs the pixel height
        // at error level.
        Log.e("getScreenHeight:",screenHeigh+"");
        return screenHeigh;
    }


    public static void hideSystemKeyBoard(Activity activity, View view){
        // Uses the view's application window token with flags 0; the Context overload below passes
        // the view's own window token instead.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }


    public static int getLocalPicWidth(String picPath) {

        // With inJustDecodeBounds set, the decode reads only the image header and fills outWidth
        // and outHeight without allocating pixels, so it returns null even on success.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(picPath, opts);
        if (bitmap == null) {
            Log.e("getLocalPicWidth", "通过options获取到的bitmap为空 ===");
        }
        // outWidth is -1 when the file cannot be decoded.
        return opts.outWidth;
    }


    public static int getLocalPicHeight(String picPath) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Same header-only decode as getLocalPicWidth; outHeight is -1 when the file cannot be
        // decoded.
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(picPath,opts);
        if (bitmap == null) {
            Log.e("getLocalPicHeight", "通过options获取到的bitmap为空 ===");
        }
        return opts.outHeight;
    }



    /**
     * Hides the soft keyboard for the window that holds the view; the view must be attached, or
     * its window token is null.
     */
    public static void hideSystemKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
