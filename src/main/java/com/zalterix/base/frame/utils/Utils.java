/*
 * Static helpers shared by the base module's screens: empty and number checks, dp/px and screen
 * sizes, date parsing and formatting, hex digests for passwords, file deletion and listing, Glide
 * image loading, and app and device queries. Most methods reach Android services through app(),
 * which asks AppManager for the application context and falls back to the current one. Some state
 * lives in public static fields. deleteDirectory writes allSize, the watermark fields feed the int
 * isWater loadImg overload, and showNetwork is a once-per-process flag. Every Glide loader returns
 * early for a null view or a destroyed activity.
 */
package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalterix.base.frame.R;
import com.zalterix.base.frame.bean.NavigationInfo;
import com.zalterix.base.frame.bean.PhotoInfoSelect;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.listener.ImageLoadFailedListener;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The base module's helpers: empty checks, sizes and screen, dates, files, images (Glide),
 * digests and the app's state.
 */
public class Utils {

    /** Bytes freed by the last {@link #deleteDirectory}. */
    public static long allSize = 0;
    /** Screen height saved by the main screen. */
    public static int screenHight = 0;
    /** Watermark text of the screen in front and its look (set by the players and readers). */
    public static String content = "";
    /**
     * Read by the watermark loader through Color.parseColor, so it needs the "#RRGGBB" or
     * "#AARRGGBB" form. An empty or unparsable value makes the text gray.
     */
    public static String color_2 = "";
    /**
     * Watermark opacity from 0 to 1. Values outside that range are clamped, and 0.5 becomes paint
     * alpha 127.
     */
    public static float alpha = 1F;
    /**
     * Watermark text size in pixels. A value of 0 or less falls back to 36, which also sets the
     * row spacing to 144.
     */
    public static float textSize = 0F;
    public static int w = 0;
    public static int h = 0;
    /** Whether pictures get a watermark. */
    public static boolean isImageShuiyin = false;
    /** Whether the log upload was set up. */
    public static boolean isInitLog = false;

    /** Whether the mobile-data warning is still to be shown in this run. */
    private static boolean showNetwork = true;

    /**
     * Prefers the application context, which outlives any screen. The current context is used only
     * when that one is null.
     */
    private static Context app() {
        Context c = AppManager.getAppManager().getAppContext();
        return c != null ? c : AppManager.getAppManager().getNowContext();
    }

    // ---- empty checks ----

    public static boolean isEmpty(String s) {
        // Trims first, so "   " and " NULL " both count as empty.
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isEmpty(Editable s) {
        return s == null || isEmpty(s.toString());
    }

    public static boolean isEmpty(JSONObject o) {
        return o == null || o.length() == 0;
    }

    public static boolean isEmpty(JSONArray a) {
        return a == null || a.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /** Null, or an empty text, collection, map, array or JSON. */
    public static boolean isEmpty(Object o) {
        // Used when the argument's static type is Object. Typed arguments pick the more specific
        // overloads at compile time.
        if (o == null) return true;
        // Text goes through the String rule, so the word "null" counts as empty here too.
        if (o instanceof CharSequence) return isEmpty(o.toString());
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        if (o instanceof JSONObject) return ((JSONObject) o).length() == 0;
        if (o instanceof JSONArray) return ((JSONArray) o).length() == 0;
        // Arrays of any element type, primitives included, are measured by reflection.
        if (o.getClass().isArray()) return java.lang.reflect.Array.getLength(o) == 0;
        // Any other object, a number for instance, is never empty.
        return false;
    }

    /** Whether s is a colour in hex without "#" (RRGGBB or AARRGGBB), as Color.parseColor takes it after a "#". */
    public static boolean isRightColor(String s) {
        // String.matches needs the whole text to match. "ff0000" and "80ff0000" pass; "#ff0000"
        // and "fff" fail.
        return s != null && s.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}");
    }

    public static boolean isInteger(String s) {
        // An optional sign followed by digits, checked after trimming. " -42 " and "+7" pass;
        // "4.0" and "" fail.
        return s != null && Pattern.matches("^[-+]?\\d+$", s.trim());
    }

    public static boolean isInteger(Object o) {
        // String.valueOf lets numbers through. Integer 5 gives "5" and passes, but Double 5.0
        // gives "5.0" and fails.
        return o != null && isInteger(String.valueOf(o));
    }

    // ---- sizes and screen ----

    public static float density() {
        return app().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, so the result is 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dip2px(Context context, int dp) {
        // Same rounding as above, but uses the caller's context instead of app().
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        // The reverse of dip2px. For example, 28 px at density 2.75 is 10.18; adding 0.5 and
        // truncating gives 10 dp.
        return (int) (px / density() + 0.5f);
    }

    public static int px2dip(int px) {
        return px2dip((float) px);
    }

    public static int px2sp(float px) {
        return (int) (px / app().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int sp2px(int sp) {
        // scaledDensity includes the user's font scale, so sp results change with the system font
        // size setting.
        return (int) (sp * app().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return app().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return app().getResources().getDisplayMetrics().heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void hideSystemKeyBoard(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window for the
        // keyboard to close.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSystemKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Takes focus first because showSoftInput acts on the focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the view when the text is empty, else shows the text in it. */
    public static void isHideView(TextView view, String text) {
        // Uses the trimming isEmpty, so a text of "null" or only spaces hides the view and leaves
        // its old text in place.
        if (isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    // ---- colours ----

    /** The colour as "#rrggbb" (for HTML). */
    public static String changeColor(int color) {
        // Masking to 24 bits drops alpha before formatting. 0xFF336699 gives "#336699", and a
        // half-transparent colour loses its transparency.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** The colour a little darker (status bar under a bar of that colour). */
    public static int colorBurn(int color) {
        // Alpha is kept. Each channel is scaled to 90% and floored, so red 200 becomes 180 and 255
        // becomes 229.
        int a = Color.alpha(color);
        int r = (int) Math.floor(Color.red(color) * 0.9);
        int g = (int) Math.floor(Color.green(color) * 0.9);
        int b = (int) Math.floor(Color.blue(color) * 0.9);
        return Color.argb(a, r, g, b);
    }

    /** True while the default skin is in use (none downloaded chosen). */
    public static boolean isDefaultSkin() {
        // Reads the "nowSkin" key from LocalDataTool. Any value that is not blank and not the word
        // "null" counts as a chosen skin.
        return isEmpty(LocalDataTool.getInstance().getString("nowSkin"));
    }

    // ---- text ----

    public static String delHTMLTag(String html) {
        if (html == null) return "";
        // Script and style blocks are removed first, contents included, case-insensitively and
        // across lines. Only then are the remaining tags stripped; in the other order their code
        // would be left behind as text.
        String s = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?s)<[^>]+>", "");
        // Only &nbsp; is turned back into a character; other entities such as &amp; stay as they
        // are. "<p>a&nbsp;b</p>" gives "a b".
        return s.replace("&nbsp;", " ").trim();
    }

    /** A count shortened to tens of thousands ("1.2万") from 10000 up. */
    public static String formatNumberWan(String number) {
        // Text that is not an integer comes back unchanged, and null comes back as "".
        if (!isInteger(number)) return number == null ? "" : number;
        long n = Long.parseLong(number.trim());
        // Below 10000, including every negative count, the number is returned as plain digits.
        if (n < 10000) return String.valueOf(n);
        // Keeps one decimal, rounded half up, then strips trailing zeros. 12345 gives 1.2345, then
        // 1.2, so "1.2万". 10000 gives 1.0, so "1万". 99960 gives 9.996, which rounds to 10.0, so
        // "10万".
        return new BigDecimal(n / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }

    public static String formatNumberWan(int number) {
        return formatNumberWan(String.valueOf(number));
    }

    /** The study type t of a knowledge (a number) as the type name the server's paths take. */
    public static String ChangeTypeToString(String t) {
        // Text that is not an integer is treated as 0. That case, and any number outside 1 to 5,
        // gives "SingleStudy"; "3" gives "mit".
        switch (isInteger(t) ? Integer.parseInt(t.trim()) : 0) {
            case 1: return "plan";
            case 2: return "position";
            case 3: return "mit";
            case 4: return "poststudy";
            case 5: return "ojt";
            default: return "SingleStudy";
        }
    }

    /** Opens the single chat with an IM user. */
    public static void chatIM(Context context, String imUserId) {
        // The target activity is given only by its class name, so this file needs no compile-time
        // reference to it.
        Intent intent = new Intent();
        intent.putExtra("userId", imUserId);
        intent.putExtra("chatType", 1);
        intent.setClassName(context, "com.garriVex.ui.chat.activity.ChatActivity");
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface DownloadImgCallBack {
        /** isLongImg: far taller than wide; isOriginal: too big for one bitmap, to be shown in tiles. */
        void onDownloaded(File fileImg, boolean isLongImg, boolean isOriginal);
    }

    /** Downloads a picture through Glide's cache and hands its file on the main thread. */
    public static void downloadImgWithGlide(final Context context, final String url, final DownloadImgCallBack callBack) {
        // A plain thread is used because submit().get() blocks until the file is in Glide's disk
        // cache, and Glide does not allow that wait on the main thread.
        new Thread(() -> {
            try {
                final File file = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding bounds only fills outWidth and outHeight without allocating pixels, so
                // even a huge picture costs little here.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // A picture counts as long when it is taller than three widths: 1000 x 3500 is
                // long, 1000 x 3000 is not.
                final boolean isLongImg = options.outHeight > options.outWidth * 3;
                // A long picture is always original. Otherwise a picture is original when it
                // exceeds twice the screen in either direction; on a 1080-wide screen, a 2200-wide
                // picture qualifies.
                final boolean isOriginal = isLongImg || options.outWidth > dm.widthPixels * 2 || options.outHeight > dm.heightPixels * 2;
                // The callback is posted to the main thread so it can touch views.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callBack.onDownloaded(file, isLongImg, isOriginal));
            } catch (Exception e) {
                // On any failure the callback is never called, and only a log line is written.
                Log.e("downloadImgWithGlide: " + e.getMessage());
            }
        }).start();
    }

    /** A size in bytes as text (B, KB, MB, GB). */
    public static String getByte(long size) {
        // Steps by 1024 and keeps two decimals, rounded half up. 1536 gives "1.50KB" and 1048576
        // gives "1.00MB"; below 1024 there are no decimals, so "512B".
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        if (kb < 1024) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double mb = kb / 1024.0;
        if (mb < 1024) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(mb / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    public static String getByte(int size) {
        return getByte((long) size);
    }

    public static void clipBoard(String text) {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    // ---- URLs ----

    /** The value of a query parameter of the URL, decoded ("" when absent). */
    public static String getParamByKey(String url, String key) {
        // A missing key and a key with an empty value both come back as "". For a repeated key,
        // the last one wins.
        String v = getUrlParams(url).get(key);
        return v == null ? "" : v;
    }

    public static HashMap<String, String> getUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (url == null) return map;
        // With no '?', the whole text is read as the query, so a bare "a=1&b=2" works too.
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        // A fragment after '#' is cut off so it does not stick to the last value.
        if (hash >= 0) query = query.substring(0, hash);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped. In "=v&flag&k=1" only k
            // survives.
            if (eq <= 0) continue;
            try {
                // URLDecoder also turns '+' into a space, so "q=a+b" reads as "a b".
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A malformed escape such as "%zz" makes decode throw; in that case the raw value
                // is kept.
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** The URL with the app's marker parameter (isApp=1) added, so web pages know the app. */
    public static String injectIsParams(String url) {
        // A URL that already contains "isApp=" anywhere, even in its fragment, is returned
        // unchanged. Null stays null.
        if (url == null || url.contains("isApp=")) return url;
        int hash = url.indexOf('#');
        String head = hash >= 0 ? url.substring(0, hash) : url;
        String tail = hash >= 0 ? url.substring(hash) : "";
        // The parameter goes before the fragment. "p#/home" becomes "p?isApp=1#/home", and "p?a=1"
        // becomes "p?a=1&isApp=1".
        return head + (head.contains("?") ? "&" : "?") + "isApp=1" + tail;
    }

    // ---- dates ----

    private static String format(String date, String outPattern) {
        // Empty, blank or "null" input gives "-" rather than an empty text, so a missing date
        // shows as a dash.
        if (isEmpty(date)) return "-";
        // Order matters. parse reads a prefix and ignores trailing text, so "yyyy-MM-dd" would
        // accept a full timestamp and drop its time; the longer patterns must be tried first.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
        for (String p : patterns) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat is not
                // thread-safe and no shared one is kept.
                Date d = new SimpleDateFormat(p, Locale.getDefault()).parse(date);
                return new SimpleDateFormat(outPattern, Locale.getDefault()).format(d);
            } catch (ParseException ignored) {
            }
        }
        // Text that no pattern accepts is shown exactly as it came, not as "-".
        return date;
    }

    /** "yyyy-MM-dd HH:mm" of a server date; "-" when empty. */
    public static String formatData1(String date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatData1(Object date) {
        // Null reaches format as null and gives "-". Any other object is formatted from its
        // String.valueOf text.
        return formatData1(date == null ? null : String.valueOf(date));
    }

    /** "yyyy-MM-dd" of a server date; "-" when empty. */
    public static String formatData2(String date) {
        return format(date, "yyyy-MM-dd");
    }

    /** "yyyy.MM.dd" of a server date; "-" when empty. */
    public static String formatData3(String date) {
        return format(date, "yyyy.MM.dd");
    }

    public static String formatDate(Date date, String pattern) {
        // Uses the default locale, so month and day names in the pattern follow the device
        // language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDataCustom(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /** A comment's time for display (see the comment module's DateFormatUtils); format reads dateStr. */
    public static String formatDisplayTime(String dateStr, String format) {
        return com.zalterix.sdk.comment.utils.DateFormatUtils.formatDisplayTime(dateStr, format);
    }

    /** A server date in the pattern; "-" when empty. */
    public static String formatDataCustom(String date, String pattern) {
        return format(date, pattern);
    }

    /** A "yyyy-MM-dd HH:mm:ss" text as a date (null when it does not parse). */
    public static Date formateString2Date(String date) {
        try {
            // Only this one pattern is tried. A date without seconds fails and gives null, and so
            // does null input, since its exception is caught too.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether now lies between start and end, both included (false when either is missing). */
    public static boolean isEffectiveData(Date now, Date start, Date end) {
        if (now == null || start == null || end == null) {
            return false;
        }
        // Both ends count as inside the range: now equal to start or to end is effective.
        return !now.before(start) && !now.after(end);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Now as "yyyy-MM-dd HH:mm". */
    public static String getCurrentTimeMin() {
        return formatDate(new Date(), "yyyy-MM-dd HH:mm");
    }

    /** Whole minutes from the time ("yyyy-MM-dd HH:mm:ss", as getCurrentTime writes it) to now; -1 when it does not parse. */
    public static long timeDiff(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Integer division truncates toward zero. 90 seconds ago gives 1, 59 seconds ago gives
            // 0, and a future time gives zero or a negative count.
            return (System.currentTimeMillis() - f.parse(time).getTime()) / 60000;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Milliseconds from the second time to the first, both in the pattern (0 when either does not parse). */
    public static long timeDiffCustomMiao(String first, String second, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
            // Positive when the first time is later. One formatter reads both values, so they must
            // share the pattern.
            return f.parse(first).getTime() - f.parse(second).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whole days from today to the date in the pattern (0 today, negative before; 0 when it does not parse). */
    public static long timeDiffCustom(String date, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
            long day = f.parse(date).getTime();
            // Today is formatted and then parsed through the same pattern, which cuts it to the
            // pattern's precision. With "yyyy-MM-dd" both values fall on midnight, so the
            // difference is in whole days.
            long today = f.parse(f.format(new Date())).getTime();
            // Rounding instead of truncating absorbs the hour lost or gained on daylight-saving
            // days: 47 hours becomes 2 days.
            return Math.round((day - today) / (24d * 60 * 60 * 1000));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The time in the pattern as milliseconds (0 when it does not parse). */
    public static long timeDiffCustomMiao(String time, String pattern) {
        try {
            // The text read in the pattern, as epoch milliseconds in the default time zone.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whole calendar days from the "yyyy-MM-dd..." date to today: 0 today, 1 yesterday (0 when it does not parse). */
    public static int timeDayDiff(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            long day = f.parse(date).getTime();
            long today = f.parse(f.format(new Date())).getTime();
            // Past dates give positive counts, the opposite sign to timeDiffCustom. Anything after
            // the date part of the text is ignored, because only the yyyy-MM-dd prefix is parsed.
            return (int) Math.round((today - day) / 86400000d);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- digests ----

    private static String digest(String algorithm, String text) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Null is hashed as empty text instead of throwing. UTF-8 fixes the bytes, so the
            // digest does not depend on the device's default charset.
            byte[] b = md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lower-case hex digits; masking with 0xff makes negative bytes
            // print as 80 to ff. MD5 gives 32 characters and SHA-1 gives 40.
            for (byte x : b) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // An algorithm the platform lacks gives "" instead of an exception.
            return "";
        }
    }

    public static String makeMD5(String text) {
        return digest("MD5", text);
    }

    public static String shaEncrypt(String text) {
        return digest("SHA-1", text);
    }

    /**
     * A password for the sign-in request: the MD5 of the password, then the MD5 of that with the
     * time stamp, sent with the stamp ("digest,stamp") so the server can check it.
     */
    public static String encrypt(String password, String timeStamp) {
        // Hashes twice. The inner hex digest of the password is joined with the stamp and hashed
        // again. The plain stamp then follows after a comma.
        return makeMD5(makeMD5(password) + timeStamp) + "," + timeStamp;
    }

    /** As {@link #encrypt} with SHA-1, for the change-password request. */
    public static String encryptOther(String password, String timeStamp) {
        return shaEncrypt(shaEncrypt(password) + timeStamp) + "," + timeStamp;
    }

    // ---- files ----

    public static String getFileFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // Bytes are collected and decoded once at the end, so a multi-byte UTF-8 character
            // split across two 4096-byte reads is not broken.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("asset " + fileName + ": " + e.getMessage());
            // A missing or unreadable asset gives "" rather than null.
            return "";
        }
    }

    /**
     * Deletes what is in the folder, adding the bytes freed to {@link #allSize}.
     *
     * @param deleteThisPath also delete the folder itself
     * @param onlyFiles      keep the sub-folders (delete only the files directly in it)
     */
    public static void deleteDirectory(String path, boolean deleteThisPath, boolean onlyFiles) {
        // Reset first, so after the call allSize holds only this call's total. A null path leaves
        // it at 0.
        allSize = 0;
        if (path == null) return;
        delete(new File(path), deleteThisPath, onlyFiles);
    }

    /**
     * Recursion rules: with onlyFiles set, sub-folders are neither entered nor removed. Otherwise
     * each sub-folder is emptied and then removed, with the flags passed down fixed to true and
     * false whatever the caller asked.
     */
    private static void delete(File f, boolean self, boolean onlyFiles) {
        if (!f.exists()) return;
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) {
                    if (c.isDirectory()) {
                        if (!onlyFiles) delete(c, true, false);
                    } else {
                        // Each file's length is added just before its delete call.
                        allSize += c.length();
                        c.delete();
                    }
                }
            }
            if (self) f.delete();
        } else {
            // A plain file given as the path is deleted whatever deleteThisPath says.
            allSize += f.length();
            f.delete();
        }
    }

    public static List<File> listFilesInDir(String dir, boolean recursive) {
        List<File> list = new ArrayList<>();
        if (dir == null) return list;
        // listFiles gives null for a missing path or a plain file, so both return an empty list.
        File[] files = new File(dir).listFiles();
        if (files == null) return list;
        for (File f : files) {
            list.add(f);
            // Pre-order listing: each folder appears in the list before its contents.
            if (recursive && f.isDirectory()) list.addAll(listFilesInDir(f.getAbsolutePath(), true));
        }
        return list;
    }

    private static boolean typeIn(String type, String... kinds) {
        if (type == null) return false;
        // Case is folded with the root locale, so "MP4" matches even under locales whose default
        // lower-casing of letters differs.
        String t = type.toLowerCase(Locale.ROOT);
        // One leading dot is dropped, so ".mp4" and "mp4" both match. The rest must equal a listed
        // kind exactly, so "video/mp4" does not match.
        if (t.startsWith(".")) t = t.substring(1);
        for (String k : kinds) if (t.equals(k)) return true;
        return false;
    }

    public static boolean isVideo(String fileType) {
        // Besides file extensions, the generic words "video", "doc_type", "image" and "audio" also
        // match their kind.
        return typeIn(fileType, "mp4", "avi", "mov", "wmv", "flv", "mkv", "3gp", "rmvb", "m3u8", "video");
    }

    public static boolean isDoc(String fileType) {
        return typeIn(fileType, "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "doc_type");
    }

    public static boolean isImage(String fileType) {
        return typeIn(fileType, "jpg", "jpeg", "png", "gif", "bmp", "webp", "image");
    }

    public static boolean isAudio(String fileType) {
        return typeIn(fileType, "mp3", "wav", "amr", "aac", "m4a", "wma", "audio");
    }

    public static boolean isFile(String fileType) {
        // Anything non-empty that is not a video, a document or an image counts as a file, so
        // audio kinds such as "mp3" count as files.
        return !isEmpty(fileType) && !isVideo(fileType) && !isDoc(fileType)
                && !typeIn(fileType, "jpg", "jpeg", "png", "gif", "bmp", "webp", "image");
    }

    /** Saves the picture as a JPEG in the image cache folder and gives the file's path. */
    public static String bitmap2File(Bitmap bitmap) {
        File dir = new File(ConstantsData.DEFAULT_IMG_CACHE_FOLDER);
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        File f = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90; any transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
        return f.getAbsolutePath();
    }

    /**
     * Writes the picture as a JPEG of at most {@code maxKb} KB into the folder and gives its
     * path ("" when it cannot be read).
     */
    public static String compressImage(Uri uri, String folder, String fileName, int maxKb) {
        try {
            Bitmap bm;
            try (InputStream in = app().getContentResolver().openInputStream(uri)) {
                // The full picture is decoded at its own size. decodeStream gives null for data
                // that is not an image, which leads to "".
                bm = BitmapFactory.decodeStream(in);
            }
            if (bm == null) return "";
            int quality = 90;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Lowers quality by 10 while the encoded size in whole KB is over the limit, stopping
            // at 10 even if still too big, so at most eight more encodings. Sizes are floored to
            // KB, so 200.9 KB passes a 200 KB limit. A maxKb of 0 or less keeps quality 90.
            while (maxKb > 0 && out.size() / 1024 > maxKb && quality > 10) {
                quality -= 10;
                out.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File dir = new File(folder);
            dir.mkdirs();
            File f = new File(dir, fileName);
            try (FileOutputStream fo = new FileOutputStream(f)) {
                // Writes the bytes of the last encoding under the given name, replacing any file
                // already there.
                out.writeTo(fo);
            }
            return f.getAbsolutePath();
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            return "";
        }
    }

    /** The first frame of a video file (null when it cannot be read). */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            return r.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            // Releasing in finally frees the retriever whether or not a frame was read. Errors
            // from release itself are swallowed so they cannot replace the result.
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Saves the screen in front as a picture at the path. */
    public static void screenShot(String path) {
        Context c = AppManager.getAppManager().getNowContext();
        // Only works when the current context is an activity; otherwise nothing is written.
        if (!(c instanceof Activity)) return;
        View v = ((Activity) c).getWindow().getDecorView();
        // A window not yet laid out has zero size, and createBitmap would throw, so the method
        // returns without writing.
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(bm));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(e.getMessage(), true);
        }
    }

    // ---- images ----

    private static boolean dead(Context context) {
        // Glide refuses to start a load for a destroyed activity, so every loader checks this
        // first. Contexts that are not activities always pass.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** Loads the picture (URL, file, resource id) into the view; a head picture is cut round. */
    public static void loadImg(Context context, String url, ImageView view, boolean isHead) {
        if (view == null || dead(context)) return;
        // The same default picture is shown while loading and after a failure.
        RequestOptions o = new RequestOptions().placeholder(R.drawable.base_img_default).error(R.drawable.base_img_default);
        if (isHead) o = o.circleCrop();
        Glide.with(context).load(url).apply(o).into(view);
    }

    public static void loadImg(Context context, String url, ImageView view) {
        loadImg(context, url, view, false);
    }

    /**
     * isWater 1: the picture with the watermark text (content, color_2, textSize, alpha) written
     * across it in rows; any other value: the picture as it is.
     */
    public static void loadImg(Context context, String url, final ImageView view, int isWater) {
        // Unless isWater is 1 and the watermark text is non-empty, this is just the plain loader,
        // placeholder included.
        if (isWater != 1 || TextUtils.isEmpty(content)) {
            loadImg(context, url, view, false);
            return;
        }
        if (view == null || dead(context)) return;
        // The watermarked load has no placeholder or error picture, so after a failure the view
        // keeps what it already showed.
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // Glide's bitmap may be shared with its pool and may be immutable, so the text is
                // drawn on a mutable copy.
                Bitmap bitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
                android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                int color;
                try {
                    color = Color.parseColor(color_2);
                } catch (RuntimeException e) {
                    color = Color.GRAY;
                }
                paint.setColor(color);
                // Clamped to 0..1, then scaled to 0..255: 0.3 gives 76.
                paint.setAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255));
                paint.setTextSize(textSize > 0 ? textSize : 36);
                // Row spacing is four text sizes. At size 36, rows sit at y 144, 288 and so on;
                // the first row starts one step down, not at the top.
                float step = paint.getTextSize() * 4;
                for (float y = step; y < bitmap.getHeight(); y += step) {
                    // Copies in a row start at the left edge and are separated by the text's width
                    // plus the step.
                    for (float x = 0; x < bitmap.getWidth(); x += paint.measureText(content) + step) {
                        canvas.drawText(content, x, y, paint);
                    }
                }
                // The view shows the copy, and Glide's own bitmap stays untouched.
                view.setImageBitmap(bitmap);
            }

            // Nothing is removed from the view here, so the watermarked copy stays after Glide
            // releases its bitmap.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * A String argument resolves to the String overload with its default picture. Only other model
     * types, such as a boxed resource id or a File, come here, with no placeholder.
     */
    public static void loadImg(Context context, Object model, ImageView view) {
        if (view == null || dead(context)) return;
        Glide.with(context).load(model).into(view);
    }

    public static void loadImg(ImageView view, String url) {
        // Takes the context from the view, so the destroyed-activity check uses the context the
        // view was created with.
        loadImg(view.getContext(), url, view, false);
    }

    public static void loadImg(Context context, Object model, ImageView view, Transformation<Bitmap> transform) {
        if (view == null || dead(context)) return;
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(transform)).into(view);
    }

    /** Loads with a shape, a placeholder and an error picture, telling the listener the outcome. */
    public static void loadImg(Context context, Object model, ImageView view, Transformation<Bitmap> transform,
                               int placeholder, int error, RequestListener<Drawable> listener) {
        if (view == null || dead(context)) return;
        // A null transform gives plain options, so only the placeholder and error picture apply.
        RequestBuilder<Drawable> b = Glide.with(context).load(model)
                .apply((transform == null ? new RequestOptions() : RequestOptions.bitmapTransform(transform)).placeholder(placeholder).error(error));
        // If the listener returns true from a callback, Glide leaves the view alone for that
        // outcome.
        if (listener != null) b = b.listener(listener);
        b.into(view);
    }

    /** As above; a head picture is also cut round. */
    public static void loadImg(Context context, Object model, ImageView view, Transformation<Bitmap> transform,
                               int placeholder, int error, RequestListener<Drawable> listener, boolean isHead) {
        if (isHead) {
            // In the MultiTransformation, CircleCrop runs after the given transform, so the result
            // of that transform is what gets cut round.
            transform = transform == null ? new CircleCrop() : new MultiTransformation<>(transform, new CircleCrop());
        }
        loadImg(context, model, view, transform, placeholder, error, listener);
    }

    /** Loads with a placeholder and an error picture. */
    public static void loadImg(Context context, Object model, ImageView view, int placeholder, int error) {
        loadImg(context, model, view, false, placeholder, error);
    }

    /** Loads with a placeholder and an error picture; the listener hears of a failure. */
    public static void loadImg(Context context, Object model, final ImageView view, int placeholder, int error,
                               final ImageLoadFailedListener failed) {
        if (view == null || dead(context)) return;
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                        if (failed != null) failed.onLoadFailed(m, view);
                        // Returning false lets Glide still show the error picture after the
                        // listener has run.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the picture into the view as usual.
                        return false;
                    }
                })
                .into(view);
    }

    /** Loads with a placeholder and an error picture; a head picture is cut round. */
    public static void loadImg(Context context, Object model, ImageView view, boolean isHead, int placeholder, int error) {
        if (view == null || dead(context)) return;
        RequestOptions o = new RequestOptions().placeholder(placeholder).error(error);
        if (isHead) o = o.circleCrop();
        Glide.with(context).load(model).apply(o).into(view);
    }

    public static void loadLocalImg(Context context, ImageView view, String path) {
        if (view == null || dead(context)) return;
        // The path is wrapped in a File so Glide reads it from disk. No placeholder or error
        // picture is set.
        Glide.with(context).load(new File(path)).into(view);
    }

    public static void loadRoundedImg(Context context, String url, ImageView view, int radius,
                                      RoundedCornersTransformation.CornerType cornerType, int placeholder) {
        if (view == null || dead(context)) return;
        // Margin 0 keeps the corners on the picture's edge, and the placeholder also serves as the
        // error picture.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType))
                        .placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /** A picture (a url or a drawable id) with rounded corners, the corners {@code margin} px in. */
    public static void loadRoundedImg(Context context, Object model, ImageView view, int radius,
                                      RoundedCornersTransformation.CornerType cornerType, int margin) {
        // A String model resolves to the String overload above, where the last int is read as a
        // placeholder. Only non-String models, such as a boxed drawable id, arrive here.
        loadRoundedImg(context, model, view, radius, cornerType, margin, R.drawable.base_img_default, R.drawable.base_img_default);
    }

    public static void loadRoundedImg(Context context, Object model, ImageView view, int radius,
                                      RoundedCornersTransformation.CornerType cornerType, int margin, int placeholder, int error) {
        if (view == null || dead(context)) return;
        Glide.with(context).load(model)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, margin, cornerType))
                        .placeholder(placeholder).error(error))
                .into(view);
    }

    /** A knowledge cover with rounded corners; the default picture of its kind stands in while it loads. */
    public static void loadRoundedImgKnowledge(Context context, Object model, ImageView view, int radius,
                                               RoundedCornersTransformation.CornerType cornerType, int defaultImg) {
        // Uses margin 0, and the kind's default picture serves for both loading and failure.
        loadRoundedImg(context, model, view, radius, cornerType, 0, defaultImg, defaultImg);
    }

    /** A knowledge cover with rounded corners, cropped to fill the view when {@code centerCrop}. */
    public static void loadRoundedImgKnowledge(Context context, Object model, ImageView view, int radius,
                                               RoundedCornersTransformation.CornerType cornerType, boolean centerCrop) {
        if (view == null || dead(context)) return;
        // With centerCrop, the picture is cropped to the view before rounding, so the corners land
        // on the view's corners. Without it, only the rounding is applied.
        RequestOptions options = centerCrop
                ? new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType))
                : RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(context).load(model).apply(options.placeholder(R.drawable.base_img_default).error(R.drawable.base_img_default)).into(view);
    }

    /** As above, with the default picture of the knowledge's kind while it loads. */
    public static void loadRoundedImgKnowledge(Context context, Object model, ImageView view, int radius,
                                               RoundedCornersTransformation.CornerType cornerType, boolean centerCrop, int defaultImg) {
        if (view == null || dead(context)) return;
        // Same transforms as the overload above; only the placeholder and error picture differ.
        RequestOptions options = centerCrop
                ? new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType))
                : RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType));
        Glide.with(context).load(model).apply(options.placeholder(defaultImg).error(defaultImg)).into(view);
    }

    /** A knowledge cover (a url or a drawable id), cropped to fill the view when {@code centerCrop}. */
    public static void loadImgKnowledge(Context context, Object model, ImageView view, boolean centerCrop, int placeholder, int error) {
        if (view == null || dead(context)) return;
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // centerCrop here comes without any rounding.
        if (centerCrop) options = options.centerCrop();
        Glide.with(context).load(model).apply(options).into(view);
    }

    /** Loads a cover with its two top corners rounded. */
    public static void loadRoundTopImg(Context context, String url, ImageView view) {
        // The radius of 8 is in pixels, not dp, so the corners look smaller on denser screens.
        loadRoundedImg(context, url, view, 8, RoundedCornersTransformation.CornerType.TOP, R.drawable.base_img_default);
    }

    /** Draws the view, as laid out, into a new bitmap (for sharing a card as a picture). */
    public static Bitmap convertViewToBitmap(View view) {
        // A view not yet laid out has width or height 0, which createBitmap rejects. The size is
        // raised to 1, so the result is then a 1 x 1 blank.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Draws the view at its current layout; anything outside the view's bounds is cut off.
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static void loadRoundedImgKnowledge(Context context, Object model, ImageView view, int radius,
                                               RoundedCornersTransformation.CornerType cornerType) {
        // The model is turned into a String so the String overload, which takes a placeholder, is
        // chosen. A null model stays null.
        loadRoundedImg(context, model == null ? null : String.valueOf(model), view, radius, cornerType,
                R.drawable.base_img_default);
    }

    /** Shows the chosen photos, starting at {@code index}, in the system viewer. */
    public static void openPreview(List<PhotoInfoSelect> photos, int index) {
        // An empty list or an index out of range does nothing.
        if (isEmpty(photos) || index < 0 || index >= photos.size()) return;
        String path = photos.get(index).getPhotoPath();
        if (isEmpty(path)) return;
        // Web, content and file URIs are parsed as they are. Anything else is taken as a
        // file-system path.
        Uri uri = path.startsWith("http") || path.startsWith("content:") || path.startsWith("file:")
                ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Only the photo at index is sent, so the viewer gets no list to page through. NEW_TASK is
        // needed because the current context may not be an activity, and the read grant lets the
        // viewer open a content URI.
        Intent i = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // When no app can view images, the exception ends here as a log line.
        try {
            AppManager.getAppManager().getNowContext().startActivity(i);
        } catch (Exception e) {
            Log.e("no viewer for " + path);
        }
    }

    // ---- the app ----

    public static String getAppBaseVersion() {
        try {
            // Falls back to "" when the package manager cannot report this app.
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getAppBaseVersionCode() {
        try {
            // Falls back to 0 when the package manager cannot report this app.
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceId() {
        return LocalDataTool.getInstance().getDeviceId();
    }

    public static boolean checkAppInstalled(String packageName) {
        try {
            // Only checks whether the package exists; NameNotFoundException means it is absent.
            app().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the package file is signed like this app (so it may replace it). */
    @SuppressWarnings("deprecation")
    public static boolean checkApkSignature(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // One certificate in common between the package file and this app is enough to pass.
            PackageInfo apk = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An unreadable package file, or one with no signatures, fails the check.
            if (apk == null || apk.signatures == null || self.signatures == null) return false;
            for (Signature s : apk.signatures) {
                for (Signature t : self.signatures) {
                    if (s.equals(t)) return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when no screen of the app is in front. */
    public static boolean isAppOnBackstage() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // When the system gives no service or no process list, ConstantsData.isAppBackground
        // decides instead.
        if (am == null) return ConstantsData.isAppBackground;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) return ConstantsData.isAppBackground;
        for (ActivityManager.RunningAppProcessInfo p : list) {
            // Matches only the process named exactly after the package, so the app's other
            // processes are ignored.
            if (p.processName.equals(app().getPackageName())) {
                // Any importance other than foreground counts as background, including visible.
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no matching process is listed, the app counts as in the background.
        return true;
    }

    /** Starts the app over from its launcher screen. */
    public static void restartApplication() {
        Context c = app();
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        if (i == null) return;
        // CLEAR_TASK together with NEW_TASK drops the old task, so the launcher screen becomes the
        // only one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The screens are finished through AppManager before the new start; the process itself
        // keeps running.
        AppManager.getAppManager().finishAllActivity();
        c.startActivity(i);
    }

    @SuppressWarnings("deprecation")
    public static void VibratorShot() {
        Vibrator v = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 ms; nothing happens when the service is missing.
        if (v != null) v.vibrate(100);
    }

    /** True once per run: the warning about playing over mobile data is still due. */
    public static boolean needShowNetwork() {
        // Kept only in memory, so it is true again after the process restarts.
        return showNetwork;
    }

    /** The mobile-data warning was shown: not again in this run. */
    public static void updateShowNetwork() {
        showNetwork = false;
    }

    /** The bottom bar's tabs (saved "bottom_toolbar", else the built-in one). */
    public static List<NavigationInfo> getToolBarInfo() {
        // The saved JSON list under "bottom_toolbar" wins; ConstantsData.testBottom is used when
        // nothing is saved.
        String json = LocalDataTool.getInstance().getString("bottom_toolbar", ConstantsData.testBottom);
        try {
            List<NavigationInfo> list = new Gson().fromJson(json, new TypeToken<List<NavigationInfo>>() {
            }.getType());
            // Gson gives null for empty or "null" JSON. An empty list is returned then and on any
            // parse error, so callers never get null.
            return list == null ? new ArrayList<NavigationInfo>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * A server error code as words: the table of the language in use (assets error_zh.json,
     * error_en.json, else error_hk.json), else the code itself.
     */
    public static String getErrorMsgForApi(String key) {
        String lang = LocalDataTool.getInstance().getNowLanguage();
        // A language containing "zh_CN" picks error_zh, one starting with "en" picks error_en, and
        // every other language picks error_hk.
        return getErrorMsgForApi(key, lang.contains("zh_CN") ? "error_zh" : lang.startsWith("en") ? "error_en" : "error_hk");
    }

    public static String getErrorMsgForApi(String key, String table) {
        try {
            // Reads and parses the asset on every call. An unreadable asset gives "", which
            // JSONObject rejects, so the key comes back.
            JSONObject o = new JSONObject(getFileFromAssets(app(), table + ".json"));
            String msg = o.optString(key);
            // A key missing from the table gives "" from optString, and then the code itself is
            // returned.
            return isEmpty(msg) ? key : msg;
        } catch (Exception e) {
            return key;
        }
    }

    /** The device, app and user, for error reports. */
    public static String getPhoneAndUserInfo(Context context) {
        // The user name and org code come from ZenletixDbUtils; the rest comes from Build and the
        // package info.
        return "brand:" + Build.BRAND + " model:" + Build.MODEL + " android:" + Build.VERSION.RELEASE
                + " app:" + getAppBaseVersion() + "(" + getAppBaseVersionCode() + ")"
                + " user:" + ZenletixDbUtils.getInstance().getUserName()
                + " org:" + ZenletixDbUtils.getInstance().getOrgCode();
    }

    /** The short description of a crash the crash screen was started with. */
    public static String getAllErrorDesFromIntent(Intent intent) {
        // A null intent or a missing extra gives "" rather than null.
        String s = intent == null ? null : intent.getStringExtra("stackTraceDes");
        return s == null ? "" : s;
    }

    /** The full crash report the crash screen was started with, with the device and user. */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        String trace = intent == null ? null : intent.getStringExtra("stackTraceString");
        // The device and user line comes first, then the stack trace on the next line. A missing
        // trace leaves only the first line and a newline.
        return getPhoneAndUserInfo(context) + "\n" + (trace == null ? "" : trace);
    }

    /**
     * Shares a page into the app's messages through the older base Utils' shareIM; the in-app link
     * and the item id ride along in the extra.
     */
    public static void shareIM(Context context, String url, String inUrl, String title, String summary,
                               String imageUrl, String id, int type) {
        // The in-app link and id are packed into a JSON object passed on as text. Nulls become "",
        // so both keys are always present.
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("in_url", inUrl == null ? "" : inUrl);
            extra.put("id", id == null ? "" : id);
        } catch (org.json.JSONException e) {
            Log.e(e.getMessage());
        }
        // inUrl is not a separate argument here; it travels only inside the extra.
        com.zalterix.base.utils.Utils.shareIM(context, url, title, summary, imageUrl, extra.toString(), type);
    }

    /** A tinted copy of the drawable (its own mutable state), for icons coloured per state. */
    public static Drawable tintDrawable(Drawable drawable, android.content.res.ColorStateList colors) {
        // mutate gives the drawable its own state, so tinting it does not tint other drawables
        // from the same resource. wrap lets DrawableCompat apply the tint on every API level.
        Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    /** A time as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", in milliseconds; -1 when none fits. */
    private static long parseTimeMillis(String time) {
        // Blank or "null" text gives -1 at once.
        if (isEmpty(time)) return -1;
        // Longest pattern first, because parse ignores trailing text and a shorter pattern would
        // drop the time part.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                // Input is trimmed first, and the first pattern that parses wins.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /** 1 when the first time is later than the second, -1 when earlier, 0 when equal or either does not parse. */
    public static int timeCompare(String first, String second) {
        return timeCompareMill(first, second);
    }

    /** The two times compared to the millisecond: 1 when the first is later, -1 when earlier, 0 when equal or either does not parse. */
    public static int timeCompareMill(String first, String second) {
        long a = parseTimeMillis(first);
        long b = parseTimeMillis(second);
        // -1 marks a failed parse, so a failure on either side gives 0, the same as equal times.
        // Long.compare gives exactly -1, 0 or 1.
        return a < 0 || b < 0 ? 0 : Long.compare(a, b);
    }
}
