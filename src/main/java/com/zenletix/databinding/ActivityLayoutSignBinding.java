package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;

/**
 * Typed holder for the views of activity_layout_sign. There are no variables, so it only offers
 * view access.
 */
public abstract class ActivityLayoutSignBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout birthdayClickRoot;
    @NonNull
    public final TextView birthdayEnterShop;
    @NonNull
    public final RelativeLayout birthdayRoot;
    @NonNull
    public final ImageView birthdayShareBgImg;
    @NonNull
    public final TextView birthdayToUserMsg1;
    @NonNull
    public final TextView birthdayToUserMsg1Share;
    @NonNull
    public final TextView birthdayToUserMsg2;
    @NonNull
    public final TextView birthdayToUserMsg2Share;
    @NonNull
    public final TextView birthdayToUserMsg3;
    @NonNull
    public final TextView birthdayToUserMsg3Share;
    @NonNull
    public final TextView birthdayUserName;
    @NonNull
    public final TextView birthdayUserNameShare;
    @NonNull
    public final TextView birthdayWhoToUser;
    @NonNull
    public final TextView birthdayWhoToUserShare;
    @NonNull
    public final RelativeLayout commonBirthShareClose;
    @NonNull
    public final ImageView commonBirthShareIm;
    @NonNull
    public final ImageView commonBirthSharePyq;
    @NonNull
    public final ImageView commonBirthShareQq;
    @NonNull
    public final ImageView commonBirthShareWeixin;
    @NonNull
    public final RelativeLayout commonBirthdayLayout;
    @NonNull
    public final ImageView commonMyBirthdayHead;
    @NonNull
    public final LinearLayout commonMyBirthdayShareLayout;
    @NonNull
    public final TextView commonMyBirthdayShareName;
    @NonNull
    public final TextView commonMyBirthdayShareOrgName;
    @NonNull
    public final ImageView commonMyBirthdayShareQrcode;
    @NonNull
    public final TextView commonMyBirthdayShareTime;


    /**
     * Argument order must match the slots the subclass passes in. Swapping two arguments of the
     * same type still compiles but wires the wrong views.
     */
    protected ActivityLayoutSignBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout birthdayClickRoot, TextView birthdayEnterShop, RelativeLayout birthdayRoot, ImageView birthdayShareBgImg, TextView birthdayToUserMsg1, TextView birthdayToUserMsg1Share, TextView birthdayToUserMsg2, TextView birthdayToUserMsg2Share, TextView birthdayToUserMsg3, TextView birthdayToUserMsg3Share, TextView birthdayUserName, TextView birthdayUserNameShare, TextView birthdayWhoToUser, TextView birthdayWhoToUserShare, RelativeLayout commonBirthShareClose, ImageView commonBirthShareIm, ImageView commonBirthSharePyq, ImageView commonBirthShareQq, ImageView commonBirthShareWeixin, RelativeLayout commonBirthdayLayout, ImageView commonMyBirthdayHead, LinearLayout commonMyBirthdayShareLayout, TextView commonMyBirthdayShareName, TextView commonMyBirthdayShareOrgName, ImageView commonMyBirthdayShareQrcode, TextView commonMyBirthdayShareTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdayClickRoot = birthdayClickRoot;
        this.birthdayEnterShop = birthdayEnterShop;
        this.birthdayRoot = birthdayRoot;
        this.birthdayShareBgImg = birthdayShareBgImg;
        this.birthdayToUserMsg1 = birthdayToUserMsg1;
        this.birthdayToUserMsg1Share = birthdayToUserMsg1Share;
        this.birthdayToUserMsg2 = birthdayToUserMsg2;
        this.birthdayToUserMsg2Share = birthdayToUserMsg2Share;
        this.birthdayToUserMsg3 = birthdayToUserMsg3;
        this.birthdayToUserMsg3Share = birthdayToUserMsg3Share;
        this.birthdayUserName = birthdayUserName;
        this.birthdayUserNameShare = birthdayUserNameShare;
        this.birthdayWhoToUser = birthdayWhoToUser;
        this.birthdayWhoToUserShare = birthdayWhoToUserShare;
        this.commonBirthShareClose = commonBirthShareClose;
        this.commonBirthShareIm = commonBirthShareIm;
        this.commonBirthSharePyq = commonBirthSharePyq;
        this.commonBirthShareQq = commonBirthShareQq;
        this.commonBirthShareWeixin = commonBirthShareWeixin;
        this.commonBirthdayLayout = commonBirthdayLayout;
        this.commonMyBirthdayHead = commonMyBirthdayHead;
        this.commonMyBirthdayShareLayout = commonMyBirthdayShareLayout;
        this.commonMyBirthdayShareName = commonMyBirthdayShareName;
        this.commonMyBirthdayShareOrgName = commonMyBirthdayShareOrgName;
        this.commonMyBirthdayShareQrcode = commonMyBirthdayShareQrcode;
        this.commonMyBirthdayShareTime = commonMyBirthdayShareTime;
    }



    @NonNull
    public static ActivityLayoutSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLayoutSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLayoutSignBinding>inflateInternal(inflater, R.layout.activity_layout_sign, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLayoutSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLayoutSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<ActivityLayoutSignBinding>inflateInternal(inflater, R.layout.activity_layout_sign, null, false, component);
    }
    /**
     * Wraps an already inflated view. The view must come from this same layout for the cast to
     * hold.
     */
    public static ActivityLayoutSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLayoutSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLayoutSignBinding)bind(component, view, R.layout.activity_layout_sign);
    }
}
