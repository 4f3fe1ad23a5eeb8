package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Holds the views of mentoring_layout_activity_operation and its one variable, the click listener.
 * Subclasses supply the view references and apply the listener.
 */
public abstract class MentoringLayoutActivityOperationBinding extends ViewDataBinding {
  @NonNull
  public final SkinCompatButton mentoringOperationButton;

  @NonNull
  public final AutoLinearLayout mentoringOperationButtonLayout;

  @NonNull
  public final AutoLinearLayout mentoringOperationButtonView;

  @NonNull
  public final AutoLinearLayout mentoringOperationGuide;

  /**
   * This is the binding of an included layout, not a view. Its own views are reached through it.
   */
  @NonNull
  public final MentoringLayoutSchemeitemBackBinding mentoringOperationInclude;

  @NonNull
  public final RecyclerView mentoringOperationRecycler;

  @NonNull
  public final FrameLayout mentoringOperationResultContainer;

  @NonNull
  public final AutoRelativeLayout mentoringOperationRoot;

  @NonNull
  public final NestedScrollView mentoringOperationScrollview;

  @NonNull
  public final View mentoringOperationToolbar;

  @NonNull
  public final View mentoringSelfCommentLine;

  @Bindable
  protected OperationClickListener mListener;

  /**
   * Every view reference is passed in by the subclass and assigned exactly once, here.
   * _localFieldCount is how many fields the subclass observes.
   */
  protected MentoringLayoutActivityOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCompatButton mentoringOperationButton, AutoLinearLayout mentoringOperationButtonLayout,
      AutoLinearLayout mentoringOperationButtonView, AutoLinearLayout mentoringOperationGuide,
      MentoringLayoutSchemeitemBackBinding mentoringOperationInclude,
      RecyclerView mentoringOperationRecycler, FrameLayout mentoringOperationResultContainer,
      AutoRelativeLayout mentoringOperationRoot, NestedScrollView mentoringOperationScrollview,
      View mentoringOperationToolbar, View mentoringSelfCommentLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringOperationButton = mentoringOperationButton;
    this.mentoringOperationButtonLayout = mentoringOperationButtonLayout;
    this.mentoringOperationButtonView = mentoringOperationButtonView;
    this.mentoringOperationGuide = mentoringOperationGuide;
    this.mentoringOperationInclude = mentoringOperationInclude;
    this.mentoringOperationRecycler = mentoringOperationRecycler;
    this.mentoringOperationResultContainer = mentoringOperationResultContainer;
    this.mentoringOperationRoot = mentoringOperationRoot;
    this.mentoringOperationScrollview = mentoringOperationScrollview;
    this.mentoringOperationToolbar = mentoringOperationToolbar;
    this.mentoringSelfCommentLine = mentoringSelfCommentLine;
  }

  /**
   * Null is accepted. Clicks then reach no listener.
   */
  public abstract void setListener(@Nullable OperationClickListener listener);

  @Nullable
  public OperationClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static MentoringLayoutActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set in DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a view that is not attached anywhere. The caller
    // must add it to a parent.
    return ViewDataBinding.<MentoringLayoutActivityOperationBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityOperationBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_operation, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of mentoring_layout_activity_operation, since the result
    // is cast to this type.
    return (MentoringLayoutActivityOperationBinding)bind(component, view, R.layout.mentoring_layout_activity_operation);
  }
}
