package com.zalterix.community.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalterix.community.R;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zalterix.log.Log;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@NBSInstrumented
public class Utils {

	/**
	 * Only assigned through setSharedPreferences and starts null until that is called.
	 */
	private static SharedPreferences mSharedPreferences;

	/**
	 * Shared options for head images: cached in memory and on disk and drawn through
	 * CircleBitmapDisplayer.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer())
			.build();

	public static void loadImgCommunity(String url, final ImageView iv, boolean isHead) {
		if(url == null || "".equals(url) || "null".equals(url)){
			if(isHead) {
				iv.setBackgroundDrawable(null);
				iv.setImageResource(R.drawable.bbs_default_picture);
			}else{
					iv.setBackgroundDrawable(null);
					iv.setImageResource(R.drawable.bbs_default_picture);

			}
			return;
		}
		// Must run before the scheme check, since a digit string has no scheme and would otherwise
		// be turned into a file path.
		if ((isInteger(url))) {
			url = "drawable://" + url;
		} else {
			if ((url.indexOf("http://") == -1)  && (url.indexOf("https://") == -1)&&(url.indexOf("file:") < 0)) {
				url = "file:///" + url;
			}
		}
		try{

					if(!isHead){

						BitmapFactory.Options op = new BitmapFactory.Options();
						DisplayImageOptions options = new DisplayImageOptions.Builder()
								.cacheInMemory(true).cacheOnDisk(true)
								.considerExifParams(true)
								.decodingOptions(op)
								.bitmapConfig(Bitmap.Config.ARGB_8888)
								.build();
					ImageLoader.getInstance().displayImage(url, iv, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String s, View view) {
							// OutOfMemoryError while setting the placeholder is swallowed so the
							// load callback does not crash.
							try {
								iv.setBackgroundDrawable(null);
								iv.setImageResource(R.drawable.bbs_default_picture);
							}catch(OutOfMemoryError e){}
						}

						@Override
						public void onLoadingComplete(final String imageUri, View view, final Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);

							// Sets the bitmap by hand as well as through super, so the placeholder
							// from onLoadingStarted is replaced.
							iv.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingFailed(String s, View view, FailReason failReason) {
							Log.e("加载图片失败:"+failReason.getType().toString());
							try {
								iv.setBackgroundDrawable(null);
								iv.setImageResource(R.drawable.bbs_default_picture);
							}catch(OutOfMemoryError e){}
						}

						@Override
						public void onLoadingCancelled(String s, View view) {
							try {
								iv.setBackgroundDrawable(null);
								iv.setImageResource(R.drawable.bbs_default_picture);
							}catch(OutOfMemoryError e){}
						}
					});
				}else{
						// Head images set no placeholder on start; the default is shown only on
						// failure or cancel.
						ImageLoader.getInstance().displayImage(url, iv, options, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String s, View view, FailReason failReason) {
								Log.e("加载图片失败:"+failReason.getType().toString());
								try {
									iv.setBackgroundDrawable(null);
									iv.setImageResource(R.drawable.bbs_default_picture);
								} catch (OutOfMemoryError e) {
								}
							}

							@Override
							public void onLoadingCancelled(String s, View view) {
								try {
									iv.setBackgroundDrawable(null);
									iv.setImageResource(R.drawable.bbs_default_picture);
								} catch (OutOfMemoryError e) {
								}
							}
						});
					}

		}catch (Exception e){
			Log.e(e.toString());
		}

	}
    /**
     * 判断是否为数字
     */
    public static boolean isInteger(String value) { // 判断是否全为数字
        boolean flag = false;
        if (value != null && value.length() > 0) {
            int count = value.length();
            // Scans from the last character back and stops at the first non-digit.
            while (--count >= 0) {
                int i = (int) value.charAt(count);
                if ((i < 48 || i > 57)) {
                    return flag;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Takes the text after the last ':' in URL, URL-decodes it as UTF-8 and parses it as JSON.
     * Returns "param" and "CBTagName", or an empty map if decoding or parsing fails. A null URL
     * throws before the try.
     */
    public static Map<String, String> URLParseParam3(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String param_str = URL.substring(URL.lastIndexOf(":") + 1, URL.length());

        try {
            String jsonStr = URLDecoder.decode(param_str, "UTF-8");
            JSONObject JString = NBSJSONObjectInstrumentation.init(jsonStr);
            mapRequest.put("param", JString.getString("param"));
            // If "param" is missing, getString throws first, so neither key is put.
            mapRequest.put("CBTagName", JString.getString("CBTagName"));

        } catch (Exception e) {
            Log.e(e.getMessage(), true);
            e.printStackTrace();
        }
        return mapRequest;
    }
    public static void hideSystemKeyBoard(Context mcontext, View v) {


        InputMethodManager imm = (InputMethodManager) mcontext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘
    }

    public static void showSystemKeyBoard(Context mContent, View v) {
        InputMethodManager imm = (InputMethodManager) mContent
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    public static void showSystemKeyBoard(Context mContent) {
        InputMethodManager imm = (InputMethodManager) mContent
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 30px at density 2.0 gives 15.
        return Math.round(pxValue / scale);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(pxValue / fontScale);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values: 10dp at 1.5 gives 15.5, so 15.
        // Negative values are not rounded the same way.
        return (int) (dpValue * scale + 0.5f);
    }

	public static SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	public static void setSharedPreferences(SharedPreferences mSharedPreferences) {
		Utils.mSharedPreferences = mSharedPreferences;
	}
	
    /**
     * Builds an id from ANDROID_ID, device id and SIM serial, prefixed with "503". A null value
     * becomes the text "null" before hashing, so the result stays stable but weak. Needs
     * READ_PHONE_STATE permission, or getDeviceId throws.
     */
    public static String getUUId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        androidId = ""
                + android.provider.Settings.Secure.getString(context
                .getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        UUID deviceUuid = new UUID(androidId.hashCode(),
                ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = "503" + deviceUuid.toString();
        return uniqueId;
    }


    /**
     * Despite its name, returns versionCode, not versionName, and returns 0 if the package is not
     * found.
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
