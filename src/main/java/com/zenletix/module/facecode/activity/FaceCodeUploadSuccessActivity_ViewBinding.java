/*
 * Wires a layout button into a FaceCodeUploadSuccessActivity field during construction and clears
 * that field in unbind, which can only follow construction.
 */
package com.zenletix.module.facecode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

/**
 * Binds the start study button by id; unbind may run only once.
 */
public class FaceCodeUploadSuccessActivity_ViewBinding<T extends FaceCodeUploadSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceCodeUploadSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required, so a missing view or one that is not a CButton makes it fail and
    // construction does not finish.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start_study, "field 'btnStart'", CButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStart = null;

    // Nulling the stored target is what makes a second unbind call hit the check above.
    this.target = null;
  }
}
