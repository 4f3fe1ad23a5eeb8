package com.zenletix.ui.richscan.activity;

import com.zenletix.module.richscan.activity.SmartScanTipActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

/**
 * Binds the two tip texts and the CButton of the tip screen to their fields.
 */
public class SmartScanTipActivity_ViewBinding<T extends SmartScanTipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmartScanTipActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tip1Tv = Utils.findRequiredViewAsType(source, R.id.text_tip_1, "field 'tip1Tv'", TextView.class);
    target.tip2Tv = Utils.findRequiredViewAsType(source, R.id.text_tip_2, "field 'tip2Tv'", TextView.class);
    target.tryBtnTv = Utils.findRequiredViewAsType(source, R.id.try_right_now, "field 'tryBtnTv'", CButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tip1Tv = null;
    target.tip2Tv = null;
    target.tryBtnTv = null;

    this.target = null;
  }
}
