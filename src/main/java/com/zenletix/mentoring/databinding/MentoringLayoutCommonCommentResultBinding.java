package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.result.MentoringResultClickListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Abstract binding for mentoring_layout_common_comment_result. Its one variable, listener, has
 * type MentoringResultClickListener.
 */
public abstract class MentoringLayoutCommonCommentResultBinding extends ViewDataBinding {
  @NonNull
  public final SkinCompatButton mentoringCommentGoH5;

  @NonNull
  public final AutoRelativeLayout mentoringOfflineQuestionnaireLayout;

  @NonNull
  public final TextView mentoringOfflineQuestionnaireName;

  @NonNull
  public final TextView mentoringResultBackReason;

  @NonNull
  public final SkinCompatButton mentoringResultBrowse;

  @NonNull
  public final SkinCompatButton mentoringResultEditBtn;

  @NonNull
  public final AutoRelativeLayout mentoringResultLayout;

  @NonNull
  public final TextView mentoringResultReviewContent;

  @NonNull
  public final TextView mentoringResultReviewerName;

  @NonNull
  public final TextView mentoringResultScore;

  @NonNull
  public final AutoLinearLayout mentoringResultScoreLayout;

  @NonNull
  public final TextView mentoringResultSignType;

  @NonNull
  public final ImageView mentoringResultStatus;

  @NonNull
  public final TextView mentoringScoreDescDetail;

  @Bindable
  protected MentoringResultClickListener mListener;

  /**
   * The order of the view parameters must match the casts the subclass makes from its bindings
   * array.
   */
  protected MentoringLayoutCommonCommentResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkinCompatButton mentoringCommentGoH5,
      AutoRelativeLayout mentoringOfflineQuestionnaireLayout,
      TextView mentoringOfflineQuestionnaireName, TextView mentoringResultBackReason,
      SkinCompatButton mentoringResultBrowse, SkinCompatButton mentoringResultEditBtn,
      AutoRelativeLayout mentoringResultLayout, TextView mentoringResultReviewContent,
      TextView mentoringResultReviewerName, TextView mentoringResultScore,
      AutoLinearLayout mentoringResultScoreLayout, TextView mentoringResultSignType,
      ImageView mentoringResultStatus, TextView mentoringScoreDescDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringCommentGoH5 = mentoringCommentGoH5;
    this.mentoringOfflineQuestionnaireLayout = mentoringOfflineQuestionnaireLayout;
    this.mentoringOfflineQuestionnaireName = mentoringOfflineQuestionnaireName;
    this.mentoringResultBackReason = mentoringResultBackReason;
    this.mentoringResultBrowse = mentoringResultBrowse;
    this.mentoringResultEditBtn = mentoringResultEditBtn;
    this.mentoringResultLayout = mentoringResultLayout;
    this.mentoringResultReviewContent = mentoringResultReviewContent;
    this.mentoringResultReviewerName = mentoringResultReviewerName;
    this.mentoringResultScore = mentoringResultScore;
    this.mentoringResultScoreLayout = mentoringResultScoreLayout;
    this.mentoringResultSignType = mentoringResultSignType;
    this.mentoringResultStatus = mentoringResultStatus;
    this.mentoringScoreDescDetail = mentoringScoreDescDetail;
  }

  /**
   * Null is allowed.
   */
  public abstract void setListener(@Nullable MentoringResultClickListener listener);

  @Nullable
  public MentoringResultClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static MentoringLayoutCommonCommentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutCommonCommentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MentoringLayoutCommonCommentResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_common_comment_result, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutCommonCommentResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutCommonCommentResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and without attaching, so the root's layout_ parameters are not
    // resolved against any container.
    return ViewDataBinding.<MentoringLayoutCommonCommentResultBinding>inflateInternal(inflater, R.layout.mentoring_layout_common_comment_result, null, false, component);
  }

  public static MentoringLayoutCommonCommentResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutCommonCommentResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root inflated from this layout, or the cast does not hold.
    return (MentoringLayoutCommonCommentResultBinding)bind(component, view, R.layout.mentoring_layout_common_comment_result);
  }
}
