package com.privalio.logic;

import android.content.Context;

import com.privalio.R;
import com.privalio.common.util.ToastUtil;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Holds the skin's resource ids and ARGB colors, read once from the im_skin.properties asset by
 * init(); until init() succeeds every getter returns the built-in default.
 */
public class SkinProperties {

    /**
     * Volatile only makes the published reference visible; two threads racing through
     * getInstance() can still each build an instance, and one of them may never see init().
     */
    private static volatile SkinProperties sInstance;

    private int sTopLeftIconOfConRes = R.drawable.im_title_bar_personal_information_icon_normal;
    private int sTopRightIconOfConRes = R.drawable.im_title_bar_add_icon_normal;
    private int sTitleBarBackIconRes = R.drawable.im_selector_title_bar_back_icon;
    private int sTitleBarOkText = R.string.im_determine;
    private int sTitleBarLeftTextColor = 0xFF009AFF;
    private int sTitleBarRightTextEnableColor = 0xFF009AFF;
    private int sTitleBarRightTextDisableColor = 0xFF828282;
    private int sTitleBarRightIconOfGroupChatRes = R.drawable.im_chat_group_selector;
    private int sTitleBarRightIconOfMemberChatRes = R.drawable.im_chat_member_selector;
    private int sBottomLineColorOfChatInput = 0xFF52A9E7;
    private int sSelectColorOfContactView = 0xFF52A9E7;
    private int sUnSelectColorOfContactView = 0xFF919397;
    private int sContactsSelectIconOfContactView = R.drawable.im_zenletix_contact_select;
    private int sContactsUnSelectIconOfContactView = R.drawable.im_zenletix_contact;
    private int sContactsTextOfContactView = R.string.im_org_hierarchy;
    private int sGroupSelectIconOfContactView = R.drawable.im_zenletix_group_select;
    private int sGroupUnSelectIconOfContactView = R.drawable.im_zenletix_group;
    private int sGroupTextOfContactView = R.string.im_org_group;

    /**
     * Lazy creation without a lock; call it first from one thread (e.g. the main thread) so all
     * callers share the same instance.
     */
    public static SkinProperties getInstance() {
        if (sInstance == null) {
            sInstance = new SkinProperties();
        }
        return sInstance;
    }

    private static final String KEY_TOP_LEFT_ICON_OF_CON = "skin.topLeftIconOfCon";
    private static final String KEY_TOP_RIGHT_ICON_OF_CON = "skin.topRightIconOfCon";
    private static final String KEY_TITLE_BAR_BACK_ICON = "skin.titleBarBackIcon";
    private static final String KEY_TITLE_BAR_OK_TEXT = "skin.titleBarRightOkText";
    private static final String KEY_TITLE_BAR_LEFT_TEXT_COLOR = "skin.titleBarLeftTextColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR = "skin.titleBarRightTextEnableColor";
    private static final String KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR = "skin.titleBarRightTextDisableColor";
    private static final String KEY_TITLE_BAR_RIGHT_ICON_OF_GROUP_CHAT = "skin.titleBarRightIconOfGroupChat";
    private static final String KEY_TITLE_BAR_RIGHT_ICON_OF_MEMBER_CHAT = "skin.titleBarRightIconOfMemberChat";
    private static final String KEY_BOTTOM_LINE_COLOR_OF_CHAT_INPUT = "skin.bottomLineColorOfChatInput";

    private static final String KEY_SELECT_COLOR_OF_CONTACT_VIEW = "skin.selectColorOfContactView";
    private static final String KEY_UN_SELECT_COLOR_OF_CONTACT_VIEW = "skin.unSelectColorOfContactView";
    private static final String KEY_CONTACTS_SELECT_ICON_OF_CONTACT_VIEW = "skin.contactsSelectIconOfContactView";
    private static final String KEY_CONTACTS_UN_SELECT_ICON_OF_CONTACT_VIEW = "skin.contactsUnSelectIconOfContactView";
    private static final String KEY_CONTACTS_TEXT_OF_CONTACT_VIEW = "skin.contactsTextOfContactView";
    private static final String KEY_GROUP_SELECT_ICON_OF_CONTACT_VIEW = "skin.groupSelectIconOfContactView";
    private static final String KEY_GROUP_UN_SELECT_ICON_OF_CONTACT_VIEW = "skin.groupUnSelectIconOfContactView";
    private static final String KEY_GROUP_TEXT_OF_CONTACT_VIEW = "skin.groupTextOfContactView";

    /**
     * Replaces each field with the asset's value, or the same default the field starts with when a
     * key is absent; a missing asset or read error only logs and leaves every earlier value in
     * place.
     */
    public void init() {
        Context context = IMLibManager.getContext();
        // Without a context there are no assets or resources to resolve names against, so nothing
        // is loaded and the defaults stay.
        if (context == null) {
            ToastUtil.showToast(R.string.IM_EC_CLIENT_LOAD_SKIN_PROP_ERROR);
            return;
        }
        InputStream inputStream = null;
        Properties p = new Properties();
        try {
            inputStream = context.getAssets().open("im_skin.properties");
            if (inputStream != null) {
                // Read as UTF-8 through a Reader, since Properties.load(InputStream) would assume
                // ISO-8859-1 and garble non-Latin values.
                p.load(new InputStreamReader(inputStream, "UTF-8"));
                // Defaults here must stay equal to the field initializers, or values would differ
                // depending on whether init() ran.
                sTopLeftIconOfConRes = getDrawableRes(context, p, KEY_TOP_LEFT_ICON_OF_CON, R.drawable.im_title_bar_personal_information_icon_normal);
                sTopRightIconOfConRes = getDrawableRes(context, p, KEY_TOP_RIGHT_ICON_OF_CON, R.drawable.im_title_bar_add_icon_normal);
                sTitleBarBackIconRes = getDrawableRes(context, p, KEY_TITLE_BAR_BACK_ICON, R.drawable.im_selector_title_bar_back_icon);
                sTitleBarOkText = getText(context, p, KEY_TITLE_BAR_OK_TEXT, R.string.im_determine);
                sTitleBarLeftTextColor = getColor(p, KEY_TITLE_BAR_LEFT_TEXT_COLOR, 0xFF009AFF);
                sTitleBarRightTextEnableColor = getColor(p, KEY_TITLE_BAR_RIGHT_TEXT_ENABLE_COLOR, 0xFF009AFF);
                sTitleBarRightTextDisableColor = getColor(p, KEY_TITLE_BAR_RIGHT_TEXT_DISABLE_COLOR, 0xFF828282);
                sTitleBarRightIconOfGroupChatRes = getDrawableRes(context, p, KEY_TITLE_BAR_RIGHT_ICON_OF_GROUP_CHAT, R.drawable.im_chat_group_selector);
                sTitleBarRightIconOfMemberChatRes = getDrawableRes(context, p, KEY_TITLE_BAR_RIGHT_ICON_OF_MEMBER_CHAT, R.drawable.im_chat_member_selector);
                sBottomLineColorOfChatInput = getColor(p, KEY_BOTTOM_LINE_COLOR_OF_CHAT_INPUT, 0xFF52A9E7);
                sSelectColorOfContactView = getColor(p, KEY_SELECT_COLOR_OF_CONTACT_VIEW, 0xFF52A9E7);
                sUnSelectColorOfContactView = getColor(p, KEY_UN_SELECT_COLOR_OF_CONTACT_VIEW, 0xFF919397);
                sContactsSelectIconOfContactView = getDrawableRes(context, p, KEY_CONTACTS_SELECT_ICON_OF_CONTACT_VIEW, R.drawable.im_zenletix_contact_select);
                sContactsUnSelectIconOfContactView = getDrawableRes(context, p, KEY_CONTACTS_UN_SELECT_ICON_OF_CONTACT_VIEW, R.drawable.im_zenletix_contact);
                sContactsTextOfContactView = getText(context, p, KEY_CONTACTS_TEXT_OF_CONTACT_VIEW, R.string.im_org_hierarchy);
                sGroupSelectIconOfContactView = getDrawableRes(context, p, KEY_GROUP_SELECT_ICON_OF_CONTACT_VIEW, R.drawable.im_zenletix_group_select);
                sGroupUnSelectIconOfContactView = getDrawableRes(context, p, KEY_GROUP_UN_SELECT_ICON_OF_CONTACT_VIEW, R.drawable.im_zenletix_group);
                sGroupTextOfContactView = getText(context, p, KEY_GROUP_TEXT_OF_CONTACT_VIEW, R.string.im_org_group);
            }
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            // Only the asset stream is closed; the wrapping reader holds nothing else that needs
            // releasing.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
        }
    }

    /**
     * Maps a drawable name from the file (e.g. "im_chat_group_selector", no "R.drawable." prefix
     * or extension) to its id in this app's package.
     */
    private int getDrawableRes(Context context, Properties p, String key, int defaultID) {
        if (p.containsKey(key)) {
            String drawableName = p.getProperty(key);
            // The lookup result overwrites the default even when it fails, so an unknown name
            // yields 0, not the default; the toast only reports it.
            defaultID = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            if (defaultID <= 0) {
                ToastUtil.showToast("no resource found for:" + drawableName);
            }
        }
        return defaultID;
    }

    /**
     * Same lookup for string resources, except that an unknown name keeps the default after the toast.
     */
    private int getText(Context context, Properties p, String key, int defaultID) {
        if (p.containsKey(key)) {
            String resName = p.getProperty(key);
            int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            if (resId <= 0) {
                ToastUtil.showToast("no resource found for:" + resName);
            } else {
                defaultID = resId;
            }
        }
        return defaultID;
    }

    /**
     * Parses a color such as "0xFF009AFF", "#FF009AFF" or a decimal number; the alpha byte must be
     * written out, so "0x009AFF" gives a fully transparent color.
     */
    private int getColor(Properties p, String key, int defaultColor) {
        if (p.containsKey(key)) {
            String colorText = p.getProperty(key);
            try {
                // Decoded as long because 0xFF009AFF exceeds Integer.MAX_VALUE; the cast keeps the
                // low 32 bits, giving the negative int ARGB value -16737537.
                defaultColor = (int) Long.decode(colorText).longValue();
            } catch (Exception e) {
                Logger.logException(e);
                ToastUtil.showToast("get color error for key:" + key);
            }
        }
        return defaultColor;
    }

    public int getTopLeftIconOfConRes() {
        return sTopLeftIconOfConRes;
    }

    public int getTopRightIconOfConRes() {
        return sTopRightIconOfConRes;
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

    public int getBottomLineColorOfChatInput() {
        return sBottomLineColorOfChatInput;
    }

    public int getSelectColorOfContactView() {
        return sSelectColorOfContactView;
    }

    public int getUnSelectColorOfContactView() {
        return sUnSelectColorOfContactView;
    }

    public int getContactsSelectIconOfContactView() {
        return sContactsSelectIconOfContactView;
    }

    public int getContactsUnSelectIconOfContactView() {
        return sContactsUnSelectIconOfContactView;
    }

    public int getContactsTextOfContactView() {
        return sContactsTextOfContactView;
    }

    public int getGroupSelectIconOfContactView() {
        return sGroupSelectIconOfContactView;
    }

    public int getGroupUnSelectIconOfContactView() {
        return sGroupUnSelectIconOfContactView;
    }

    public int getGroupTextOfContactView() {
        return sGroupTextOfContactView;
    }
}
