/*
 * Holds title-bar skin values as a single lazily created instance: a back-icon drawable id and
 * five packed ARGB colors. Each value starts from a built-in default. init reads
 * im_skin.properties from the app's assets, using the context from IMLibManager, and overwrites
 * every value. Keys that are absent get the same defaults again. Run init before the getters to
 * see configured values. Without it, or if the file cannot be opened, the defaults stay.
 */
package com.im.map.ui.skin;

import android.content.Context;
import android.widget.Toast;

import com.im.map.R;
import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 配置文件:im_skin.properties，用于自定义皮肤配置</br>
 * 请放置在asset目录下
 */
public class SkinProperties {

    private static final String TAG = SkinProperties.class.getSimpleName();

    private static final String KEY_TITLE_BAR_BACK_ICON = "skin.titleBarBackIcon";
    private static final String KEY_TITLE_BAR_LEFT_TEXT_COLOR = "skin.titleBarLeftTextColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR = "skin.titleBarRightTextEnableColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR = "skin.titleBarRightTextDisableColor";
    private static final String KEY_TITLE_BAR_BACKGROUND_COLOR = "skin.titleBarBackgroundColor";
    private static final String KEY_TITLE_BAR_TITLE_COLOR = "skin.titleBarTitleColor";

    private static volatile SkinProperties sInstance;

    /**
     * Colors are 0xAARRGGBB ints. For example, 0xff009aff is fully opaque with red 0x00, green
     * 0x9a and blue 0xff.
     */
    private int sTitleBarBackIconRes = R.drawable.im_selector_title_bar_back;
    private int sTitleBarLeftTextColor = 0xff009aff;
    private int sTitleBarRightTextEnableColor = 0xff009aff;
    private int sTitleBarRightTextDisableColor = 0xff828282;
    private int sTitleBarBackgroundColor = 0xffffffff;
    private int sTitleBarTitleColor = 0xff000000;

    public static SkinProperties getInstance() {
        if (sInstance == null) {
            sInstance = new SkinProperties();
        }
        return sInstance;
    }

    public void init() {
        Context context = IMLibManager.getContext();
        // Without a context the assets cannot be read, so every value keeps its default.
        if( context == null ){
            Logger.v(TAG,"initial map skin properties failed");
            return;
        }

        Properties properties = new Properties();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("im_skin.properties");
            if (inputStream != null) {
                // Reading through a UTF-8 InputStreamReader lets the file hold non-ASCII text.
                // Properties.load on a raw InputStream would read it as ISO-8859-1.
                properties.load(new InputStreamReader(inputStream, "UTF-8"));
                sTitleBarBackIconRes = getDrawableRes(context, properties, KEY_TITLE_BAR_BACK_ICON, R.drawable.im_selector_title_bar_back);
                sTitleBarLeftTextColor = getColor(properties, KEY_TITLE_BAR_LEFT_TEXT_COLOR, 0xff009aff);
                sTitleBarRightTextEnableColor = getColor(properties, KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR, 0xff009aff);
                sTitleBarRightTextDisableColor = getColor(properties, KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR, 0xff828282);
                sTitleBarBackgroundColor = getColor(properties, KEY_TITLE_BAR_BACKGROUND_COLOR, 0xffffffff);
                sTitleBarTitleColor = getColor(properties, KEY_TITLE_BAR_TITLE_COLOR, 0xff000000);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * Resolves a drawable by resource name in this app's package. For example,
     * skin.titleBarBackIcon=my_back looks up R.drawable.my_back. When getIdentifier finds nothing
     * it returns 0; a toast then names the resource and that 0 is returned. def is used only when
     * the key is absent.
     */
    private int getDrawableRes(Context context, Properties properties, String key, int def) {
        if (properties.containsKey(key)) {
            String resName = properties.getProperty(key);
            int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            if (resId <= 0) {
                Toast.makeText(context, "no resource found for:" + resName, Toast.LENGTH_SHORT).show();
            }
            return resId;
        }
        return def;
    }

    /**
     * Same lookup as getDrawableRes, but in the string resource type.
     */
    private int getText(Context context, Properties properties, String key, int def) {
        if (properties.containsKey(key)) {
            String resName = properties.getProperty(key);
            int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            if (resId <= 0) {
                Toast.makeText(context, "no resource found for:" + resName, Toast.LENGTH_SHORT).show();
            }
            return resId;
        }
        return def;
    }

    private int getColor(Properties properties, String key, int def) {
        if (properties.containsKey(key)) {
            String colorText = properties.getProperty(key);
            try {
                // Long.decode accepts a 0x, 0X or # prefix, so "0xff009aff" and "#ff009aff" both
                // parse to 4278229759. intValue keeps the low 32 bits, which gives the ARGB int
                // 0xff009aff (negative as a signed int). Integer.decode would throw for any alpha
                // of 0x80 or more, because the value passes Integer.MAX_VALUE. Text that cannot be
                // parsed is logged and falls back to def.
                Long colorValue = Long.decode(colorText);
                return colorValue.intValue();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return def;
    }

    public int getTitleBarBackIconRes() {
        return sTitleBarBackIconRes;
    }

    public int getTitleBarLeftTextColor() {
        return sTitleBarLeftTextColor;
    }

    public int getTitleBarRightTextEnableColor() {
        return sTitleBarRightTextEnableColor;
    }

    public int getTitleBarRightTextDisableColor() {
        return sTitleBarRightTextDisableColor;
    }

    public int getTitleBarBackgroundColor() {
        return sTitleBarBackgroundColor;
    }

    public int getTitleBarTitleColor() {
        return sTitleBarTitleColor;
    }
}
