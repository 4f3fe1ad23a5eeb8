package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the views of mentoring_layout_activity_operation_history. It has no variables, only view
 * references.
 */
public abstract class MentoringLayoutActivityOperationHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView operationHistoryList;

  @NonNull
  public final AutoRelativeLayout operationHistoryRoot;

  @NonNull
  public final TextView operationHistorySummary;

  @NonNull
  public final TextView operationHistoryView;

  @NonNull
  public final View toolbar;

  /**
   * All views are passed in by the subclass and assigned once into final fields.
   */
  protected MentoringLayoutActivityOperationHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView operationHistoryList,
      AutoRelativeLayout operationHistoryRoot, TextView operationHistorySummary,
      TextView operationHistoryView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationHistoryList = operationHistoryList;
    this.operationHistoryRoot = operationHistoryRoot;
    this.operationHistorySummary = operationHistorySummary;
    this.operationHistoryView = operationHistoryView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component set in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned view detached. The caller must add
    // it to a parent.
    return ViewDataBinding.<MentoringLayoutActivityOperationHistoryBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation_history, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityOperationHistoryBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation_history, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of mentoring_layout_activity_operation_history, since
    // the result is cast to this type.
    return (MentoringLayoutActivityOperationHistoryBinding)bind(component, view, R.layout.mentoring_layout_activity_operation_history);
  }
}
