package com.elteVia.ui.skin;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elteVia.R;
import io.bravitra.starfish.common.log.Logger;

import skin.support.content.res.SkinCompatResources;

/**
 * Resource ids resolved by init. Until init runs, every field is 0.
 */
public class IMSkinRes {
    private static final String TAG = "IMSkinRes";

    //nav bar
    public static int SKIN_NAV_BAR_BACK_ICON;
    public static int SKIN_NAV_BAR_ADD_ICON;
    public static int SKIN_NAV_BAR_MEMBER_DETAIL_ICON;
    public static int SKIN_NAV_BAR_GROUP_DETAIL_ICON;
    public static int SKIN_NAV_BAR_STUDY_GROUP_DETAIL_ICON;
    public static int SKIN_NAV_USER_DETAIL_BG_ICON;
    public static int SKIN_SEND_MSG_TIP_ICON;

    //item
    public static int SKIN_ITEM_SELECT_ICON;
    public static int SKIN_ITEM_UN_SELECT_ICON;
    public static int SKIN_MAIN_COLOR;

    public static int SKIN_NAV_BAR_LEFT_TEXT_COLOR;
    public static int SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR;
    public static int SKIN_NAV_BAR_RIGHT_TEXT_DISABLE_COLOR;
    public static int SKIN_NAV_BAR_TITLE_COLOR;
    public static int SKIN_NAV_BAR_BACKGROUND_COLOR;

    public static int SKIN_BUTTON_TEXT_COLOR;
    public static int SKIN_BUTTON_BG_DISABLE_COLOR;
    public static int SKIN_BUTTON_BG_ENABLE_COLOR;

    /**
     * Each name is looked up in the context's package first, so a resource with that name there
     * replaces the library default. Any name not found falls back to the library's own R id. Call
     * this before any field is read.
     */
    public static void init(Context context) {
        SKIN_NAV_BAR_BACK_ICON = getDrawableRes(context, "skin_nav_back_icon", R.drawable.skin_nav_back_icon);
        SKIN_NAV_BAR_ADD_ICON = getDrawableRes(context, "skin_nav_add_icon", R.drawable.skin_nav_add_icon);
        SKIN_NAV_BAR_MEMBER_DETAIL_ICON = getDrawableRes(context, "skin_nav_personal_icon", R.drawable.skin_nav_personal_icon);
        SKIN_NAV_BAR_GROUP_DETAIL_ICON = getDrawableRes(context, "skin_nav_group_icon", R.drawable.skin_nav_group_icon);
        SKIN_NAV_BAR_STUDY_GROUP_DETAIL_ICON = getDrawableRes(context, "skin_nav_learn_icon", R.drawable.skin_nav_learn_icon);

        SKIN_ITEM_SELECT_ICON = getDrawableRes(context, "skin_im_cb_selected_icon", R.drawable.skin_im_cb_selected_icon);
        SKIN_ITEM_UN_SELECT_ICON = getDrawableRes(context, "skin_im_cb_un_selected_icon", R.drawable.skin_im_cb_un_selected_icon);
        SKIN_NAV_USER_DETAIL_BG_ICON = getDrawableRes(context, "skin_im_nav_personal_detail_bg_icon", R.drawable.skin_im_nav_personal_detail_bg_icon);
        SKIN_SEND_MSG_TIP_ICON = getDrawableRes(context, "skin_im_send_msg_tip_icon", R.drawable.skin_im_send_msg_tip_icon);

        SKIN_NAV_BAR_LEFT_TEXT_COLOR = getColorRes(context, "skin_nav_normal_color", R.color.skin_nav_normal_color);
        // Both use the same color name, so overriding it there changes the left text and the
        // enabled right text together.
        SKIN_NAV_BAR_RIGHT_TEXT_ENABLE_COLOR = getColorRes(context, "skin_nav_normal_color", R.color.skin_nav_normal_color);
        SKIN_NAV_BAR_RIGHT_TEXT_DISABLE_COLOR = getColorRes(context, "skin_nav_disabled_color", R.color.skin_nav_disabled_color);
        SKIN_NAV_BAR_TITLE_COLOR = getColorRes(context, "skin_nav_title_color", R.color.skin_nav_title_color);
        SKIN_NAV_BAR_BACKGROUND_COLOR = getColorRes(context, "skin_nav_bg_color", R.color.skin_nav_bg_color);

        SKIN_BUTTON_TEXT_COLOR = getColorRes(context, "skin_text_in_main_color", R.color.skin_text_in_main_color);
        SKIN_BUTTON_BG_ENABLE_COLOR = getColorRes(context, "skin_main_color", R.color.skin_main_color);
        SKIN_BUTTON_BG_DISABLE_COLOR = getColorRes(context, "skin_main_color", R.color.skin_main_color);

        SKIN_MAIN_COLOR = getColorRes(context, "skin_main_color", R.color.skin_main_color);
    }

    /**
     * getIdentifier returns 0 when no resource matches, so any result of 0 or below is treated as
     * missing. The miss is logged verbosely.
     */
    private static int getDrawableRes(Context context, String skin, int defaultRes) {
        int res = context.getResources().getIdentifier(skin, "drawable", context.getPackageName());
        if (res <= 0) {
            Logger.v(TAG, "no resource found for:" + skin);
            return defaultRes;
        }
        return res;
    }

    private static int getColorRes(Context context, String skin, int defaultRes) {
        int res = context.getResources().getIdentifier(skin, "color", context.getPackageName());
        if (res <= 0) {
            Logger.v(TAG, "no resource found for:" + skin);
            return defaultRes;
        }
        return res;
    }

    /**
     * Reads a ColorStateList through SkinCompatResources, so the active skin's value applies. A
     * null view or context is silently ignored.
     */
    public static void setTextColor(TextView view, int resId) {
        if (view == null) return;
        Context context = view.getContext();
        if (context != null) {
            view.setTextColor(SkinCompatResources.getColorStateList(context, resId));
        }
    }

    public static void setBgColor(View view, int resId) {
        if (view == null) return;
        Context context = view.getContext();
        if (context != null) {
            // Uses a single resolved color, not a state list.
            view.setBackgroundColor(SkinCompatResources.getColor(context, resId));
        }
    }

    public static void setImageRes(ImageView imageView, int resId) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (context != null) {
            imageView.setImageDrawable(SkinCompatResources.getDrawable(context, resId));
        }
    }
}
