package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatImageView;

public abstract class FragmentMyHeaderBinding extends ViewDataBinding {

    @NonNull
    public final SkinCompatImageView headBackgroundImg;
    @NonNull
    public final ImageView myInfoBirthTag;
    @NonNull
    public final AutoLinearLayout myInfoCollection;
    @NonNull
    public final AutoRelativeLayout myInfoDetailLayout;
    @NonNull
    public final AutoLinearLayout myInfoDownload;
    @NonNull
    public final View myInfoDownloadLine;
    @NonNull
    public final ImageView myInfoHeadPic;
    @NonNull
    public final AutoLinearLayout myInfoHistory;
    @NonNull
    public final TextView myInfoPersonalPoints;
    @NonNull
    public final TextView myInfoPersonalStudyScore;
    @NonNull
    public final TextView myInfoPersonalStudyTime;
    @NonNull
    public final TextView myInfoPersonalTotalScore;
    @NonNull
    public final ImageView myInfoSetReback;
    @NonNull
    public final AutoLinearLayout myInfoShare;
    @NonNull
    public final TextView myInfoSign;
    @NonNull
    public final ImageView myInfoSwitchBench;
    @NonNull
    public final TextView myinfoBirthLogo;
    @NonNull
    public final ImageView myinfoGender;
    @NonNull
    public final TextView myinfoLevel;
    @NonNull
    public final TextView myinfoName;
    @NonNull
    public final AutoLinearLayout myinfoNameLayout;
    @NonNull
    public final AutoLinearLayout myinfoPoints;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView tvFaceCode;
    /**
     * Every click target in the header reports to this single handler, passing the clicked view.
     */
    @Bindable
    protected HeadViewClick mOnHeadViewClick;

    /**
     * Parameter order is a contract with the subclass, which passes views by slot index. Adding or
     * reordering a view means changing both, or views are cast to the wrong type.
     */
    protected FragmentMyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SkinCompatImageView headBackgroundImg, ImageView myInfoBirthTag,
        AutoLinearLayout myInfoCollection, AutoRelativeLayout myInfoDetailLayout,
        AutoLinearLayout myInfoDownload, View myInfoDownloadLine, ImageView myInfoHeadPic,
        AutoLinearLayout myInfoHistory, TextView myInfoPersonalPoints,
        TextView myInfoPersonalStudyScore, TextView myInfoPersonalStudyTime,
        TextView myInfoPersonalTotalScore, ImageView myInfoSetReback,
        AutoLinearLayout myInfoShare, TextView myInfoSign, ImageView myInfoSwitchBench,
        TextView myinfoBirthLogo, ImageView myinfoGender, TextView myinfoLevel,
        TextView myinfoName, AutoLinearLayout myinfoNameLayout, AutoLinearLayout myinfoPoints,
        LottieAnimationView tvFaceCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headBackgroundImg = headBackgroundImg;
        this.myInfoBirthTag = myInfoBirthTag;
        this.myInfoCollection = myInfoCollection;
        this.myInfoDetailLayout = myInfoDetailLayout;
        this.myInfoDownload = myInfoDownload;
        this.myInfoDownloadLine = myInfoDownloadLine;
        this.myInfoHeadPic = myInfoHeadPic;
        this.myInfoHistory = myInfoHistory;
        this.myInfoPersonalPoints = myInfoPersonalPoints;
        this.myInfoPersonalStudyScore = myInfoPersonalStudyScore;
        this.myInfoPersonalStudyTime = myInfoPersonalStudyTime;
        this.myInfoPersonalTotalScore = myInfoPersonalTotalScore;
        this.myInfoSetReback = myInfoSetReback;
        this.myInfoShare = myInfoShare;
        this.myInfoSign = myInfoSign;
        this.myInfoSwitchBench = myInfoSwitchBench;
        this.myinfoBirthLogo = myinfoBirthLogo;
        this.myinfoGender = myinfoGender;
        this.myinfoLevel = myinfoLevel;
        this.myinfoName = myinfoName;
        this.myinfoNameLayout = myinfoNameLayout;
        this.myinfoPoints = myinfoPoints;
        this.tvFaceCode = tvFaceCode;
    }

    /**
     * A new handler, or null to detach it, is applied to the click targets on the next rebind.
     */
    public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

    /**
     * Null until setOnHeadViewClick is called, and after it is called with null.
     */
    @Nullable
    public HeadViewClick getOnHeadViewClick() {
        return mOnHeadViewClick;
    }

    @NonNull
    public static FragmentMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The view returned is the layout's root. With attachToRoot false, root is used only for
        // layout parameters and the caller adds the view itself.
        return ViewDataBinding.<FragmentMyHeaderBinding>inflateInternal(inflater, R.layout.fragment_my_header, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout parameters from the XML have nothing to resolve
        // against and are dropped.
        return ViewDataBinding.<FragmentMyHeaderBinding>inflateInternal(inflater, R.layout.fragment_my_header, null, false, component);
    }

    public static FragmentMyHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_my_header; a view from another layout does not
        // yield this binding.
        return (FragmentMyHeaderBinding)bind(component, view, R.layout.fragment_my_header);
    }
}
