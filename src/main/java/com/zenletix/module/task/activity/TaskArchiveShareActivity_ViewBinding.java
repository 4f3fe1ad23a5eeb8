/*
 * The constructor looks up each required view in source by id, stores it in the activity's field,
 * and attaches debounced click listeners to the four share views, all routed to onViewClicked.
 * unbind reverses this, clearing the fields and removing the listeners, and may run only once. The
 * one-argument constructor uses the activity's decor view as source, so the content view must
 * already be set when it runs.
 */
package com.zenletix.module.task.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zenletix.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/** Binds TaskArchiveShareActivity's views and click handlers (ButterKnife's generated form). */
public class TaskArchiveShareActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then throws.
   */
  private TaskArchiveShareActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View view_task_share_wechat;
  private View view_task_share_wechatcircle;
  private View view_task_share_qq;
  private View view_task_share_im;

  @UiThread
  public TaskArchiveShareActivity_ViewBinding(TaskArchiveShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskArchiveShareActivity_ViewBinding(final TaskArchiveShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.taskArchiveSharePicHead = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_head, "field 'taskArchiveSharePicHead'", ImageView.class);
    target.taskArchiveSharePicName = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_name, "field 'taskArchiveSharePicName'", TextView.class);
    target.taskArchiveSharePicNo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_no, "field 'taskArchiveSharePicNo'", TextView.class);
    target.taskArchiveSharePicTitle = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_title, "field 'taskArchiveSharePicTitle'", TextView.class);
    target.taskArchiveSharePicPeriod = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_period, "field 'taskArchiveSharePicPeriod'", TextView.class);
    target.taskArchiveSharePicTip = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_tip, "field 'taskArchiveSharePicTip'", TextView.class);
    // The layout's view must be an AutoLinearLayout here, or the lookup throws.
    target.taskArchiveSharePicScoreLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_score_layout, "field 'taskArchiveSharePicScoreLayout'", AutoLinearLayout.class);
    target.taskArchiveSharePicRankLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_rank_layout, "field 'taskArchiveSharePicRankLayout'", AutoLinearLayout.class);
    target.taskArchiveSharePicSequence = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_sequence, "field 'taskArchiveSharePicSequence'", TextView.class);
    target.taskArchiveSharePicRank = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_rank, "field 'taskArchiveSharePicRank'", TextView.class);
    target.taskArchiveSharePicScore = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_score, "field 'taskArchiveSharePicScore'", TextView.class);
    target.taskArchiveSharePicSlogo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_slogo, "field 'taskArchiveSharePicSlogo'", TextView.class);
    target.taskArchiveSharePicQrcode = Utils.findRequiredViewAsType(source, R.id.task_archive_share_pic_qrcode, "field 'taskArchiveSharePicQrcode'", ImageView.class);
    // A second set of views, the same kinds with ids without pic, bound to their own fields.
    target.taskArchiveShareHead = Utils.findRequiredViewAsType(source, R.id.task_archive_share_head, "field 'taskArchiveShareHead'", ImageView.class);
    target.taskArchiveShareName = Utils.findRequiredViewAsType(source, R.id.task_archive_share_name, "field 'taskArchiveShareName'", TextView.class);
    target.taskArchiveShareNo = Utils.findRequiredViewAsType(source, R.id.task_archive_share_no, "field 'taskArchiveShareNo'", TextView.class);
    target.taskArchiveShareTitle = Utils.findRequiredViewAsType(source, R.id.task_archive_share_title, "field 'taskArchiveShareTitle'", TextView.class);
    target.taskArchiveSharePeriod = Utils.findRequiredViewAsType(source, R.id.task_archive_share_period, "field 'taskArchiveSharePeriod'", TextView.class);
    target.taskArchiveShareTip = Utils.findRequiredViewAsType(source, R.id.task_archive_share_tip, "field 'taskArchiveShareTip'", TextView.class);
    target.taskArchiveShareScoreLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_score_layout, "field 'taskArchiveShareScoreLayout'", AutoLinearLayout.class);
    target.taskArchiveShareRankLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_rank_layout, "field 'taskArchiveShareRankLayout'", AutoLinearLayout.class);
    target.taskArchiveShareSequence = Utils.findRequiredViewAsType(source, R.id.task_archive_share_sequence, "field 'taskArchiveShareSequence'", TextView.class);
    target.taskArchiveShareRank = Utils.findRequiredViewAsType(source, R.id.task_archive_share_rank, "field 'taskArchiveShareRank'", TextView.class);
    target.taskArchiveShareScore = Utils.findRequiredViewAsType(source, R.id.task_archive_share_score, "field 'taskArchiveShareScore'", TextView.class);
    target.taskArchiveShareLayout = Utils.findRequiredViewAsType(source, R.id.task_archive_share_layout, "field 'taskArchiveShareLayout'", AutoRelativeLayout.class);
    // This view is bound to a field and also gets a click listener below, under the same id.
    target.taskShareIm = Utils.findRequiredViewAsType(source, R.id.task_share_im, "field 'taskShareIm'", ImageView.class);
    // One local variable reused for each clickable view in turn.
    View view;
    // The quoted text names the method in the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.task_share_wechat, "method 'onViewClicked'");
    view_task_share_wechat = view;
    // ButterKnife's debouncing listener calls doClick and drops a second click that arrives in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked tells the four share views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_share_wechatcircle, "method 'onViewClicked'");
    view_task_share_wechatcircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_share_qq, "method 'onViewClicked'");
    view_task_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same id as taskShareIm above, so that field's view is also a share button.
    view = Utils.findRequiredView(source, R.id.task_share_im, "method 'onViewClicked'");
    view_task_share_im = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskArchiveShareActivity target = this.target;
    // A second unbind throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity once the call ends.
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them finds null.
    target.taskArchiveSharePicHead = null;
    target.taskArchiveSharePicName = null;
    target.taskArchiveSharePicNo = null;
    target.taskArchiveSharePicTitle = null;
    target.taskArchiveSharePicPeriod = null;
    target.taskArchiveSharePicTip = null;
    target.taskArchiveSharePicScoreLayout = null;
    target.taskArchiveSharePicRankLayout = null;
    target.taskArchiveSharePicSequence = null;
    target.taskArchiveSharePicRank = null;
    target.taskArchiveSharePicScore = null;
    target.taskArchiveSharePicSlogo = null;
    target.taskArchiveSharePicQrcode = null;
    target.taskArchiveShareHead = null;
    target.taskArchiveShareName = null;
    target.taskArchiveShareNo = null;
    target.taskArchiveShareTitle = null;
    target.taskArchiveSharePeriod = null;
    target.taskArchiveShareTip = null;
    target.taskArchiveShareScoreLayout = null;
    target.taskArchiveShareRankLayout = null;
    target.taskArchiveShareSequence = null;
    target.taskArchiveShareRank = null;
    target.taskArchiveShareScore = null;
    target.taskArchiveShareLayout = null;
    target.taskShareIm = null;
    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    view_task_share_wechat.setOnClickListener(null);
    view_task_share_wechat = null;
    view_task_share_wechatcircle.setOnClickListener(null);
    view_task_share_wechatcircle = null;
    view_task_share_qq.setOnClickListener(null);
    view_task_share_qq = null;
    view_task_share_im.setOnClickListener(null);
    view_task_share_im = null;
  }
}
