package com.zenletix.ui.facecodeReadyCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

/**
 * Binds the start button and two description texts by id; a missing view throws at bind time.
 */
public class FaceCodeReadyCheckActivity_ViewBinding<T extends FaceCodeReadyCheckActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceCodeReadyCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnStartCheck = Utils.findRequiredViewAsType(source, R.id.btn_start_check, "field 'btnStartCheck'", CButton.class);
    target.tvDis1 = Utils.findRequiredViewAsType(source, R.id.tv_dis1, "field 'tvDis1'", TextView.class);
    target.tvDis2 = Utils.findRequiredViewAsType(source, R.id.tv_dis2, "field 'tvDis2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnStartCheck = null;
    target.tvDis1 = null;
    target.tvDis2 = null;

    this.target = null;
  }
}
