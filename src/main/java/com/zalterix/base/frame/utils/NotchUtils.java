package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.zalterix.log.AppManager;

import java.lang.reflect.Method;

/**
 * Vendor-specific notch checks through reflection. Any reflective failure is read as "no notch",
 * or as size {0, 0}.
 */
public class NotchUtils {

  //华为刘海尺寸
  public static int[] getHUAWEINotchSize(Context context) {
    // Stays {0, 0} when the vendor class or method is absent.
    int[] ret = new int[]{0, 0};
    try {
      ClassLoader cl = context.getClassLoader();
      Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = HwNotchSizeUtil.getMethod("getNotchSize");
      ret = (int[]) get.invoke(HwNotchSizeUtil);
    } catch (Throwable e) {
    }
    return ret;
  }

  //华为刘海是否存在
  public static boolean isHUAWEIHasNotchInScreen(Context context) {
    boolean ret = false;
    try {
      ClassLoader cl = context.getClassLoader();
      Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
      ret = (boolean) get.invoke(HwNotchSizeUtil);
    } catch (Throwable e) {
    }
    return ret;
  }

  public static boolean hasNotchInOppo(Context context) {
    // A plain system feature query, with no reflection and no exception handling.
    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
  }

  //OPPO刘海刘海尺寸
  public static int[] getOPPONotchSize(Context context) {
    int[] ret = new int[]{0, 0};
    try {
      ClassLoader classLoader = context.getClassLoader();
      Class HwNotchSizeUtil = classLoader.loadClass("om.oppo.feature.screen.heteromorphism");
      Method get = HwNotchSizeUtil.getMethod("getNotchSize");
      ret = (int[]) get.invoke(HwNotchSizeUtil);
    } catch (Throwable e) {
    }
    return ret;
  }

  /**
   * 安卓P刘海尺寸及位置信息等
   *
   * @param activity 当前window的Activity
   */
  public static DisplayCutout isAndroidP(Activity activity) {
    // Returns null below API 28, or when the view is not attached and has no root insets yet.
    View decorView = activity.getWindow().getDecorView();
    if (decorView != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets != null) {
          return windowInsets.getDisplayCutout();
        }
      }
    }
    return null;
  }

  /**
   * 小米手机读取系统属性（刘海信息）
   */
  public static int getInt(String key, Activity activity) {
    // Returns 0 on other manufacturers or on any reflection error. 0 is also the default passed to
    // getInt for a missing property. The manufacturer name is compared case-sensitively.
    int ret = 0;
    if (isXiaomi()) {
      try {
        ClassLoader cl = activity.getClassLoader();
        Class SystemProperties = cl.loadClass("android.os.SystemProperties");
        //参数类型
        Class[] typeArgs = new Class[2];
        typeArgs[0] = String.class;
        typeArgs[1] = int.class;
        Method get = SystemProperties.getMethod("getInt", typeArgs);
        //参数
        Object[] valueArgs = new Object[2];
        valueArgs[0] = new String(key);
        valueArgs[1] = new Integer(0);
        ret = (Integer) get.invoke(SystemProperties, valueArgs);
      } catch (Exception e) {
      }
    }
    return ret;
  }

  /**
   * These values are passed as the feature id to the reflective isFeatureSupport calls.
   */
  public final static int VIVO_FILLET = 8;
  public final static int VIVO_NOTCH = 0x20;//是否有刘海
  public final static int CHUIZI_FILLET = 1;//是否是锤子手机


  /**
   * 是否是小米
   */
  public static boolean isXiaomi() {
    return "Xiaomi".equals(Build.MANUFACTURER);
  }

  /**
   * VIVO手机通过反射访问系统接口判断是否有刘海
   */
  public static boolean hasNotchAtVivo(Context context) {
    try {
      ClassLoader cl = context.getClassLoader();
      Class ftFeature = cl.loadClass("android.util.FtFeature");
      Method get = ftFeature.getMethod("isFeatureSupport", int.class);
      return (boolean) get.invoke(ftFeature, NotchUtils.VIVO_NOTCH);
    } catch (Throwable e) {
      return false;
    }

  }

  /**
   * 是否是锤子手机(smartisanos.api.DisplayUtilsSmt)
   */
  public static boolean hasNotchAtChuizi(Context context) {
    try {
      ClassLoader cl = context.getClassLoader();
      Class ftFeature = cl.loadClass("smartisanos.api.DisplayUtilsSmt");
      Method get = ftFeature.getMethod("isFeatureSupport", int.class);
      return (boolean) get.invoke(ftFeature, NotchUtils.CHUIZI_FILLET);
    } catch (Throwable e) {
      return false;
    }

  }

  /**
   * 判断是有有刘海屏
   * 市面上目前有很多屏幕缺口的机型，主要是两种，刘海屏和水滴屏，
   * 系统判断顺序：是否小米-》 是否华为-》 是否OPPO-》 是否VIVO-》 是否Android P或者以上；
   */
  public static boolean hasNotchScreen(Activity activity) {
    String RO_MIUI_NOTCH = "ro.miui.notch";

    // The checks short-circuit on the first true, in the order: system property, then each vendor
    // check, then the API 28 cutout. A property value of 1 counts as a notch.
    return getInt(RO_MIUI_NOTCH, activity) == 1
        || isHUAWEIHasNotchInScreen(activity)
        || hasNotchInOppo(AppManager.getAppManager().getAppContext())
        || hasNotchAtVivo(activity)
        || isAndroidP(activity) != null;
  }
}
