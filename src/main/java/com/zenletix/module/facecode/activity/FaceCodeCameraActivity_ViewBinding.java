package com.zenletix.module.facecode.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

public class FaceCodeCameraActivity_ViewBinding implements Unbinder {
  private FaceCodeCameraActivity target;

  /**
   * Looks views up from the decor view, so setContentView must already have run on the activity.
   */
  public FaceCodeCameraActivity_ViewBinding(FaceCodeCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceCodeCameraActivity_ViewBinding(FaceCodeCameraActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree. Only previewLy is also cast to
    // a concrete type.
    target.previewLy = Utils.findRequiredViewAsType(source, R.id.camera_view_layout, "field 'previewLy'", RelativeLayout.class);
    target.cameraSwitchIv = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitchIv'");
    target.takePictureIv = Utils.findRequiredView(source, R.id.take_picture, "field 'takePictureIv'");
    target.albumChooseIv = Utils.findRequiredView(source, R.id.album_choose, "field 'albumChooseIv'");
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
  }

  @Override
  public void unbind() {
    FaceCodeCameraActivity target = this.target;
    // Unbinding works once. target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewLy = null;
    target.cameraSwitchIv = null;
    target.takePictureIv = null;
    target.albumChooseIv = null;
    target.btnBack = null;
  }
}
