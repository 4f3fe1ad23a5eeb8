package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binding for mentoring_layout_activity_homewrok_result. It exposes the root plus six views that
 * have ids, and none of them may be null after construction.
 */
public abstract class MentoringLayoutActivityHomewrokResultBinding extends ViewDataBinding {
  @NonNull
  public final View b1;

  @NonNull
  public final AutoRelativeLayout homeworkDetailRoot;

  @NonNull
  public final TextView homeworkResultContent;

  @NonNull
  public final FrameLayout homeworkResultLayout;

  @NonNull
  public final RecyclerView homeworkResultPhotoLayout;

  @NonNull
  public final AutoLinearLayout homeworkResultReviewStatusLayout;

  @NonNull
  public final TextView lableYanqi;

  /**
   * Arguments follow field order. A subclass must supply every view in this sequence, with
   * homeworkDetailRoot second even though it is the layout root.
   */
  protected MentoringLayoutActivityHomewrokResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View b1, AutoRelativeLayout homeworkDetailRoot,
      TextView homeworkResultContent, FrameLayout homeworkResultLayout,
      RecyclerView homeworkResultPhotoLayout, AutoLinearLayout homeworkResultReviewStatusLayout,
      TextView lableYanqi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.b1 = b1;
    this.homeworkDetailRoot = homeworkDetailRoot;
    this.homeworkResultContent = homeworkResultContent;
    this.homeworkResultLayout = homeworkResultLayout;
    this.homeworkResultPhotoLayout = homeworkResultPhotoLayout;
    this.homeworkResultReviewStatusLayout = homeworkResultReviewStatusLayout;
    this.lableYanqi = lableYanqi;
  }

  /**
   * Uses the default component. A non-null root supplies layout params, and attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static MentoringLayoutActivityHomewrokResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant for callers that pass their own component. It accepts null.
   */
  @NonNull
  @Deprecated
  public static MentoringLayoutActivityHomewrokResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityHomewrokResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_homewrok_result, root, attachToRoot, component);
  }

  /**
   * Inflates detached with a null parent, so root layout_ attributes are applied only once the
   * caller adds the view to a container.
   */
  @NonNull
  public static MentoringLayoutActivityHomewrokResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityHomewrokResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityHomewrokResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_homewrok_result, null, false, component);
  }

  /**
   * Expects the root view of an inflated mentoring_layout_activity_homewrok_result. The result is
   * not annotated non-null.
   */
  public static MentoringLayoutActivityHomewrokResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityHomewrokResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityHomewrokResultBinding)bind(component, view, R.layout.mentoring_layout_activity_homewrok_result);
  }
}
