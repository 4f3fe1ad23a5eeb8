package com.zenletix.mentoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.operation.utils.OperationClickListener;

import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * View references for layout mentoring_layout_activity_review_audio_style. The concrete subclass
 * fills them.
 */
public abstract class MentoringLayoutActivityReviewAudioStyleBinding extends ViewDataBinding {
  public final RecyclerView mentoringReviewAudioRv;

  public final SkinCompatTextView mentoringReviewCommentTip;

  public final SkinCompatEditText mentoringReviewInputContent;

  public final SkinCompatEditText mentoringReviewInputContent2;

  public final SkinCompatEditText mentoringReviewInputScore;

  public final RadioButton mentoringReviewScoreFailed;

  public final SkinCompatLinearLayout mentoringReviewScoreLayout;

  public final SkinCompatRelativeLayout mentoringReviewScoreLayoutStyle1;

  public final RadioButton mentoringReviewScorePassed;

  public final SkinCompatLinearLayout mentoringReviewScoreStyle1;

  public final RadioGroup mentoringReviewScoreStyle2;

  public final SkinCompatTextView mentoringReviewScoreTip;

  /**
   * This is the only layout variable. The layout attaches no handler that reads it.
   */
  @Bindable
  protected OperationClickListener mListener;

  protected MentoringLayoutActivityReviewAudioStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mentoringReviewAudioRv,
      SkinCompatTextView mentoringReviewCommentTip, SkinCompatEditText mentoringReviewInputContent,
      SkinCompatEditText mentoringReviewInputContent2, SkinCompatEditText mentoringReviewInputScore,
      RadioButton mentoringReviewScoreFailed, SkinCompatLinearLayout mentoringReviewScoreLayout,
      SkinCompatRelativeLayout mentoringReviewScoreLayoutStyle1, RadioButton mentoringReviewScorePassed,
      SkinCompatLinearLayout mentoringReviewScoreStyle1, RadioGroup mentoringReviewScoreStyle2,
      SkinCompatTextView mentoringReviewScoreTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mentoringReviewAudioRv = mentoringReviewAudioRv;
    this.mentoringReviewCommentTip = mentoringReviewCommentTip;
    this.mentoringReviewInputContent = mentoringReviewInputContent;
    this.mentoringReviewInputContent2 = mentoringReviewInputContent2;
    this.mentoringReviewInputScore = mentoringReviewInputScore;
    this.mentoringReviewScoreFailed = mentoringReviewScoreFailed;
    this.mentoringReviewScoreLayout = mentoringReviewScoreLayout;
    this.mentoringReviewScoreLayoutStyle1 = mentoringReviewScoreLayoutStyle1;
    this.mentoringReviewScorePassed = mentoringReviewScorePassed;
    this.mentoringReviewScoreStyle1 = mentoringReviewScoreStyle1;
    this.mentoringReviewScoreStyle2 = mentoringReviewScoreStyle2;
    this.mentoringReviewScoreTip = mentoringReviewScoreTip;
  }

  /**
   * The implementation only stores the value. Passing null is allowed.
   */
  public abstract void setListener(@Nullable OperationClickListener listener);

  @Nullable
  public OperationClickListener getListener() {
    return mListener;
  }

  //----------------------------------generate Binding code

  @NonNull
  public static MentoringLayoutActivityReviewAudioStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered on it apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewAudioStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params. attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<MentoringLayoutActivityReviewAudioStyleBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review_audio_style, root, attachToRoot, component);
  }

  @NonNull
  public static MentoringLayoutActivityReviewAudioStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MentoringLayoutActivityReviewAudioStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's layout params are not resolved
    // against a container.
    return ViewDataBinding.<MentoringLayoutActivityReviewAudioStyleBinding>inflateInternal(inflater, R.layout.mentoring_layout_activity_review_audio_style, null, false, component);
  }

  /**
   * The view must be the unbound root of this layout.
   */
  public static MentoringLayoutActivityReviewAudioStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MentoringLayoutActivityReviewAudioStyleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for views inflated from this layout id.
    return (MentoringLayoutActivityReviewAudioStyleBinding)bind(component, view, R.layout.mentoring_layout_activity_review_audio_style);
  }
}
