package com.zenletix.ui.mixtrain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

/**
 * Binds the views of MixTrainCancelDetailActivity into its fields and attaches its click handlers.
 * unbind() undoes both, and it may be called only once per instance.
 */
public class MixTrainCancelDetailActivity_ViewBinding<T extends MixTrainCancelDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can detach the click listener from the certificate name view.
   */
  private View view2131821314;

  private View view2131821319;

  private View view2131821298;

  /**
   * Every lookup is "required". If an id is missing from the inflated layout, or a view has the
   * wrong type, an exception is thrown here rather than leaving a null field.
   */
  @UiThread
  public MixTrainCancelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mixtrainCancelDetailTitle = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_title, "field 'mixtrainCancelDetailTitle'", TextView.class);
    target.mixtrainCancelDetailTotalNum = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_total_num, "field 'mixtrainCancelDetailTotalNum'", TextView.class);
    target.mixtrainCancelDetailPassNum = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_pass_num, "field 'mixtrainCancelDetailPassNum'", TextView.class);
    target.mixtrainCancelDetailNoPassNum = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_no_pass_num, "field 'mixtrainCancelDetailNoPassNum'", TextView.class);
    target.mixtrainCancelDetailHeadLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_head_layout, "field 'mixtrainCancelDetailHeadLayout'", SkinCompatLinearLayout.class);
    target.mentoringApprenticedetailSummaryName = Utils.findRequiredViewAsType(source, R.id.mentoring_apprenticedetail_summary_name, "field 'mentoringApprenticedetailSummaryName'", TextView.class);
    target.mixtrainCancelDetailScoreTitleLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_score_title_layout, "field 'mixtrainCancelDetailScoreTitleLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailResultScoreLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_result_score_layout, "field 'mixtrainCancelDetailResultScoreLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailResultScore = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_result_score, "field 'mixtrainCancelDetailResultScore'", TextView.class);
    target.mixtrainCancelDetailResultStatus = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_result_status, "field 'mixtrainCancelDetailResultStatus'", TextView.class);
    target.mixtrainCancelDetailResultSummary = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_result_summary, "field 'mixtrainCancelDetailResultSummary'", TextView.class);
    target.mixtrainCancelDetailScoreMedal = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_score_medal, "field 'mixtrainCancelDetailScoreMedal'", ImageView.class);
    target.mixtrainCancelDetailScoreLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_score_layout, "field 'mixtrainCancelDetailScoreLayout'", AutoRelativeLayout.class);
    // This view is both stored in a field and used as a click source, so it is looked up once and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_certificate_name, "field 'mixtrainCancelDetailCertificateName' and method 'onViewClicked'");
    target.mixtrainCancelDetailCertificateName = Utils.castView(view, R.id.mixtrain_cancel_detail_certificate_name, "field 'mixtrainCancelDetailCertificateName'", SkinCompatTextView.class);
    view2131821314 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. This keeps
    // a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mixtrainCancelDetailCertificateNo = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_certificate_no, "field 'mixtrainCancelDetailCertificateNo'", TextView.class);
    target.mixtrainCancelDetailCertificateLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_certificate_layout, "field 'mixtrainCancelDetailCertificateLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailHonor = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_honor, "field 'mixtrainCancelDetailHonor'", RecyclerView.class);
    target.mixtrainCancelDetailHonorLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_honor_layout, "field 'mixtrainCancelDetailHonorLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_toolbar_layout, "field 'mixtrainCancelDetailToolbarLayout'", AutoRelativeLayout.class);
    // The back and detail views only receive a click handler and are not stored on the target. The
    // private fields are their only reference for unbind().
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_back, "method 'onViewClicked'");
    view2131821319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three click sources share onViewClicked, which has to tell them apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_detail, "method 'onViewClicked'");
    view2131821298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because the target has already been
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mixtrainCancelDetailTitle = null;
    target.mixtrainCancelDetailTotalNum = null;
    target.mixtrainCancelDetailPassNum = null;
    target.mixtrainCancelDetailNoPassNum = null;
    target.mixtrainCancelDetailHeadLayout = null;
    target.mentoringApprenticedetailSummaryName = null;
    target.mixtrainCancelDetailScoreTitleLayout = null;
    target.mixtrainCancelDetailResultScoreLayout = null;
    target.mixtrainCancelDetailResultScore = null;
    target.mixtrainCancelDetailResultStatus = null;
    target.mixtrainCancelDetailResultSummary = null;
    target.mixtrainCancelDetailScoreMedal = null;
    target.mixtrainCancelDetailScoreLayout = null;
    target.mixtrainCancelDetailCertificateName = null;
    target.mixtrainCancelDetailCertificateNo = null;
    target.mixtrainCancelDetailCertificateLayout = null;
    target.mixtrainCancelDetailHonor = null;
    target.mixtrainCancelDetailHonorLayout = null;
    target.mixtrainCancelDetailToolbarLayout = null;

    view2131821314.setOnClickListener(null);
    view2131821314 = null;
    view2131821319.setOnClickListener(null);
    view2131821319 = null;
    view2131821298.setOnClickListener(null);
    view2131821298 = null;

    // Cleared last, so that a second unbind() call trips the null check above.
    this.target = null;
  }
}
