package com.zenletix.module.richscan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

/**
 * Binds the two tip texts and the try button of SmartScanTipActivity. The one-argument constructor
 * searches the decor view, and a missing or mistyped view throws.
 */
public class SmartScanTipActivity_ViewBinding implements Unbinder {
    private SmartScanTipActivity target;

    public SmartScanTipActivity_ViewBinding(SmartScanTipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SmartScanTipActivity_ViewBinding(SmartScanTipActivity target, View source) {
        this.target = target;
        target.tip1Tv = Utils.findRequiredViewAsType(source, R.id.text_tip_1, "field 'tip1Tv'", TextView.class);
        target.tip2Tv = Utils.findRequiredViewAsType(source, R.id.text_tip_2, "field 'tip2Tv'", TextView.class);
        target.tryBtnTv = Utils.findRequiredViewAsType(source, R.id.try_right_now, "field 'tryBtnTv'", CButton.class);
    }

    @Override
    public void unbind() {
        SmartScanTipActivity target = this.target;
        // Unbinding twice throws. Afterwards the bound fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tip1Tv = null;
        target.tip2Tv = null;
        target.tryBtnTv = null;
    }
}
