package com.zenletix.module.facecode.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.cropper.CropImageView;

public class FaceCodeCropActivity_ViewBinding implements Unbinder {
  private FaceCodeCropActivity target;

  /**
   * Looks views up from the decor view, so the layout must already be set.
   */
  public FaceCodeCropActivity_ViewBinding(FaceCodeCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceCodeCropActivity_ViewBinding(FaceCodeCropActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_cancel, "field 'cancelBtn'", TextView.class);
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete, "field 'completeBtn'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_layout, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    FaceCodeCropActivity target = this.target;
    // Unbinding works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.completeBtn = null;
    target.cropImageView = null;
  }
}
