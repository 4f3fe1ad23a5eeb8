package com.zalterix.base.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.zalterix.base.utils.YXTLanguageUtils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import java.util.Locale;

public class LanguageUtils {
    private static String currentLanguage = null;
    private static String currentLanguageSwitch = null;

    /**
     * 获取系统语言 zh_CN/HK_TW/其他原样返回
     */
    public static String getSystemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String appLanguage = locale.toString();
        // The locale string may carry a script suffix such as zh_CN_#Hans, so matching uses
        // contains.
        if (appLanguage.contains("zh_HK") || appLanguage.contains("zh_TW")) {
            appLanguage = "HK_TW";
        }
        if (appLanguage.contains("zh_CN")) {
            appLanguage = "zh_CN";
        }
        return appLanguage;
    }

    public static String getAppCurrentLanguage(boolean checkPre) {
        // Computed once; afterwards only setCurrentLanguage replaces it.
        if (null == currentLanguage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //API 24
                currentLanguage = AppManager.getAppManager().getAppContext().getResources().getConfiguration().getLocales().get(0).toString();
            } else {
                currentLanguage = AppManager.getAppManager().getAppContext().getResources().getConfiguration().locale.toString();
            }
            // For Hong Kong or Taiwan, currentLanguage keeps the raw value such as zh_TW and only
            // currentLanguageSwitch becomes HK_TW. checkPre picks which one is returned.
            if (currentLanguage.contains("zh_HK") || currentLanguage.contains("zh_TW")) {
                currentLanguageSwitch = "HK_TW";
            }
            if (currentLanguage.contains("zh_CN")) {
                currentLanguage = "zh_CN";
            }
        }
        if (checkPre && null != currentLanguageSwitch) {
            return currentLanguageSwitch;
        }
        return currentLanguage;
    }

    public static boolean isOtherLanguage() {
        String language = getSystemLanguage();
        // This is an exact match, so a system value like en_US counts as another language.
        return !"en".equals(language) && !"HK_TW".equals(language)&& !"zh_CN".equals(language);
    }

    public static boolean isEnglish() {
        // Substring test, so en_US or en_GB also count as English.
        return getAppCurrentLanguage(false).contains("en");
    }



    /**
     * 修改语言
     *
     * @param appLanguage
     */
    public static Context changeAppLanguage(String appLanguage, Context context) {
        YXTLanguageUtils.setCurrentLanguage(appLanguage);
        Resources resources = AppManager.getAppManager().getAppContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale locale = null;
        // Checked in this order; a value matching none leaves locale null.
        if (appLanguage.contains("en")) {
            locale = Locale.ENGLISH;
        } else if (appLanguage.contains("HK_TW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (appLanguage.contains("zh_CN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        // From API 17 the locale is applied through a new context that callers must use. Older
        // devices update the application resources in place and return the current context
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//API 17
            configuration.setLocale(locale);
            LocalDataTool.getInstance().setNowLanguage();
            context = context.createConfigurationContext(configuration);
            return context;
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, dm);
            LocalDataTool.getInstance().setNowLanguage();
            return AppManager.getAppManager().getNowContext();
        }
    }

    /**
     * 保存当前语言
     *
     * @param mCurrentLanguage
     */
    public static void setCurrentLanguage(String mCurrentLanguage) {
        LocalDataTool.getInstance().setNowLanguage();
        currentLanguage = mCurrentLanguage;
        currentLanguageSwitch = null;
    }

    /**
     * 切换到目标语言并重启应用(启动传入的activity)
     *
     * @param currentLanguage
     */
    public static void changeLanguage(String currentLanguage, Class activity) {
        ThreadUtils.runOnUIThread(() -> {
            Log.w("设置语言:" + currentLanguage);
            LanguageUtils.changeAppLanguage(currentLanguage, AppManager.getAppManager().getNowContext());
            LocalDataTool.getInstance().setNowLanguage();
            // Activities are finished only after the 3000 ms check passes, so a repeat call within
            // that window leaves the running activities in place.
            if (System.currentTimeMillis() - LocalDataTool.getInstance().getLong("lastChangeLanguage", 0) > 3000) {
                AppManager.getAppManager().finishAllActivity();
                LocalDataTool.getInstance().putLong("lastChangeLanguage", System.currentTimeMillis());
                Intent intent = new Intent(AppManager.getAppManager().getNowContext(), activity);
                // NEW_TASK is needed when the current context is not an activity, and CLEAR_TASK
                // drops any remaining back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppManager.getAppManager().getNowContext().startActivity(intent);
            }
        });
    }
}
