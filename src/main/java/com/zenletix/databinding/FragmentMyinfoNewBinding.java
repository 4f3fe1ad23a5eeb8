package com.zenletix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.R;
import com.zenletix.module.my.contract.HeadViewClick;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Typed handles for the fragment_myinfo_new layout. It holds one final field per bound view and
 * one child binding per included layout, all fixed once in the constructor. The head click handler
 * is the only variable, and its setter is left to the subclass so it can mark the binding dirty.
 */
public abstract class FragmentMyinfoNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addCard;

  @NonNull
  public final FragmentMyinfoItemCacheBinding includeCache;

  @NonNull
  public final FragmentMyinfoItemCoursesBinding includeCourse;

  @NonNull
  public final FragmentMyinfoItemFavBinding includeFav;

  @NonNull
  public final FragmentMyinfoHeaderBinding includeHeader;

  @NonNull
  public final FragmentMyinfoItemListBinding includeList;

  @NonNull
  public final FragmentMyinfoItemMallCourseBinding includeMallCourse;

  @NonNull
  public final FragmentMyinfoItemPointmallBinding includePointmall;

  @NonNull
  public final FragmentMyinfoItemProjectAnswerBinding includeProjectAnswer;

  @NonNull
  public final FragmentMyinfoItemStudyBinding includeStudy;

  @NonNull
  public final AutoLinearLayout myinfoAddCard;

  @NonNull
  public final ImageView myinfoBenchInfoRight;

  @NonNull
  public final NestedScrollView myinfoNestedScrollView;

  @NonNull
  public final ImageView myinfoPointBtn;

  @NonNull
  public final ImageView myinfoPointInfoLeft;

  @NonNull
  public final AutoRelativeLayout myinfoPointTipLayout;

  @Bindable
  protected HeadViewClick mOnHeadViewClick;

  /**
   * _localFieldCount is the number of observed local fields the base tracks. The subclass passes
   * nine, one per included child binding.
   */
  protected FragmentMyinfoNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addCard, FragmentMyinfoItemCacheBinding includeCache,
      FragmentMyinfoItemCoursesBinding includeCourse, FragmentMyinfoItemFavBinding includeFav,
      FragmentMyinfoHeaderBinding includeHeader, FragmentMyinfoItemListBinding includeList,
      FragmentMyinfoItemMallCourseBinding includeMallCourse,
      FragmentMyinfoItemPointmallBinding includePointmall,
      FragmentMyinfoItemProjectAnswerBinding includeProjectAnswer,
      FragmentMyinfoItemStudyBinding includeStudy, AutoLinearLayout myinfoAddCard,
      ImageView myinfoBenchInfoRight, NestedScrollView myinfoNestedScrollView,
      ImageView myinfoPointBtn, ImageView myinfoPointInfoLeft,
      AutoRelativeLayout myinfoPointTipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCard = addCard;
    this.includeCache = includeCache;
    this.includeCourse = includeCourse;
    this.includeFav = includeFav;
    this.includeHeader = includeHeader;
    this.includeList = includeList;
    this.includeMallCourse = includeMallCourse;
    this.includePointmall = includePointmall;
    this.includeProjectAnswer = includeProjectAnswer;
    this.includeStudy = includeStudy;
    this.myinfoAddCard = myinfoAddCard;
    this.myinfoBenchInfoRight = myinfoBenchInfoRight;
    this.myinfoNestedScrollView = myinfoNestedScrollView;
    this.myinfoPointBtn = myinfoPointBtn;
    this.myinfoPointInfoLeft = myinfoPointInfoLeft;
    this.myinfoPointTipLayout = myinfoPointTipLayout;
  }

  /**
   * Implementations must record the handler and request a rebind. Passing null removes the click
   * listener from the bound views.
   */
  public abstract void setOnHeadViewClick(@Nullable HeadViewClick onHeadViewClick);

  /**
   * Returns null until a handler has been set.
   */
  @Nullable
  public HeadViewClick getOnHeadViewClick() {
    return mOnHeadViewClick;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentMyinfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyinfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyinfoNewBinding>inflateInternal(inflater, R.layout.fragment_myinfo_new, root, attachToRoot, component);
  }

  /**
   * The root is inflated with no parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentMyinfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyinfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyinfoNewBinding>inflateInternal(inflater, R.layout.fragment_myinfo_new, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_myinfo_new. The layout id passed below
   * selects this binding type.
   */
  public static FragmentMyinfoNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyinfoNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyinfoNewBinding)bind(component, view, R.layout.fragment_myinfo_new);
  }
}
