package com.zenletix.module.mixtrain.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatCheckBox;

/**
 * Binds the seven views ApplyActivity reads. findRequiredView throws when an id is missing from
 * the layout or has an unexpected type.
 */
public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // With no source view given, lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(ApplyActivity target, View source) {
    this.target = target;

    target.mixtrainApplyInfo = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_info, "field 'mixtrainApplyInfo'", EditText.class);
    target.mixtrainApplyTraffic = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic, "field 'mixtrainApplyTraffic'", SkinCompatCheckBox.class);
    target.mixtrainApplyResidence = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence, "field 'mixtrainApplyResidence'", SkinCompatCheckBox.class);
    target.mixtrainApplyAnnexLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_annex_layout, "field 'mixtrainApplyAnnexLayout'", AutoRelativeLayout.class);
    target.mixtrainApplyTrafficLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic_layout, "field 'mixtrainApplyTrafficLayout'", AutoRelativeLayout.class);
    target.mixtrainApplyCheckboxLine = Utils.findRequiredView(source, R.id.mixtrain_apply_checkbox_line, "field 'mixtrainApplyCheckboxLine'");
    target.mixtrainApplyResidenceLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence_layout, "field 'mixtrainApplyResidenceLayout'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // unbind works only once; a second call throws. Nulling the fields drops the activity's
    // references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mixtrainApplyInfo = null;
    target.mixtrainApplyTraffic = null;
    target.mixtrainApplyResidence = null;
    target.mixtrainApplyAnnexLayout = null;
    target.mixtrainApplyTrafficLayout = null;
    target.mixtrainApplyCheckboxLine = null;
    target.mixtrainApplyResidenceLayout = null;
  }
}
