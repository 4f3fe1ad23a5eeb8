package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.listener.ItemClickListener;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * View references for layout mentoring_layout_activity_project_summary_stu_evaluation. The
 * concrete subclass fills these fields and does the actual binding work.
 */
public abstract class MentoringLayoutActivityProjectSummaryStuEvaluationBinding extends ViewDataBinding {
  public final SkinCompatView mentoringStuCommentLabel;

  public final LinearLayout mentoringStuCommentLayout;

  public final View mentoringStuCommentLayoutDivider;

  public final View mentoringStuCommentLine;

  public final TextView mentoringStuCommentName;

  public final TextView mentoringStuCommentNoResultLayout;

  public final TextView mentoringStuCommentQuestionnaire;

  public final SkinCompatTextView mentoringStuCommentQuestionnaireBtn;

  public final RelativeLayout mentoringStuCommentQuestionnaireLayout;

  public final SkinCompatTextView mentoringStuCommentResultDetails;

  public final RelativeLayout mentoringStuCommentResultLayout;

  public final TextView mentoringStuCommentResultScore;

  public final RatingBar mentoringStuCommentResultStar;

  public final LinearLayout mentoringStuCommentTitleLayout;

  /**
   * This is the only variable the layout binds. The subclass setter updates it and reports the
   * change under BR.listener.
   */
  @Bindable
  protected ItemClickListener mListener;

  protected MentoringLayoutActivityProjectSummaryStuEvaluationBinding(Object _bindingComponent,
      View _root, int _localFieldCount, SkinCompatView mentoringStuCommentLabel,
      LinearLayout mentoringStuCommentLayout, View mentoringStuCommentLayoutDivider,
      View mentoringStuCommentLine, TextView mentoringStuCommentName,
      TextView mentoringStuCommentNoResultLayout, TextView mentoringStuCommentQuestionnaire,
      SkinCompatTextView mentoringStuCommentQuestionnaireBtn,
      RelativeLayout mentoringStuCommentQuestionnaireLayout,
      SkinCompatTextView mentoringStuCommentResultDetails, RelativeLayout mentoringStuCommentResultLayout,
      TextView mentoringStuCommentResultScore, RatingBar mentoringStuCommentResultStar,
      LinearLayout mentoringStuCommentTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringStuCommentLabel = mentoringStuCommentLabel;
    this.mentoringStuCommentLayout = mentoringStuCommentLayout;
    this.mentoringStuCommentLayoutDivider = mentoringStuCommentLayoutDivider;
    this.mentoringStuCommentLine = mentoringStuCommentLine;
    this.mentoringStuCommentName = mentoringStuCommentName;
    this.mentoringStuCommentNoResultLayout = mentoringStuCommentNoResultLayout;
    this.mentoringStuCommentQuestionnaire = mentoringStuCommentQuestionnaire;
    this.mentoringStuCommentQuestionnaireBtn = mentoringStuCommentQuestionnaireBtn;
    this.mentoringStuCommentQuestionnaireLayout = mentoringStuCommentQuestionnaireLayout;
    this.mentoringStuCommentResultDetails = mentoringStuCommentResultDetails;
    this.mentoringStuCommentResultLayout = mentoringStuCommentResultLayout;
    this.mentoringStuCommentResultScore = mentoringStuCommentResultScore;
    this.mentoringStuCommentResultStar = mentoringStuCommentResultStar;
    this.mentoringStuCommentTitleLayout = mentoringStuCommentTitleLayout;
  }

  /**
   * The implementation decides what a new listener triggers. Passing null is allowed.
   */
  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  //----------------------------------generate Binding code

  @NonNull
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so custom binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root is used for layout params. When attachToRoot is true, the inflated view is also
    // added to the root.
    return ViewDataBinding.<MentoringLayoutActivityProjectSummaryStuEvaluationBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_project_summary_stu_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the layout's root params are not resolved against a container and the
    // view stays detached.
    return ViewDataBinding.<MentoringLayoutActivityProjectSummaryStuEvaluationBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_project_summary_stu_evaluation, null, false, component);
  }

  /**
   * The view must be the root of this layout, already inflated, and not yet bound.
   */
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityProjectSummaryStuEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view was inflated from this layout id.
    return (MentoringLayoutActivityProjectSummaryStuEvaluationBinding)bind(component, view, R.layout.mentoring_layout_activity_project_summary_stu_evaluation);
  }
}
