package com.zenletix.mentoring.tutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.mentoring.R;
import com.zalterix.sdk.ui.layout.CButton;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Binds the review screen's score, comment and submit views onto the activity and routes submit
 * clicks to it.
 */
public class ReviewActivity_ViewBinding<T extends ReviewActivity> implements Unbinder {
  protected T target;

  private View mentoringReviewSubmitView;

  @UiThread
  public ReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mentoringReviewInputScore = Utils.findRequiredViewAsType(source, R.id.mentoring_review_input_score, "field 'mentoringReviewInputScore'", EditText.class);
    target.mentoringReviewScoreTip = Utils.findRequiredViewAsType(source, R.id.mentoring_review_score_tip, "field 'mentoringReviewScoreTip'", TextView.class);
    target.mentoringReviewInputContent = Utils.findRequiredViewAsType(source, R.id.mentoring_review_input_content, "field 'mentoringReviewInputContent'", EditText.class);
    target.mentoringReviewScoreLayout = Utils.findRequiredViewAsType(source, R.id.mentoring_review_score_layout, "field 'mentoringReviewScoreLayout'", AutoLinearLayout.class);
    target.mentoringReviewCommentTip = Utils.findRequiredViewAsType(source, R.id.mentoring_review_comment_tip, "field 'mentoringReviewCommentTip'", TextView.class);
    View view;
    // The submit view is kept in a field so unbind can detach its listener after the target's
    // reference is cleared.
    view = Utils.findRequiredView(source, R.id.mentoring_review_submit, "field 'mentoringReviewSubmit' and method 'onViewClicked'");
    target.mentoringReviewSubmit = Utils.castView(view, R.id.mentoring_review_submit, "field 'mentoringReviewSubmit'", CButton.class);
    mentoringReviewSubmitView = view;
    // Debouncing drops rapid repeat taps so one appraisal is not submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mentoringReviewInputScore = null;
    target.mentoringReviewScoreTip = null;
    target.mentoringReviewInputContent = null;
    target.mentoringReviewScoreLayout = null;
    target.mentoringReviewCommentTip = null;
    target.mentoringReviewSubmit = null;

    // Removing the listener lets the view stop holding the activity through the anonymous
    // listener.
    mentoringReviewSubmitView.setOnClickListener(null);
    mentoringReviewSubmitView = null;

    this.target = null;
  }
}
