package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.listener.HeadListener;

import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;

/**
 * Holds one final reference per view with an id in mentoring_layout_activity_project_summary, so
 * callers reach those views without findViewById. A concrete subclass supplies the values and
 * implements setListener.
 */
public abstract class MentoringLayoutActivityProjectSummaryBinding extends ViewDataBinding {
  /**
   * This is a binding of an included layout, not a view, so its views are reached through the
   * nested binding. The same holds for mentoringStuCommentResult, mentoringStuSelfEvaluation and
   * mentoringTechCommentResult.
   */
  @NonNull
  public final MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringPrincipalCommentResult;

  @NonNull
  public final ImageView mentoringProjectSummaryBack;

  @NonNull
  public final ImageView mentoringProjectSummaryBack2;

  @NonNull
  public final SkinCompatImageView mentoringProjectSummaryBigImg;

  @NonNull
  public final FrameLayout mentoringProjectSummaryContainer;

  @NonNull
  public final TextView mentoringProjectSummaryMore;

  @NonNull
  public final FrameLayout mentoringProjectSummaryPrincipalContainer;

  @NonNull
  public final RelativeLayout mentoringProjectSummaryRoot;

  @NonNull
  public final NestedScrollView mentoringProjectSummaryScroll;

  @NonNull
  public final LinearLayout mentoringProjectSummaryTaskContainer;

  @NonNull
  public final LinearLayout mentoringProjectSummaryTaskDetail;

  @NonNull
  public final RelativeLayout mentoringProjectSummaryTaskLayout;

  @NonNull
  public final View mentoringProjectSummaryTaskLine;

  @NonNull
  public final View mentoringProjectSummaryTaskLine2;

  @NonNull
  public final TextView mentoringProjectSummaryTaskQualified;

  @NonNull
  public final TextView mentoringProjectSummaryTaskQualifiedDesc;

  @NonNull
  public final LinearLayout mentoringProjectSummaryTaskQualifiedLayout;

  @NonNull
  public final TextView mentoringProjectSummaryTaskTotal;

  @NonNull
  public final TextView mentoringProjectSummaryTaskTotalDesc;

  @NonNull
  public final LinearLayout mentoringProjectSummaryTaskTotalLayout;

  @NonNull
  public final TextView mentoringProjectSummaryTaskUnqualified;

  @NonNull
  public final TextView mentoringProjectSummaryTaskUnqualifiedDesc;

  @NonNull
  public final LinearLayout mentoringProjectSummaryTaskUnqualifiedLayout;

  @NonNull
  public final TextView mentoringProjectSummaryTitle;

  @NonNull
  public final TextView mentoringProjectSummaryTitle2;

  @NonNull
  public final RelativeLayout mentoringProjectSummaryToolbar;

  @NonNull
  public final RelativeLayout mentoringProjectSummaryToolbar2;

  @NonNull
  public final SkinCompatFrameLayout mentoringProjectSummaryToolbar2Layout;

  @NonNull
  public final ImageView mentoringResultLabel;

  @NonNull
  public final MentoringLayoutActivityProjectSummaryStuEvaluationBinding mentoringStuCommentResult;

  @NonNull
  public final MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringStuSelfEvaluation;

  @NonNull
  public final LinearLayout mentoringStuTaskLayout;

  @NonNull
  public final View mentoringStuTaskLine;

  @NonNull
  public final TextView mentoringStuTaskTv;

  @NonNull
  public final MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringTechCommentResult;

  @NonNull
  public final LinearLayout mentoringTechTaskLayout;

  @NonNull
  public final View mentoringTechTaskLine;

  @NonNull
  public final TextView mentoringTechTaskTv;

  @Bindable
  protected HeadListener mListener;

  /**
   * The argument order must match the order in which the subclass casts its bindings array.
   * Neighbours of the same type, such as the two Back ImageViews or the two Toolbar
   * RelativeLayouts, would swap silently if reordered.
   */
  protected MentoringLayoutActivityProjectSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringPrincipalCommentResult,
      ImageView mentoringProjectSummaryBack, ImageView mentoringProjectSummaryBack2,
      SkinCompatImageView mentoringProjectSummaryBigImg, FrameLayout mentoringProjectSummaryContainer,
      TextView mentoringProjectSummaryMore, FrameLayout mentoringProjectSummaryPrincipalContainer,
      RelativeLayout mentoringProjectSummaryRoot, NestedScrollView mentoringProjectSummaryScroll,
      LinearLayout mentoringProjectSummaryTaskContainer, LinearLayout mentoringProjectSummaryTaskDetail,
      RelativeLayout mentoringProjectSummaryTaskLayout, View mentoringProjectSummaryTaskLine,
      View mentoringProjectSummaryTaskLine2, TextView mentoringProjectSummaryTaskQualified,
      TextView mentoringProjectSummaryTaskQualifiedDesc,
      LinearLayout mentoringProjectSummaryTaskQualifiedLayout,
      TextView mentoringProjectSummaryTaskTotal, TextView mentoringProjectSummaryTaskTotalDesc,
      LinearLayout mentoringProjectSummaryTaskTotalLayout,
      TextView mentoringProjectSummaryTaskUnqualified,
      TextView mentoringProjectSummaryTaskUnqualifiedDesc,
      LinearLayout mentoringProjectSummaryTaskUnqualifiedLayout,
      TextView mentoringProjectSummaryTitle, TextView mentoringProjectSummaryTitle2,
      RelativeLayout mentoringProjectSummaryToolbar, RelativeLayout mentoringProjectSummaryToolbar2,
      SkinCompatFrameLayout mentoringProjectSummaryToolbar2Layout, ImageView mentoringResultLabel,
      MentoringLayoutActivityProjectSummaryStuEvaluationBinding mentoringStuCommentResult,
      MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringStuSelfEvaluation,
      LinearLayout mentoringStuTaskLayout, View mentoringStuTaskLine, TextView mentoringStuTaskTv,
      MentoringLayoutActivityProjectSummaryEvaluationBinding mentoringTechCommentResult,
      LinearLayout mentoringTechTaskLayout, View mentoringTechTaskLine, TextView mentoringTechTaskTv) {
    // _localFieldCount is the number of observable fields the subclass tracks, and it is passed
    // unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringPrincipalCommentResult = mentoringPrincipalCommentResult;
    this.mentoringProjectSummaryBack = mentoringProjectSummaryBack;
    this.mentoringProjectSummaryBack2 = mentoringProjectSummaryBack2;
    this.mentoringProjectSummaryBigImg = mentoringProjectSummaryBigImg;
    this.mentoringProjectSummaryContainer = mentoringProjectSummaryContainer;
    this.mentoringProjectSummaryMore = mentoringProjectSummaryMore;
    this.mentoringProjectSummaryPrincipalContainer = mentoringProjectSummaryPrincipalContainer;
    this.mentoringProjectSummaryRoot = mentoringProjectSummaryRoot;
    this.mentoringProjectSummaryScroll = mentoringProjectSummaryScroll;
    this.mentoringProjectSummaryTaskContainer = mentoringProjectSummaryTaskContainer;
    this.mentoringProjectSummaryTaskDetail = mentoringProjectSummaryTaskDetail;
    this.mentoringProjectSummaryTaskLayout = mentoringProjectSummaryTaskLayout;
    this.mentoringProjectSummaryTaskLine = mentoringProjectSummaryTaskLine;
    this.mentoringProjectSummaryTaskLine2 = mentoringProjectSummaryTaskLine2;
    this.mentoringProjectSummaryTaskQualified = mentoringProjectSummaryTaskQualified;
    this.mentoringProjectSummaryTaskQualifiedDesc = mentoringProjectSummaryTaskQualifiedDesc;
    this.mentoringProjectSummaryTaskQualifiedLayout = mentoringProjectSummaryTaskQualifiedLayout;
    this.mentoringProjectSummaryTaskTotal = mentoringProjectSummaryTaskTotal;
    this.mentoringProjectSummaryTaskTotalDesc = mentoringProjectSummaryTaskTotalDesc;
    this.mentoringProjectSummaryTaskTotalLayout = mentoringProjectSummaryTaskTotalLayout;
    this.mentoringProjectSummaryTaskUnqualified = mentoringProjectSummaryTaskUnqualified;
    this.mentoringProjectSummaryTaskUnqualifiedDesc = mentoringProjectSummaryTaskUnqualifiedDesc;
    this.mentoringProjectSummaryTaskUnqualifiedLayout = mentoringProjectSummaryTaskUnqualifiedLayout;
    this.mentoringProjectSummaryTitle = mentoringProjectSummaryTitle;
    this.mentoringProjectSummaryTitle2 = mentoringProjectSummaryTitle2;
    this.mentoringProjectSummaryToolbar = mentoringProjectSummaryToolbar;
    this.mentoringProjectSummaryToolbar2 = mentoringProjectSummaryToolbar2;
    this.mentoringProjectSummaryToolbar2Layout = mentoringProjectSummaryToolbar2Layout;
    this.mentoringResultLabel = mentoringResultLabel;
    this.mentoringStuCommentResult = mentoringStuCommentResult;
    this.mentoringStuSelfEvaluation = mentoringStuSelfEvaluation;
    this.mentoringStuTaskLayout = mentoringStuTaskLayout;
    this.mentoringStuTaskLine = mentoringStuTaskLine;
    this.mentoringStuTaskTv = mentoringStuTaskTv;
    this.mentoringTechCommentResult = mentoringTechCommentResult;
    this.mentoringTechTaskLayout = mentoringTechTaskLayout;
    this.mentoringTechTaskLine = mentoringTechTaskLine;
    this.mentoringTechTaskTv = mentoringTechTaskTv;
  }

  public abstract void setListener(@Nullable HeadListener listener);

  /**
   * Returns null until setListener has been called with a value.
   */
  @Nullable
  public HeadListener getListener() {
    return mListener;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated view is added to
   * root. When it is false, root still supplies the layout params.
   */
  @NonNull
  public static MentoringLayoutActivityProjectSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Exists for callers that pass their own component; the overload above covers the default case.
   */
  @Deprecated
  @NonNull
  public static MentoringLayoutActivityProjectSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityProjectSummaryBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_project_summary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root element are ignored by
   * LayoutInflater.
   */
  @NonNull
  public static MentoringLayoutActivityProjectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MentoringLayoutActivityProjectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutActivityProjectSummaryBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_project_summary, null, false, component);
  }

  /**
   * view must be the root of a view inflated from this layout, because the overload below casts
   * the result to this type.
   */
  public static MentoringLayoutActivityProjectSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityProjectSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MentoringLayoutActivityProjectSummaryBinding)bind(component, view, R.layout.mentoring_layout_activity_project_summary);
  }
}
