package com.zenletix.ui.mixtrain.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatCheckBox;

/**
 * Binds the apply form's views into the activity. No listeners are set, so unbind only has to
 * clear fields.
 */
public class ApplyActivity_ViewBinding<T extends ApplyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ApplyActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mixtrainApplyInfo = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_info, "field 'mixtrainApplyInfo'", EditText.class);
        target.mixtrainApplyTraffic = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic, "field 'mixtrainApplyTraffic'", SkinCompatCheckBox.class);
        target.mixtrainApplyResidence = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence, "field 'mixtrainApplyResidence'", SkinCompatCheckBox.class);
        target.mixtrainApplyAnnexLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_annex_layout, "field 'mixtrainApplyAnnexLayout'", AutoRelativeLayout.class);
        target.mixtrainApplyTrafficLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_traffic_layout, "field 'mixtrainApplyTrafficLayout'", AutoRelativeLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.mixtrainApplyCheckboxLine = Utils.findRequiredView(source, R.id.mixtrain_apply_checkbox_line, "field 'mixtrainApplyCheckboxLine'");
        target.mixtrainApplyResidenceLayout = Utils.findRequiredViewAsType(source, R.id.mixtrain_apply_residence_layout, "field 'mixtrainApplyResidenceLayout'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mixtrainApplyInfo = null;
        target.mixtrainApplyTraffic = null;
        target.mixtrainApplyResidence = null;
        target.mixtrainApplyAnnexLayout = null;
        target.mixtrainApplyTrafficLayout = null;
        target.mixtrainApplyCheckboxLine = null;
        target.mixtrainApplyResidenceLayout = null;

        this.target = null;
    }
}
