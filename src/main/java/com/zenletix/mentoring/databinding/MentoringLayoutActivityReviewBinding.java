package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;

/**
 * Binding for layout mentoring_layout_activity_review. Its only field is the binding of an
 * included layout.
 */
public abstract class MentoringLayoutActivityReviewBinding extends ViewDataBinding {
  public final MentoringLayoutActivityReviewStyleBinding includeStyle1;

  protected MentoringLayoutActivityReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MentoringLayoutActivityReviewStyleBinding includeStyle1) {
    super(_bindingComponent, _root, _localFieldCount);
    // The included layout's binding. Its views are reached through this field, not through fields
    // here.
    this.includeStyle1 = includeStyle1;
  }

  //----------------------------------generate Binding code

  @NonNull
  public static MentoringLayoutActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered on it apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityReviewBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<MentoringLayoutActivityReviewBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review, null, false, component);
  }

  public static MentoringLayoutActivityReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. Otherwise the cast does not hold.
    return (MentoringLayoutActivityReviewBinding)bind(component, view, R.layout.mentoring_layout_activity_review);
  }
}
