package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatTextView;

/**
 * Binding for mentoring_layout_activity_offline. It holds twenty view references plus one nested
 * binding, and every one is non-null after construction.
 */
public abstract class MentoringLayoutActivityOfflineBinding extends ViewDataBinding {
  @NonNull
  public final View errorLayout;

  @NonNull
  public final AutoLinearLayout mentoringOfflineDateLinear;

  @NonNull
  public final TextView mentoringOfflineEndData;

  @NonNull
  public final SkinCompatTextView mentoringOfflineEndTime;

  /**
   * This field holds a binding object, not a view. Views inside it are reached through that
   * binding's own fields, and its lifetime follows this one.
   */
  @NonNull
  public final MentoringLayoutActivityReviewStyleBinding mentoringOfflineInclude;

  @NonNull
  public final FrameLayout mentoringOfflineResultContainer;

  @NonNull
  public final TextView mentoringOfflineResultEmpty;

  @NonNull
  public final AutoRelativeLayout mentoringOfflineRootView;

  @NonNull
  public final NestedScrollView mentoringOfflineScrollview;

  @NonNull
  public final TextView mentoringOfflineStartData;

  @NonNull
  public final SkinCompatTextView mentoringOfflineStartTime;

  @NonNull
  public final TextView mentoringOfflineTaskContent;

  @NonNull
  public final TextView mentoringOfflineTaskPeople;

  @NonNull
  public final AutoRelativeLayout mentoringOfflineTaskScoreLayout;

  @NonNull
  public final AutoLinearLayout mentoringOfflineTaskSignLayout;

  @NonNull
  public final TextView mentoringOfflineTaskSite;

  @NonNull
  public final TextView mentoringOfflineTaskTime;

  @NonNull
  public final TextView mentoringOfflineTaskTitle;

  @NonNull
  public final TextView mentoringOfflineTaskType;

  @NonNull
  public final AutoLinearLayout mentoringOfflineTimeLinear;

  /**
   * Argument order matches field order, including the nested binding in fifth position. A subclass
   * that passes views out of sequence silently swaps fields of the same type, because many of them
   * are TextView.
   */
  protected MentoringLayoutActivityOfflineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View errorLayout,
      AutoLinearLayout mentoringOfflineDateLinear, TextView mentoringOfflineEndData,
      SkinCompatTextView mentoringOfflineEndTime,
      MentoringLayoutActivityReviewStyleBinding mentoringOfflineInclude,
      FrameLayout mentoringOfflineResultContainer, TextView mentoringOfflineResultEmpty,
      AutoRelativeLayout mentoringOfflineRootView, NestedScrollView mentoringOfflineScrollview,
      TextView mentoringOfflineStartData, SkinCompatTextView mentoringOfflineStartTime,
      TextView mentoringOfflineTaskContent, TextView mentoringOfflineTaskPeople,
      AutoRelativeLayout mentoringOfflineTaskScoreLayout,
      AutoLinearLayout mentoringOfflineTaskSignLayout, TextView mentoringOfflineTaskSite,
      TextView mentoringOfflineTaskTime, TextView mentoringOfflineTaskTitle,
      TextView mentoringOfflineTaskType, AutoLinearLayout mentoringOfflineTimeLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.mentoringOfflineDateLinear = mentoringOfflineDateLinear;
    this.mentoringOfflineEndData = mentoringOfflineEndData;
    this.mentoringOfflineEndTime = mentoringOfflineEndTime;
    this.mentoringOfflineInclude = mentoringOfflineInclude;
    this.mentoringOfflineResultContainer = mentoringOfflineResultContainer;
    this.mentoringOfflineResultEmpty = mentoringOfflineResultEmpty;
    this.mentoringOfflineRootView = mentoringOfflineRootView;
    this.mentoringOfflineScrollview = mentoringOfflineScrollview;
    this.mentoringOfflineStartData = mentoringOfflineStartData;
    this.mentoringOfflineStartTime = mentoringOfflineStartTime;
    this.mentoringOfflineTaskContent = mentoringOfflineTaskContent;
    this.mentoringOfflineTaskPeople = mentoringOfflineTaskPeople;
    this.mentoringOfflineTaskScoreLayout = mentoringOfflineTaskScoreLayout;
    this.mentoringOfflineTaskSignLayout = mentoringOfflineTaskSignLayout;
    this.mentoringOfflineTaskSite = mentoringOfflineTaskSite;
    this.mentoringOfflineTaskTime = mentoringOfflineTaskTime;
    this.mentoringOfflineTaskTitle = mentoringOfflineTaskTitle;
    this.mentoringOfflineTaskType = mentoringOfflineTaskType;
    this.mentoringOfflineTimeLinear = mentoringOfflineTimeLinear;
  }

  /**
   * Uses the default component. A non-null root supplies layout params, and attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static MentoringLayoutActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityOfflineBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_offline, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_ attributes are resolved
   * only after the caller attaches it.
   */
  @NonNull
  public static MentoringLayoutActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityOfflineBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_offline, null, false, component);
  }

  /**
   * The view must be the root of an inflated mentoring_layout_activity_offline, and the return
   * value is not annotated non-null.
   */
  public static MentoringLayoutActivityOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through. The layout id ties the lookup to
   * mentoring_layout_activity_offline.
   */
  @Deprecated
  public static MentoringLayoutActivityOfflineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityOfflineBinding)bind(component, view, R.layout.mentoring_layout_activity_offline);
  }
}
