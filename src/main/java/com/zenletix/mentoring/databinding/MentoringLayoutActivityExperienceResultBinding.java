package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;

/**
 * Binding for mentoring_layout_activity_experience_result. Its only referenced view,
 * experienceList, is also the layout root.
 */
public abstract class MentoringLayoutActivityExperienceResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView experienceList;

  /**
   * Receives the single RecyclerView. _localFieldCount is passed through to the base class
   * unchanged.
   */
  protected MentoringLayoutActivityExperienceResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView experienceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceList = experienceList;
  }

  /**
   * Uses the default component. A non-null root supplies layout params, and attachToRoot decides
   * whether the view is added to it.
   */
  @NonNull
  public static MentoringLayoutActivityExperienceResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityExperienceResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityExperienceResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_experience_result, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the RecyclerView wait until the caller adds it to
   * a container.
   */
  @NonNull
  public static MentoringLayoutActivityExperienceResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityExperienceResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityExperienceResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_experience_result, null, false, component);
  }

  /**
   * The view passed in must be the root RecyclerView of this layout.
   */
  public static MentoringLayoutActivityExperienceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityExperienceResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityExperienceResultBinding)bind(component, view, R.layout.mentoring_layout_activity_experience_result);
  }
}
