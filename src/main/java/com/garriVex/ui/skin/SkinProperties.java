package com.garriVex.ui.skin;

import android.content.Context;

import com.garriVex.R;
import com.garriVex.common.util.ToastUtil;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 皮肤使用的属性定义
 */
public class SkinProperties {

    /**
     * Only read and written through getInstance, which does no locking, so two threads calling it
     * at once can each build an instance.
     */
    private static volatile SkinProperties sInstance;

    public static SkinProperties getInstance() {
        if (sInstance == null)
            sInstance = new SkinProperties();
        return sInstance;
    }

    private static final String KEY_TITLE_BAR_BACK_ICON = "skin.titleBarBackIcon";
    private static final String KEY_TITLE_BAR_OK_TEXT = "skin.titleBarRightOkText";
    private static final String KEY_TITLE_BAR_LEFT_TEXT_COLOR = "skin.titleBarLeftTextColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR = "skin.titleBarRightTextEnableColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR = "skin.titleBarRightTextDisableColor";
    private static final String KEY_TITLE_BAR_RIGHT_ICON_OF_GROUP_CHAT = "skin.titleBarRightIconOfGroupChat";
    private static final String KEY_TITLE_BAR_RIGHT_ICON_OF_MEMBER_CHAT = "skin.titleBarRightIconOfMemberChat";
    private static final String KEY_TITLE_BAR_BACKGROUND_COLOR = "skin.titleBarBackgroundColor";
    private static final String KEY_TITLE_BAR_TITLE_COLOR = "skin.titleBarTitleColor";

    private int sTitleBarBackIconRes = R.drawable.im_selector_title_bar_back;
    private int sTitleBarOkText = R.string.im_determine;
    private int sTitleBarLeftTextColor = 0xFF009AFF;
    private int sTitleBarRightTextEnableColor = 0xFF009AFF;
    private int sTitleBarRightTextDisableColor = 0xFF828282;
    private int sTitleBarRightIconOfGroupChatRes = R.drawable.im_selector_chat_group;
    private int sTitleBarRightIconOfMemberChatRes = R.drawable.im_selector_chat_member;
    private int sTitleBarBackgroundColor = 0xFFFFFFFF;
    private int sTitleBarTitleColor = 0xFF000000;

    /**
     * Reads im_skin.properties from assets and overrides each title-bar value present there. If
     * the context or file is missing, or loading fails, the built-in defaults stay in place.
     */
    public void init() {
        Context context = IMLibManager.getContext();
        if (context == null) {
            ToastUtil.showErrorToast(R.string.IM_EC_CLIENT_LOAD_SKIN_PROP_ERROR);
            return;
        }

        Properties properties = new Properties();
        InputStream is = null;

        try {
            is = context.getAssets().open("im_skin.properties");
            if (is != null) {
                // Read as UTF-8 so non-ASCII resource names and text survive.
                properties.load(new InputStreamReader(is, "UTF-8"));

                // Each default passed here matches its field initializer, so a missing key leaves
                // the field unchanged.
                sTitleBarBackIconRes = getDrawableRes(context, properties, KEY_TITLE_BAR_BACK_ICON,
                        R.drawable.im_selector_title_bar_back);
                sTitleBarOkText = getText(context, properties, KEY_TITLE_BAR_OK_TEXT,
                        R.string.im_determine);
                sTitleBarLeftTextColor = getColor(properties, KEY_TITLE_BAR_LEFT_TEXT_COLOR,
                        0xFF009AFF);
                sTitleBarRightTextEnableColor = getColor(properties,
                        KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR, 0xFF009AFF);
                sTitleBarRightTextDisableColor = getColor(properties,
                        KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR, 0xFF828282);
                sTitleBarRightIconOfGroupChatRes = getDrawableRes(context, properties,
                        KEY_TITLE_BAR_RIGHT_ICON_OF_GROUP_CHAT, R.drawable.im_selector_chat_group);
                sTitleBarRightIconOfMemberChatRes = getDrawableRes(context, properties,
                        KEY_TITLE_BAR_RIGHT_ICON_OF_MEMBER_CHAT,
                        R.drawable.im_selector_chat_member);
                sTitleBarBackgroundColor = getColor(properties, KEY_TITLE_BAR_BACKGROUND_COLOR,
                        0xFFFFFFFF);
                sTitleBarTitleColor = getColor(properties, KEY_TITLE_BAR_TITLE_COLOR, 0xFF000000);
            }
        } catch (IOException e) {
            // A missing asset file lands here and is only logged, leaving the defaults.
            Logger.logException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
        }

    }

    /**
     * 获取drawable资源ID
     */
    private int getDrawableRes(Context context, Properties properties, String key, int defaultID) {
        // Once the key exists, the default is replaced by the lookup result even when that fails.
        // getIdentifier returns 0 for an unknown name, so the caller gets 0 and not the default.
        if (properties.containsKey(key)) {
            String drawableName = properties.getProperty(key);
            defaultID = context.getResources().getIdentifier(drawableName, "drawable",
                    context.getPackageName());
            if (defaultID <= 0) {
                ToastUtil.showToast("no resource found for:" + drawableName);
            }
        }
        return defaultID;
    }

    /**
     * 获取字符串
     */
    private int getText(Context context, Properties properties, String key, int defaultID) {
        // Unlike getDrawableRes, an unknown string name keeps the default id.
        if (properties.containsKey(key)) {
            String resName = properties.getProperty(key);
            int id = context.getResources().getIdentifier(resName, "string",
                    context.getPackageName());
            if (id <= 0) {
                ToastUtil.showToast("no resource found for:" + resName);
            } else {
                defaultID = id;
            }
        }
        return defaultID;
    }

    /**
     * 获取color值
     */
    private int getColor(Properties properties, String key, int defaultColor) {
        if (properties.containsKey(key)) {
            String colorText = properties.getProperty(key);
            try {
                // Long.decode accepts "0x", "#" or decimal forms, and casting to int keeps the low
                // 32 bits. For example "0xFF009AFF" decodes to 4278229759 and becomes the ARGB int
                // 0xFF009AFF, which Integer.decode would reject as too large.
                defaultColor = (int) Long.decode(colorText).longValue();
            } catch (Exception e) {
                Logger.logException(e);
                ToastUtil.showToast("get color error for key:" + key);
            }
        }
        return defaultColor;
    }

    public int getTitleBarBackIconRes() {
        return sTitleBarBackIconRes;
    }

    public int getTitleBarOkText() {
        return sTitleBarOkText;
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

    public int getTitleBarRightIconOfGroupChatRes() {
        return sTitleBarRightIconOfGroupChatRes;
    }

    public int getTitleBarRightIconOfMemberChatRes() {
        return sTitleBarRightIconOfMemberChatRes;
    }

    public int getTitleBarBackgroundColor() {
        return sTitleBarBackgroundColor;
    }

    public int getTitleBarTitleColor() {
        return sTitleBarTitleColor;
    }
}
