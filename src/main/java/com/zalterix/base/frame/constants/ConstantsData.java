package com.zalterix.base.frame.constants;

import android.os.Environment;

import com.tencent.wework.api.IWWAPI;
import com.zalterix.base.frame.R;

import java.util.ArrayList;

/**
 * The app's addresses, folders and run-time flags.
 * <p>
 * The server addresses come from the system property {@code zenletix.server} (scheme, host and
 * port, e.g. {@code http://localhost:8080}); without it they point at this machine.
 */
public class ConstantsData {

    /** Scheme, host and port of the app's server. */
    public static String SERVER = System.getProperty("zenletix.server", "http://localhost:8080");

    /** REST API base; callers append the path ("users/mobilelogin"). */
    public static String DEFAULT_BASE_API = SERVER + "/v1/";
    /** Shared services API base (check SDK and the like). */
    public static String DEFAULT_BASE_COMMON_URL = SERVER + "/common/";
    /** Web app base; callers append hash routes ("#/my/msg"). */
    public static String DEFAULT_BASE_WEB = SERVER + "/web/";
    /** Action log API; its host is what remains after removing "logapi/v1/log". */
    public static String DEFAULT_LOG_API = SERVER + "/logapi/v1/log";
    /** Hot-fix patches, by org code and patch name. */
    public static String DEFAULT_BASE_PATCH_URL = SERVER + "/patch/";

    /** Root of the app's files on the device. */
    public static String DEFAULT_APP_CACHE_ROOT_FOLDER =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/zenletix/";
    /**
     * Every folder path ends with a slash, so callers append a file name directly. The cache
     * folders sit under cache/ below the same root.
     */
    public static String DEFAULT_APP_DOWNLOAD_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "download/";
    public static String DEFAULT_AUDIO_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "audio/";
    public static String DEFAULT_VIDEO_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "video/";
    public static String DEFAULT_DOC_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "doc/";
    public static String DEFAULT_IMAGE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "image/";
    public static String DEFAULT_IMG_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache/image/";
    public static String DEFAULT_PDF_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache/pdf/";
    public static String DEFAULT_LOTTIE_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache/lottie/";
    public static String DEFAULT_SKINS_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache/skins/";
    public static String DEFAULT_WEBVIEW_CACHE_FOLDER = DEFAULT_APP_CACHE_ROOT_FOLDER + "cache/webview/";

    /** Title of the "lexue" (happy learning) tab when the server gives none. */
    public static String LEXUE_NAME = "Lexue";

    /** Codes of the bottom tabs that have a built-in icon; bottomIcons/bottomIconsIn run parallel. */
    public static String[] bottomNames = {"index", "exams", "plans", "knowledges", "community", "my",
            "meeting", "lexue", "moment", "message"};
    /**
     * Built by repeat() from bottomNames.length, which works because bottomNames is initialised
     * above. With ten codes both arrays hold ten entries, all the same drawable, and adding a code
     * keeps the three arrays parallel.
     */
    public static int[] bottomIcons = repeat(R.drawable.common_tabbar_icon, bottomNames.length);
    public static int[] bottomIconsIn = repeat(R.drawable.common_tabbar_icon_in, bottomNames.length);
    /** Birthday icons for a bar of two to five tabs. */
    public static int[] bottomBirthTwo = {R.drawable.common_tabbar_birth_icon1, R.drawable.common_tabbar_birth_icon2};
    /**
     * Each longer array repeats the shorter one and adds the next icon, so icon k sits at index
     * k-1 in all of them.
     */
    public static int[] bottomBirthThree = {R.drawable.common_tabbar_birth_icon1, R.drawable.common_tabbar_birth_icon2,
            R.drawable.common_tabbar_birth_icon3};
    public static int[] bottomBirthFour = {R.drawable.common_tabbar_birth_icon1, R.drawable.common_tabbar_birth_icon2,
            R.drawable.common_tabbar_birth_icon3, R.drawable.common_tabbar_birth_icon4};
    public static int[] bottomBirthFive = {R.drawable.common_tabbar_birth_icon1, R.drawable.common_tabbar_birth_icon2,
            R.drawable.common_tabbar_birth_icon3, R.drawable.common_tabbar_birth_icon4, R.drawable.common_tabbar_birth_icon5};
    /** Bottom bar used until the server sends one ("bottom_toolbar"). */
    public static String testBottom = "[{\"code\":\"index\",\"name\":\"Home\"},{\"code\":\"my\",\"name\":\"Me\"}]";

    /** Org codes with special rules. */
    public static String wantong = "wantong";
    /**
     * These arrays are empty, so checking an org code against any of these lists finds no match.
     */
    public static String[] hideForgetPwd = {};
    public static String[] hideMobliePhone = {};
    public static String[] hideYxtSupport = {};
    public static String[] userNameFirst = {};
    /** Each entry a String[]: org code first, then the platform's values. */
    public static Object[] thirdLoginInfo = {};
    /** Device ids that may not be signed out by an uninstall check. */
    public static String[] NOUNINSTALL = {};
    /** Request keys whose failures show no toast. */
    public static String[] noToast = {};

    /** The device's outside address as the server last reported it. */
    public static String clientip = "";
    /** Page images handed to the picture reader. */
    public static ArrayList<String> imgLists;
    /** Path of the last screenshot seen, so each is handled once. */
    public static String lastShotPath = "";
    /** WeChat Work client, made on the login screen when that sign-in is offered. */
    public static IWWAPI iwwapi;

    /**
     * Only ISNEEDSHOWUPDATE starts true and all the other flags start false. Nothing in this class
     * saves them, so a new process starts from these values again.
     */
    public static boolean ISNEEDSHOWUPDATE = true;
    public static boolean IS_COME_FROM_LOGIN = false;
    public static boolean isAppBackground = false;
    public static boolean isExpire = false;
    public static boolean isKicked = false;
    public static boolean isNeedLoglog = false;
    public static boolean isNeedRestart = false;
    public static boolean isOnlyCodeLogin = false;
    public static boolean isWelcomeInited = false;
    public static boolean isYXTOnly = false;
    public static boolean x5Inited = false;

    /**
     * Returns an array of n copies of value, and n of 0 gives an empty array. It is static and
     * uses no field, so it can run while the static fields above are still being set.
     */
    private static int[] repeat(int value, int n) {
        int[] a = new int[n];
        for (int i = 0; i < n; i++) a[i] = value;
        return a;
    }
}
