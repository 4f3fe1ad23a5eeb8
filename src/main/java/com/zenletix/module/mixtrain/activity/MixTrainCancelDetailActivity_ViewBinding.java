package com.zenletix.module.mixtrain.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

public class MixTrainCancelDetailActivity_ViewBinding implements Unbinder {
  private MixTrainCancelDetailActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view7f091028;

  private View view7f09102a;

  private View view7f091026;

  public MixTrainCancelDetailActivity_ViewBinding(MixTrainCancelDetailActivity target) {
    // The window's decor view is the search root, so every id below must already be in the content
    // view; calling this before setContentView makes the first lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when its id is missing from source or has
   * another type. The quoted text names the field or method in that error message.
   */
  public MixTrainCancelDetailActivity_ViewBinding(final MixTrainCancelDetailActivity target,
      View source) {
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
    // This view feeds both a field and a click handler, so one lookup serves both and the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_certificate_name, "field 'mixtrainCancelDetailCertificateName' and method 'onViewClicked'");
    target.mixtrainCancelDetailCertificateName = Utils.castView(view, R.id.mixtrain_cancel_detail_certificate_name, "field 'mixtrainCancelDetailCertificateName'", SkinCompatTextView.class);
    view7f091028 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled.
    // Its enabled flag is shared by every instance, so a tap here also blocks the other two views
    // in that frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler, so the click is recorded around
        // onViewClicked.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mixtrainCancelDetailCertificateNo = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_certificate_no, "field 'mixtrainCancelDetailCertificateNo'", TextView.class);
    target.mixtrainCancelDetailCertificateLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_certificate_layout, "field 'mixtrainCancelDetailCertificateLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailHonor = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_honor, "field 'mixtrainCancelDetailHonor'", RecyclerView.class);
    target.mixtrainCancelDetailHonorLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_honor_layout, "field 'mixtrainCancelDetailHonorLayout'", AutoLinearLayout.class);
    target.mixtrainCancelDetailToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_cancel_detail_toolbar_layout, "field 'mixtrainCancelDetailToolbarLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_detail, "field 'mixTrianCancelDetail' and method 'onViewClicked'");
    target.mixTrianCancelDetail = Utils.castView(view, R.id.mixtrain_cancel_detail_detail, "field 'mixTrianCancelDetail'", TextView.class);
    view7f09102a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The back view has no field in the activity; only its click is wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mixtrain_cancel_detail_back, "method 'onViewClicked'");
    view7f091026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    MixTrainCancelDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first leaves this binding holding no activity reference once unbind returns.
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the view tree.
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
    target.mixTrianCancelDetail = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    view7f091028.setOnClickListener(null);
    view7f091028 = null;
    view7f09102a.setOnClickListener(null);
    view7f09102a = null;
    view7f091026.setOnClickListener(null);
    view7f091026 = null;
  }
}
