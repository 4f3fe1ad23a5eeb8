package com.zenletix.module.update.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Binds the activity's views and routes clicks on ll_jump, rel_upgrade and ll_retry to
 * UpdateAppActivity.onClick.
 */
public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  private View llJumpView;
  private View relUpgradeView;
  private View llRetryView;

  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    // Binds against the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws at bind time rather than leaving the field null.
    target.tvUpgradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_info, "field 'tvUpgradeInfo'", TextView.class);
    target.tvUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_progress, "field 'tvUpgradeProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jump, "field 'llJump' and method 'onClick'");
    target.llJump = Utils.castView(view, R.id.ll_jump, "field 'llJump'", LinearLayout.class);
    // Kept so unbind can clear the listener. rel_upgrade and ll_retry are kept only for that,
    // since they have no field.
    llJumpView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a double tap delivers one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.llJumpAndUpgrade = Utils.findRequiredViewAsType(source, R.id.ll_jump_and_upgrade, "field 'llJumpAndUpgrade'", LinearLayout.class);
    target.upgradeProgress = Utils.findRequiredViewAsType(source, R.id.upgrade_progress, "field 'upgradeProgress'", ProgressBar.class);
    target.tvDownLoadSize = Utils.findRequiredViewAsType(source, R.id.tv_downloaded_size, "field 'tvDownLoadSize'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.upgradeProgressLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_progress_layout, "field 'upgradeProgressLayout'", RelativeLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_upgrade, "method 'onClick'");
    relUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_retry, "method 'onClick'");
    llRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpgradeInfo = null;
    target.tvUpgradeProgress = null;
    target.llJump = null;
    target.llJumpAndUpgrade = null;
    target.upgradeProgress = null;
    target.tvDownLoadSize = null;
    target.tvTotalSize = null;
    target.upgradeProgressLayout = null;
    target.tvUpdate = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    llJumpView.setOnClickListener(null);
    llJumpView = null;
    relUpgradeView.setOnClickListener(null);
    relUpgradeView = null;
    llRetryView.setOnClickListener(null);
    llRetryView = null;
  }
}
