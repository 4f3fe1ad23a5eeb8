package com.zenletix.ui.task.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TaskArchiveShareActivity_ViewBinding<T extends TaskArchiveShareActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps each clickable view so that unbind can detach its listener. The binding owns these
   * references until unbind.
   */
  private View view2131821497;

  private View view2131821498;

  private View view2131821499;

  private View view2131821500;

  @UiThread
  public TaskArchiveShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so the layout
    // must contain every one of these ids.
    target.taskArchiveShareTitle = Utils.findRequiredViewAsType(source, R.id.task_archive_share_title, "field 'taskArchiveShareTitle'", TextView.class);
    target.taskArchiveSharePeriod = Utils.findRequiredViewAsType(source, R.id.task_archive_share_period, "field 'taskArchiveSharePeriod'", TextView.class);
    target.taskArchiveShareHead = Utils.findRequiredViewAsType(source, R.id.task_archive_share_head, "field 'taskArchiveShareHead'", ImageView.class);
    target.taskArchiveShareName = Utils.findRequiredViewAsType(source, R.id.task_archive_share_name, "field 'taskArchiveShareName'", TextView.class);
    target.taskArchiveShareRank = Utils.findRequiredViewAsType(source, R.id.task_archive_share_rank, "field 'taskArchiveShareRank'", TextView.class);
    target.taskArchiveShareTip = Utils.findRequiredViewAsType(source, R.id.task_archive_share_tip, "field 'taskArchiveShareTip'", TextView.class);
    target.taskArchiveSharePicTitle = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_title, "field 'taskArchiveSharePicTitle'", TextView.class);
    target.taskArchiveSharePicPeriod = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_period, "field 'taskArchiveSharePicPeriod'", TextView.class);
    target.taskArchiveSharePicHead = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_head, "field 'taskArchiveSharePicHead'", ImageView.class);
    target.taskArchiveSharePicName = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_name, "field 'taskArchiveSharePicName'", TextView.class);
    target.taskArchiveSharePicRank = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_rank, "field 'taskArchiveSharePicRank'", TextView.class);
    target.taskArchiveSharePicTip = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_tip, "field 'taskArchiveSharePicTip'", TextView.class);
    target.taskArchiveSharePicQrcode = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_qrcode, "field 'taskArchiveSharePicQrcode'", ImageView.class);
    target.taskArchiveSharePicSlogo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_slogo, "field 'taskArchiveSharePicSlogo'", TextView.class);
    target.taskArchiveShareLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_layout, "field 'taskArchiveShareLayout'", AutoRelativeLayout.class);
    target.taskArchiveShareRankLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_rank_layout, "field 'taskArchiveShareRankLayout'", AutoLinearLayout.class);
    target.taskArchiveShareScore = Utils.findRequiredViewAsType(source, R.id.task_archive_share_score, "field 'taskArchiveShareScore'", TextView.class);
    target.taskArchiveShareScoreLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_score_layout, "field 'taskArchiveShareScoreLayout'", AutoLinearLayout.class);
    target.taskArchiveSharePicRankLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_rank_layout, "field 'taskArchiveSharePicRankLayout'", AutoLinearLayout.class);
    target.taskArchiveSharePicScore = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_score, "field 'taskArchiveSharePicScore'", TextView.class);
    target.taskArchiveSharePicScoreLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_score_layout, "field 'taskArchiveSharePicScoreLayout'", AutoLinearLayout.class);
    target.taskArchiveShareSequence = Utils.findRequiredViewAsType(source, R.id.task_archive_share_sequence, "field 'taskArchiveShareSequence'", TextView.class);
    target.taskArchiveShareNo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_no, "field 'taskArchiveShareNo'", TextView.class);
    target.taskArchiveSharePicSequence = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_sequence, "field 'taskArchiveSharePicSequence'", TextView.class);
    target.taskArchiveSharePicNo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_no, "field 'taskArchiveSharePicNo'", TextView.class);
    // The message names both the field and the click method, because this one view is stored on
    // the target and also wired to onViewClicked.
    View view = Utils.findRequiredView(source, R.id.task_share_im, "field 'taskShareIm' and method 'onViewClicked'");
    target.taskShareIm = Utils.castView(view, R.id.task_share_im, "field 'taskShareIm'", ImageView.class);
    view2131821497 = view;
    // DebouncingOnClickListener drops clicks that come too close after one it has already handled.
    // All four views route to onViewClicked, so that method must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only wired to onViewClicked and are not stored on the target. The
    // private fields below are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.task_share_wx, "method 'onViewClicked'");
    view2131821498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_share_friends, "method 'onViewClicked'");
    view2131821499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_share_download, "method 'onViewClicked'");
    view2131821500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super, as CallSuper requires. It may run only once per
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskArchiveShareTitle = null;
    target.taskArchiveSharePeriod = null;
    target.taskArchiveShareHead = null;
    target.taskArchiveShareName = null;
    target.taskArchiveShareRank = null;
    target.taskArchiveShareTip = null;
    target.taskArchiveSharePicTitle = null;
    target.taskArchiveSharePicPeriod = null;
    target.taskArchiveSharePicHead = null;
    target.taskArchiveSharePicName = null;
    target.taskArchiveSharePicRank = null;
    target.taskArchiveSharePicTip = null;
    target.taskArchiveSharePicQrcode = null;
    target.taskArchiveSharePicSlogo = null;
    target.taskArchiveShareLayout = null;
    target.taskArchiveShareRankLayout = null;
    target.taskArchiveShareScore = null;
    target.taskArchiveShareScoreLayout = null;
    target.taskArchiveSharePicRankLayout = null;
    target.taskArchiveSharePicScore = null;
    target.taskArchiveSharePicScoreLayout = null;
    target.taskArchiveShareSequence = null;
    target.taskArchiveShareNo = null;
    target.taskArchiveSharePicSequence = null;
    target.taskArchiveSharePicNo = null;
    target.taskShareIm = null;

    // Listeners are removed before the references are dropped, so a late click can no longer reach
    // the unbound target.
    view2131821497.setOnClickListener(null);
    view2131821497 = null;
    view2131821498.setOnClickListener(null);
    view2131821498 = null;
    view2131821499.setOnClickListener(null);
    view2131821499 = null;
    view2131821500.setOnClickListener(null);
    view2131821500 = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
