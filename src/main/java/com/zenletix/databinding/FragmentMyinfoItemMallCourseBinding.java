package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binding for R.layout.fragment_myinfo_item_mall_course. It holds the id'd views of that layout
 * plus the HeadViewClick handler.
 */
public abstract class FragmentMyinfoItemMallCourseBinding extends ViewDataBinding {


    public final GridView gvMyinfoMallCourse;
    public final AutoLinearLayout layoutMallcourseRoot;
    public final ImageView mallcourseIcon;
    public final TextView mallcourseName;
    public final AutoLinearLayout myinfoMallcourseLayout;
    public final TextView tvMyinfoMallcourse;

    @Bindable
    protected HeadViewClick mOnHeadViewClick;

    protected FragmentMyinfoItemMallCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  GridView gvMyinfoMallCourse, AutoLinearLayout layoutMallcourseRoot,
                                                  ImageView mallcourseIcon, TextView mallcourseName,
                                                  AutoLinearLayout myinfoMallcourseLayout, TextView tvMyinfoMallcourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvMyinfoMallCourse = gvMyinfoMallCourse;
        this.layoutMallcourseRoot = layoutMallcourseRoot;
        this.mallcourseIcon = mallcourseIcon;
        this.mallcourseName = mallcourseName;
        this.myinfoMallcourseLayout = myinfoMallcourseLayout;
        this.tvMyinfoMallcourse = tvMyinfoMallcourse;
    }

    /**
     * The value may be null. The concrete class then leaves tvMyinfoMallcourse without a click
     * listener.
     */
    public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

    public HeadViewClick getOnHeadViewClick() {
        return mOnHeadViewClick;
    }

    @NonNull
    public static FragmentMyinfoItemMallCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, root supplies only
        // layout params and is not the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemMallCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyinfoItemMallCourseBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_mall_course, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyinfoItemMallCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static FragmentMyinfoItemMallCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root element's layout_* attributes are not applied.
        return ViewDataBinding.<FragmentMyinfoItemMallCourseBinding>inflateInternal(inflater, R.layout.fragment_myinfo_item_mall_course, null, false, component);
    }

    public static FragmentMyinfoItemMallCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentMyinfoItemMallCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_myinfo_item_mall_course inflation, or the cast
        // to this type fails.
        return (FragmentMyinfoItemMallCourseBinding) bind(component, view, R.layout.fragment_myinfo_item_mall_course);
    }
}
