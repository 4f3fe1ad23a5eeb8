package com.zenletix.module.facecode.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.sdk.ui.layout.CButton;

public class FaceCodeReadyCheckActivity_ViewBinding implements Unbinder {
  private FaceCodeReadyCheckActivity target;

  /**
   * Looks views up from the decor view, so setContentView must already have run.
   */
  public FaceCodeReadyCheckActivity_ViewBinding(FaceCodeReadyCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceCodeReadyCheckActivity_ViewBinding(FaceCodeReadyCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.btnStartCheck = Utils.findRequiredViewAsType(source, R.id.btn_start_check, "field 'btnStartCheck'", CButton.class);
    target.tvDis1 = Utils.findRequiredViewAsType(source, R.id.tv_dis1, "field 'tvDis1'", TextView.class);
    target.tvDis2 = Utils.findRequiredViewAsType(source, R.id.tv_dis2, "field 'tvDis2'", TextView.class);
  }

  @Override
  public void unbind() {
    FaceCodeReadyCheckActivity target = this.target;
    // Unbinding works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartCheck = null;
    target.tvDis1 = null;
    target.tvDis2 = null;
  }
}
