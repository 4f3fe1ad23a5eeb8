package com.zenletix.ui.facecodeCamera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Assigns the activity's view fields from the source view. Each lookup throws if its id is absent
 * from the layout.
 */
public class FaceCodeCameraActivity_ViewBinding<T extends FaceCodeCameraActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FaceCodeCameraActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.previewLy = Utils.findRequiredViewAsType(source, R.id.camera_view_layout, "field 'previewLy'", RelativeLayout.class);
    target.cameraSwitchIv = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitchIv'");
    target.takePictureIv = Utils.findRequiredView(source, R.id.take_picture, "field 'takePictureIv'");
    target.albumChooseIv = Utils.findRequiredView(source, R.id.album_choose, "field 'albumChooseIv'");
    target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.previewLy = null;
    target.cameraSwitchIv = null;
    target.takePictureIv = null;
    target.albumChooseIv = null;
    target.btnBack = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
