package com.zenletix.ui.richscan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the views of a RichScanActivity layout to its fields, and clears them again on unbind.
 */
public class RichScanActivity_ViewBinding<T extends RichScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RichScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, so a renamed or deleted view fails
    // here at bind time and not later as a null field.
    target.wholeLayout = Utils.findRequiredView(source, R.id.activity_whole_layout, "field 'wholeLayout'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIv'", ImageView.class);
    target.qrScanLv = Utils.findRequiredView(source, R.id.qr_scan_layout, "field 'qrScanLv'");
    target.qrScanLineIv = Utils.findRequiredViewAsType(source, R.id.qr_scan_line, "field 'qrScanLineIv'", ImageView.class);
    target.smartScanLv = Utils.findRequiredView(source, R.id.smart_scan_layout, "field 'smartScanLv'");
    target.smartScanLineIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_line, "field 'smartScanLineIv'", ImageView.class);
    target.smartScanQuestionIv = Utils.findRequiredViewAsType(source, R.id.smart_scan_question, "field 'smartScanQuestionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wholeLayout = null;
    target.backIv = null;
    target.qrScanLv = null;
    target.qrScanLineIv = null;
    target.smartScanLv = null;
    target.smartScanLineIv = null;
    target.smartScanQuestionIv = null;

    // Dropping the reference lets the activity be collected even if this binder outlives it.
    this.target = null;
  }
}
