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
 * Holds the views of the course item layout and its head-view click handler. The subclass performs
 * the binding.
 */
public abstract class FragmentMyinfoItemCoursesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buycourseIcon;

  @NonNull
  public final TextView buycourseName;

  @NonNull
  public final GridView gvMyinfoCourse;

  @NonNull
  public final AutoLinearLayout layoutCourseRoot;

  @NonNull
  public final AutoLinearLayout myCourseEmpty;

  @NonNull
  public final AutoLinearLayout myinfoCourseLayout;

  @NonNull
  public final TextView tvMyinfoCourse;

  /**
   * Returned by getOnHeadViewClick. Set it through setOnHeadViewClick so that a change schedules a
   * rebind.
   */
  @Bindable
  protected HeadViewClick mOnHeadViewClick;

  /**
   * The views arrive already looked up. The local field count is passed on to the base class
   * unchanged.
   */
  protected FragmentMyinfoItemCoursesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buycourseIcon, TextView buycourseName, GridView gvMyinfoCourse,
      AutoLinearLayout layoutCourseRoot, AutoLinearLayout myCourseEmpty,
      AutoLinearLayout myinfoCourseLayout, TextView tvMyinfoCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buycourseIcon = buycourseIcon;
    this.buycourseName = buycourseName;
    this.gvMyinfoCourse = gvMyinfoCourse;
    this.layoutCourseRoot = layoutCourseRoot;
    this.myCourseEmpty = myCourseEmpty;
    this.myinfoCourseLayout = myinfoCourseLayout;
    this.tvMyinfoCourse = tvMyinfoCourse;
  }

  /**
   * The implementation stores the handler, marks it dirty and requests a rebind. The views change
   * on the next bind pass.
   */
  public abstract void setOnHeadViewClick(@Nullable HeadViewClick OnHeadViewClick);

  @Nullable
  public HeadViewClick getOnHeadViewClick() {
    return mOnHeadViewClick;
  }

  @NonNull
  public static FragmentMyinfoItemCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is detached and has no parent
   * layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentMyinfoItemCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCoursesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myinfo_item_courses, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyinfoItemCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given with attachToRoot false, root only supplies layout params and the view
   * stays detached.
   */
  @NonNull
  @Deprecated
  public static FragmentMyinfoItemCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCoursesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_myinfo_item_courses, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyinfoItemCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_myinfo_item_courses layout.
   */
  @Deprecated
  public static FragmentMyinfoItemCoursesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentMyinfoItemCoursesBinding)bind(bindingComponent, view, R.layout.fragment_myinfo_item_courses);
  }
}
