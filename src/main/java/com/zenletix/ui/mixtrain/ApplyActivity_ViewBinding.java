package com.zenletix.ui.mixtrain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds the views in ApplyActivity to their layout ids and clears those fields again on unbind.
 * Each lookup is required, so a missing id or a wrong view type fails in the constructor and not
 * later.
 */
public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; target and source must come from the same inflated layout.
   */
  @UiThread
  public ApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mixtrainApplyInfo = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_info, "field 'mixtrainApplyInfo'", EditText.class);
    target.mixtrainApplyTraffic = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic, "field 'mixtrainApplyTraffic'", CheckBox.class);
    target.mixtrainApplyResidence = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence, "field 'mixtrainApplyResidence'", CheckBox.class);
    target.mixtrainApplyAnnexLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_annex_layout, "field 'mixtrainApplyAnnexLayout'", AutoRelativeLayout.class);
    target.mixtrainApplyTrafficLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic_layout, "field 'mixtrainApplyTrafficLayout'", AutoRelativeLayout.class);
    target.mixtrainApplyCheckboxLine = Utils.findRequiredView(source, R.id.mixtrain_apply_checkbox_line, "field 'mixtrainApplyCheckboxLine'");
    target.mixtrainApplyResidenceLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence_layout, "field 'mixtrainApplyResidenceLayout'", AutoRelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mixtrainApplyInfo = null;
    target.mixtrainApplyTraffic = null;
    target.mixtrainApplyResidence = null;
    target.mixtrainApplyAnnexLayout = null;
    target.mixtrainApplyTrafficLayout = null;
    target.mixtrainApplyCheckboxLine = null;
    target.mixtrainApplyResidenceLayout = null;

    // Dropping the target last makes any further unbind call fail the check above.
    this.target = null;
  }
}
