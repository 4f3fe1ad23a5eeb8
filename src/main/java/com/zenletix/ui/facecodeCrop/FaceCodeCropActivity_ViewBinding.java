package com.zenletix.ui.facecodeCrop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.cropper.CropImageView;

/**
 * Binds the crop screen's cancel and complete buttons and crop view by id; a missing view throws
 * at bind time.
 */
public class FaceCodeCropActivity_ViewBinding<T extends FaceCodeCropActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceCodeCropActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_cancel, "field 'cancelBtn'", TextView.class);
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete, "field 'completeBtn'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_layout, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views so the activity does not hold them after unbind.
    target.cancelBtn = null;
    target.completeBtn = null;
    target.cropImageView = null;

    this.target = null;
  }
}
