package com.zenletix.module.upgrade.activity;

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
 * Binds UpgradeActivity's views and click handlers. All eight fields and three buttons are
 * required; a missing id makes the constructor throw, naming the field or method.
 */
public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View btnJumpView;
  private View btnUpgradeView;
  private View btnUpgradeAgainView;

  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // This one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    target.tvUpgradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_info, "field 'tvUpgradeInfo'", TextView.class);
    target.timeSpeed = Utils.findRequiredViewAsType(source, R.id.time_speed, "field 'timeSpeed'", TextView.class);
    target.jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'jump'", LinearLayout.class);
    target.jumpAndUpgrade = Utils.findRequiredViewAsType(source, R.id.jump_and_upgrade, "field 'jumpAndUpgrade'", LinearLayout.class);
    target.upgradeProgress = Utils.findRequiredViewAsType(source, R.id.upgrade_progress, "field 'upgradeProgress'", ProgressBar.class);
    target.nowSize = Utils.findRequiredViewAsType(source, R.id.now_size, "field 'nowSize'", TextView.class);
    target.allSize = Utils.findRequiredViewAsType(source, R.id.all_size, "field 'allSize'", TextView.class);
    target.upgradeProgressLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_progress_layout, "field 'upgradeProgressLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_jump, "method 'onClick'");
    btnJumpView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs again, so
    // a quick double tap reaches onClick once. The block is shared, so a tap on any of these three
    // buttons briefly blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade_again, "method 'onClick'");
    btnUpgradeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpgradeInfo = null;
    target.timeSpeed = null;
    target.jump = null;
    target.jumpAndUpgrade = null;
    target.upgradeProgress = null;
    target.nowSize = null;
    target.allSize = null;
    target.upgradeProgressLayout = null;

    // The click listeners are cleared as well, so these views no longer reach the activity.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnUpgradeAgainView.setOnClickListener(null);
    btnUpgradeAgainView = null;
  }
}
