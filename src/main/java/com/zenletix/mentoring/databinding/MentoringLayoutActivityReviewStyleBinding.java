package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.utils.OperationClickListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * This type holds the views of mentoring_layout_activity_review_style that have ids. Each field is
 * final and assigned once in the constructor, so the layout must contain every one of these views.
 */
public abstract class MentoringLayoutActivityReviewStyleBinding extends ViewDataBinding {
  @NonNull
  public final TextView mentoringReviewCommentTip;

  @NonNull
  public final EditText mentoringReviewInputContent;

  @NonNull
  public final EditText mentoringReviewInputScore;

  @NonNull
  public final RadioButton mentoringReviewScoreFailed;

  @NonNull
  public final AutoLinearLayout mentoringReviewScoreLayout;

  @NonNull
  public final AutoRelativeLayout mentoringReviewScoreLayoutStyle1;

  @NonNull
  public final RadioButton mentoringReviewScorePassed;

  @NonNull
  public final AutoLinearLayout mentoringReviewScoreStyle1;

  @NonNull
  public final RadioGroup mentoringReviewScoreStyle2;

  @NonNull
  public final AutoLinearLayout mentoringReviewScoreStyle3;

  @NonNull
  public final TextView mentoringReviewScoreTip;

  @NonNull
  public final EditText mentoringReviewStyle3Score;

  @NonNull
  public final TextView mentoringReviewStyle3ScoreTips;

  @NonNull
  public final SkinCompatButton mentoringReviewSubmit;

  @Bindable
  protected OperationClickListener mListener;

  protected MentoringLayoutActivityReviewStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mentoringReviewCommentTip, EditText mentoringReviewInputContent,
      EditText mentoringReviewInputScore, RadioButton mentoringReviewScoreFailed,
      AutoLinearLayout mentoringReviewScoreLayout, AutoRelativeLayout mentoringReviewScoreLayoutStyle1,
      RadioButton mentoringReviewScorePassed, AutoLinearLayout mentoringReviewScoreStyle1,
      RadioGroup mentoringReviewScoreStyle2, AutoLinearLayout mentoringReviewScoreStyle3,
      TextView mentoringReviewScoreTip, EditText mentoringReviewStyle3Score,
      TextView mentoringReviewStyle3ScoreTips, SkinCompatButton mentoringReviewSubmit) {
    // _localFieldCount reserves slots for observable fields tracked by the subclass. The Impl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringReviewCommentTip = mentoringReviewCommentTip;
    this.mentoringReviewInputContent = mentoringReviewInputContent;
    this.mentoringReviewInputScore = mentoringReviewInputScore;
    this.mentoringReviewScoreFailed = mentoringReviewScoreFailed;
    this.mentoringReviewScoreLayout = mentoringReviewScoreLayout;
    this.mentoringReviewScoreLayoutStyle1 = mentoringReviewScoreLayoutStyle1;
    this.mentoringReviewScorePassed = mentoringReviewScorePassed;
    this.mentoringReviewScoreStyle1 = mentoringReviewScoreStyle1;
    this.mentoringReviewScoreStyle2 = mentoringReviewScoreStyle2;
    this.mentoringReviewScoreStyle3 = mentoringReviewScoreStyle3;
    this.mentoringReviewScoreTip = mentoringReviewScoreTip;
    this.mentoringReviewStyle3Score = mentoringReviewStyle3Score;
    this.mentoringReviewStyle3ScoreTips = mentoringReviewStyle3ScoreTips;
    this.mentoringReviewSubmit = mentoringReviewSubmit;
  }

  /**
   * The subclass stores the listener and schedules a rebind. The listener is read when a click
   * happens.
   */
  public abstract void setListener(@Nullable OperationClickListener listener);

  @Nullable
  public OperationClickListener getListener() {
    // Returns null until setListener is called.
    return mListener;
  }

  @NonNull
  public static MentoringLayoutActivityReviewStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil. With attachToRoot true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id fixes which layout is inflated. It must be the one whose binding class is this
    // type, or the cast fails.
    return ViewDataBinding.<MentoringLayoutActivityReviewStyleBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review_style, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityReviewStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent, so layout_ attributes on the root element are not
    // turned into layout params.
    return ViewDataBinding.<MentoringLayoutActivityReviewStyleBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review_style, null, false, component);
  }

  @NonNull
  public static MentoringLayoutActivityReviewStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MentoringLayoutActivityReviewStyleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a mentoring_layout_activity_review_style instance. Any other
    // root yields a different binding or fails the cast.
    return (MentoringLayoutActivityReviewStyleBinding)bind(component, view, R.layout.mentoring_layout_activity_review_style);
  }
}
