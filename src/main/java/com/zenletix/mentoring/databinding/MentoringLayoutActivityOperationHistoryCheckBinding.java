package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the views of mentoring_layout_activity_operation_history_check. It has no variables, only
 * view references.
 */
public abstract class MentoringLayoutActivityOperationHistoryCheckBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout operationHistoryCheckContainer;

  @NonNull
  public final RecyclerView operationHistoryListCheck;

  @NonNull
  public final AutoRelativeLayout operationHistoryListRoot;

  @NonNull
  public final View toolbar;

  /**
   * All views are passed in by the subclass and assigned once into final fields.
   */
  protected MentoringLayoutActivityOperationHistoryCheckBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FrameLayout operationHistoryCheckContainer,
      RecyclerView operationHistoryListCheck, AutoRelativeLayout operationHistoryListRoot,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationHistoryCheckContainer = operationHistoryCheckContainer;
    this.operationHistoryListCheck = operationHistoryListCheck;
    this.operationHistoryListRoot = operationHistoryListRoot;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component set in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned view detached. The caller must add
    // it to a parent.
    return ViewDataBinding.<MentoringLayoutActivityOperationHistoryCheckBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation_history_check, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityOperationHistoryCheckBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation_history_check, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of mentoring_layout_activity_operation_history_check,
    // since the result is cast to this type.
    return (MentoringLayoutActivityOperationHistoryCheckBinding)bind(component, view, R.layout.mentoring_layout_activity_operation_history_check);
  }
}
