package com.zenletix.ui.richscan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.cropper.CropImageView;

/**
 * Binds the crop screen's buttons and CropImageView. A view of another type under the same id
 * fails with a cast error here.
 */
public class SmartScanImgCropActivity_ViewBinding<T extends SmartScanImgCropActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SmartScanImgCropActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.takePictureBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_again, "field 'takePictureBtn'", TextView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okBtn'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_layout, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takePictureBtn = null;
    target.okBtn = null;
    target.cropImageView = null;

    this.target = null;
  }
}
