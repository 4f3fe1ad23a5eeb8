package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class FragmentMyinfoHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llMyInfoHeadPic;
    @NonNull
    public final ImageView myInfoBirthTag;
    @NonNull
    public final AutoRelativeLayout myInfoDetailLayout;
    @NonNull
    public final ImageView myInfoHeadPic;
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
    public final TextView myInfoSwitchBench;
    @NonNull
    public final TextView myinfoLevel;
    @NonNull
    public final TextView myinfoName;
    @NonNull
    public final AutoLinearLayout myinfoPoints;
    @NonNull
    public final AutoLinearLayout myinfoYearHour;
    @NonNull
    public final AutoLinearLayout myinfoYearPoint;
    @NonNull
    public final AutoLinearLayout myinfoYearRequirePoint;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView tvFaceCode;
    /**
     * One handler serves all clickable parts of this header and receives the clicked view.
     */
    @Bindable
    protected HeadViewClick mOnHeadViewClick;

    /**
     * Parameter order must match the subclass that passes views by slot index. Types differ from
     * FragmentMyHeaderBinding: myInfoSwitchBench is a TextView here. The two bindings are
     * therefore not interchangeable even where field names match.
     */
    protected FragmentMyinfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llMyInfoHeadPic, ImageView myInfoBirthTag,
        AutoRelativeLayout myInfoDetailLayout, ImageView myInfoHeadPic,
        TextView myInfoPersonalPoints, TextView myInfoPersonalStudyScore,
        TextView myInfoPersonalStudyTime, TextView myInfoPersonalTotalScore,
        ImageView myInfoSetReback, TextView myInfoSwitchBench, TextView myinfoLevel,
        TextView myinfoName, AutoLinearLayout myinfoPoints, AutoLinearLayout myinfoYearHour,
        AutoLinearLayout myinfoYearPoint, AutoLinearLayout myinfoYearRequirePoint,
        LottieAnimationView tvFaceCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llMyInfoHeadPic = llMyInfoHeadPic;
        this.myInfoBirthTag = myInfoBirthTag;
        this.myInfoDetailLayout = myInfoDetailLayout;
        this.myInfoHeadPic = myInfoHeadPic;
        this.myInfoPersonalPoints = myInfoPersonalPoints;
        this.myInfoPersonalStudyScore = myInfoPersonalStudyScore;
        this.myInfoPersonalStudyTime = myInfoPersonalStudyTime;
        this.myInfoPersonalTotalScore = myInfoPersonalTotalScore;
        this.myInfoSetReback = myInfoSetReback;
        this.myInfoSwitchBench = myInfoSwitchBench;
        this.myinfoLevel = myinfoLevel;
        this.myinfoName = myinfoName;
        this.myinfoPoints = myinfoPoints;
        this.myinfoYearHour = myinfoYearHour;
        this.myinfoYearPoint = myinfoYearPoint;
        this.myinfoYearRequirePoint = myinfoYearRequirePoint;
        this.tvFaceCode = tvFaceCode;
    }

    /**
     * Takes effect on the next rebind; null removes the click handling.
     */
    public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

    /**
     * Null until a handler is set, and again after setting null.
     */
    @Nullable
    public HeadViewClick getOnHeadViewClick() {
        return mOnHeadViewClick;
    }

    @NonNull
    public static FragmentMyinfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyinfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_myinfo_header. When attachToRoot is false, root only supplies layout
        // parameters and the caller must add the view.
        return ViewDataBinding.<FragmentMyinfoHeaderBinding>inflateInternal(inflater, R.layout.fragment_myinfo_header, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyinfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyinfoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's XML layout parameters are not applied.
        return ViewDataBinding.<FragmentMyinfoHeaderBinding>inflateInternal(inflater, R.layout.fragment_myinfo_header, null, false, component);
    }

    public static FragmentMyinfoHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyinfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_myinfo_header; views of other layouts do not
        // produce this binding.
        return (FragmentMyinfoHeaderBinding)bind(component, view, R.layout.fragment_myinfo_header);
    }
}
