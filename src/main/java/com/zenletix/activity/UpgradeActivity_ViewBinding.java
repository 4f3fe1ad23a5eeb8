package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the upgrade screen's views and sends clicks from three buttons to one onClick, which must
 * tell them apart by the clicked view.
 */
public class UpgradeActivity_ViewBinding<T extends UpgradeActivity> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so unbind can detach their listeners; the target holds no fields for
   * them.
   */
  private View btnJumpView;

  private View btnUpgradeView;

  private View btnUpgradeAgainView;

  @UiThread
  public UpgradeActivity_ViewBinding(final T target, View source) {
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
    // The debouncing listener drops clicks that come in right after one it accepted, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade_again, "method 'onClick'");
    btnUpgradeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is only cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUpgradeInfo = null;
    target.timeSpeed = null;
    target.jump = null;
    target.jumpAndUpgrade = null;
    target.upgradeProgress = null;
    target.nowSize = null;
    target.allSize = null;
    target.upgradeProgressLayout = null;

    // Listeners are removed because each one captures target; a view that outlives the binding
    // would otherwise keep the activity reachable.
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnUpgradeAgainView.setOnClickListener(null);
    btnUpgradeAgainView = null;

    // This is cleared last, so an exception in the steps above leaves the binding unbindable
    // again.
    this.target = null;
  }
}
