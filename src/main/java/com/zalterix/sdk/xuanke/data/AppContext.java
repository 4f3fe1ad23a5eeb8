/*
 * Keeps process-wide state as public static fields that any screen reads and writes directly, with
 * no locking and no reset. A value written by one screen is therefore what the next screen reads,
 * until the process ends or other code overwrites it. getDeviceId is the only method and prefers
 * clientKey over the Android id.
 */
package com.zalterix.sdk.xuanke.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalterix.sdk.xuanke.bean.ButtonBean;
import com.zalterix.sdk.xuanke.bean.DaXueItemInterface;
import com.zalterix.sdk.xuanke.bean.DaXueWorkInterface;
import com.zalterix.sdk.xuanke.bean.LoginBean;
import com.zalterix.sdk.xuanke.bean.UserInfoBean;

import java.util.List;

/**
 * The xuanke (micro-course) space's shared state: the signed-in user, the host app's settings
 * (set by the host before it opens a xuanke screen), the storage addresses of works, and the
 * flags that the editors and the work screens pass to one another.
 */
public class AppContext {

    /** Signed-in user and profile; null until a sign-in (or the host) fills them. */
    public static LoginBean loginBean;
    public static UserInfoBean userInfoBean;
    /**
     * userInfoBean and kuserInfo are separate fields of the same type, and nothing here keeps them
     * in step.
     */
    public static UserInfoBean kuserInfo;
    /**
     * These strings start empty rather than null, so they can be compared or appended before the
     * host sets them; an unset value then reads as the empty string.
     */
    public static String token = "";

    /** Host app. */
    public static String app_name = "";
    public static String versionCode = "";
    public static String versionName = "";
    public static String hearder_source = "";
    public static String language = "";
    public static String domain = "";
    public static String orgId = "";
    public static String orgName = "";
    public static String clientip = "";
    public static String clientKey = "";
    public static String clientAK = "";
    public static String videoSource = "";
    public static String xuanke_root = "";
    /**
     * Stays 0 until assigned, so any size computed from it before then comes out as 0.
     */
    public static int screenWidth;

    /** Looks of the screens. */
    public static int title_bar_color = Color.WHITE;
    public static int status_bar_color = Color.BLACK;
    public static int bar_color = Color.BLUE;
    /**
     * bar_width starts at 1 and the colours at the Color constants, so screens have their looks
     * even when the host sets none.
     */
    public static int bar_width = 1;
    public static int item_image;
    public static String xuanke_pic_choice = "";
    public static String xuanke_tv_choice1 = "";
    public static String xuanke_tv_choice2 = "";
    public static String xuanke_tv_choice3 = "";

    /**
     * Object storage of works: service address (the setting zenletix.xuanke.storage, this machine
     * without it; the storage client refuses an empty one), bucket, folder and the read addresses.
     */
    public static String endpoint = System.getProperty("zenletix.xuanke.storage", "http://localhost:8080");
    public static String worksBucket = "";
    public static String worksFolder = "";
    public static String picUrl = "";
    public static String videoUrl = "";
    public static String streamUrl = "";
    public static String pic_default_url = "";
    public static int pic_default_width;
    public static int pic_default_height;
    public static int pic_size = 512;

    /** What the host adds to a work's screen: its own buttons and the callbacks. */
    public static String[] btnName;
    /**
     * btnPic pairs with btnName by index; nothing here checks that both arrays are set or that
     * they have the same length.
     */
    public static int[] btnPic;
    public static List<ButtonBean> buttonList;
    public static DaXueItemInterface daXueItemInterface;
    public static DaXueWorkInterface daXueWorkInterface;

    /** Flags of the editors and work screens (0 off, 1 on unless a screen says otherwise). */
    public static int flag;
    /**
     * isWhich and the flags below are ints that start at 0, so each is off until a screen assigns
     * it.
     */
    public static int isWhich;
    public static int isItemLogin;
    public static int isDefineShare;
    public static int isbar;
    public static int isPreview;
    public static int isSettings;
    public static int isDraft;
    public static int isAdapterBottom;
    public static int isTitle;

    /** The work being edited: push (0 private, 1 public), keywords, class and source. */
    public static int gender;
    /**
     * These start empty and keep the last written values, so a new work inherits them unless a
     * screen clears them first.
     */
    public static String text = "";
    public static String classText = "";
    public static String sourceInfo = "";

    /** The player of the voice being played, so that another screen can stop it. */
    public static MediaPlayer mediaPlayer;

    /**
     * The device's id for the xuanke calls: the host's client key when set, else the Android id.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // TextUtils.isEmpty treats both null and the empty string as unset, so either one falls
        // through to the Android id.
        if (!TextUtils.isEmpty(clientKey)) {
            return clientKey;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The secure setting can be null; null maps to the empty string, so this method never
        // returns null.
        return id == null ? "" : id;
    }
}
