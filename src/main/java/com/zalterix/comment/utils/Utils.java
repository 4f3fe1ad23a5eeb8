package com.zalterix.comment.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalterix.comment.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zalterix.log.Log;

import java.util.UUID;

public class Utils {

    private static SharedPreferences mSharedPreferences;

    /**
     * Shared options for head images, drawn as circles. Other images build their own options per
     * call.
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    public static void loadImg(String img, final ImageView iv, boolean isHead) {
        String uri = "";
        // A missing image, including the literal text "null", shows the transparent placeholder.
        // Both branches do the same thing.
        if (img == null || "".equals(img) || "null".equals(img)) {
            if (isHead) {
                uri = "";
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.touming);
            } else {
                uri = "";
                iv.setBackgroundDrawable(null);
                iv.setImageResource(R.drawable.touming);
            }

        } else {
            if (isInteger(img)) {
                uri = "drawable://" + img;
            } else if (img.indexOf("http://") == -1 && img.indexOf("https://") == -1 && img.indexOf("file:") < 0) {
                uri = "file:///" + img;
            } else {
                uri = img;
            }
            try {
                if (!isHead) {
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisk(true)
                            .considerExifParams(true)
                            .decodingOptions(op)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .build();
                    ImageLoader.getInstance().displayImage(
                            uri,
                            iv,
                            options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    // An OutOfMemoryError while setting the placeholder is
                                    // swallowed, so a failed placeholder never crashes the caller.
                                    try {
                                        iv.setBackgroundDrawable(null);
                                        iv.setImageResource(R.drawable.touming);
                                    } catch (OutOfMemoryError e) {
                                    }
                                }

                                @Override
                                public void onLoadingComplete(
                                        String imageUri, View view,
                                        Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view,
                                            loadedImage);
                                    iv.setImageBitmap(loadedImage);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    Log.e("加载图片失败:" + failReason.getType().toString());
                                    try {
                                        iv.setBackgroundDrawable(null);
                                        iv.setImageResource(R.drawable.touming);
                                    } catch (OutOfMemoryError e) {
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(
                                        String imageUri, View view) {
                                    try {
                                        iv.setBackgroundDrawable(null);
                                        iv.setImageResource(R.drawable.touming);
                                    } catch (OutOfMemoryError e) {
                                    }
                                }
                            });
                } else {
                    ImageLoader.getInstance().displayImage(
                            uri,
                            iv,
                            options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    Log.e("加载图片失败:" + failReason.getType().toString());
                                    try {
                                        iv.setBackgroundDrawable(null);
                                        iv.setImageResource(R.drawable.touming);
                                    } catch (OutOfMemoryError e) {
                                    }
                                }

                                @Override
                                public void onLoadingCancelled(
                                        String imageUri, View view) {
                                    try {
                                        iv.setBackgroundDrawable(null);
                                        iv.setImageResource(R.drawable.touming);
                                    } catch (OutOfMemoryError e) {
                                    }
                                }
                            });
                }
            } catch (Exception e) {
                Log.e(e.toString());
            }
        }
    }

    public static boolean isInteger(String str) {
        boolean result = false;
        if (str != null && str.length() > 0) {
            result = true;
            // Scans from the last character. Only ASCII 0 to 9 pass, so signs, spaces, empty text
            // and null all give false.
            for (int i = str.length(); --i >= 0; ) {
                int chr = str.charAt(i);
                if (chr < 48 || chr > 57) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    public static void hideSystemKeyBoard(Context mcontext, View v) {
        InputMethodManager imm = (InputMethodManager) mcontext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //show the SystemKeyBoard
    public static void showSystemKeyBoard(Context mContent, View v) {
        InputMethodManager inputManager = (InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public static void showSystemKeyBoard(Context mContent) {
        InputMethodManager imm = (InputMethodManager) mContent.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so calling it while the keyboard is open hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest dp. For example, 15px at density 1.5 gives 10.
        return Math.round(pxValue / scale);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(pxValue / fontScale);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    public static void setSharedPreferences(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }


    /**
     * 获取uuid，具有唯一性
     */
    public static String getUUId(Context context) {
        // Needs telephony access. Null ids become the text "null" through the string
        // concatenation, so a value is still produced.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Builds 128 bits from the ids. The Android id hash fills the high half, and the device id
        // hash, shifted left 32, is ORed with the SIM serial hash for the low half.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        // Every id carries the fixed prefix "503" before the UUID text.
        String uniqueId = "503" + deviceUuid.toString();
        return uniqueId;
    }

    /***
     * 获取当前安装的app的版本号
     *
     * @return 如果发生异常，则返回0，否则返回versionCode
     */
    public static int getAppVersionName(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return versionCode;
    }
}
