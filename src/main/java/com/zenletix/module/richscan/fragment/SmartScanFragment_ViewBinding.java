package com.zenletix.module.richscan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the four views by id. A view missing from the layout makes the constructor throw.
 */
public class SmartScanFragment_ViewBinding implements Unbinder {
  private SmartScanFragment target;

  @UiThread
  public SmartScanFragment_ViewBinding(SmartScanFragment target, View source) {
    this.target = target;

    target.previewLy = Utils.findRequiredViewAsType(source, R.id.camera_view_layout, "field 'previewLy'", RelativeLayout.class);
    target.cameraSwitchIv = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitchIv'");
    target.takePictureIv = Utils.findRequiredView(source, R.id.take_picture, "field 'takePictureIv'");
    target.findEntryIv = Utils.findRequiredView(source, R.id.find_entry, "field 'findEntryIv'");
  }

  @Override
  public void unbind() {
    SmartScanFragment target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewLy = null;
    target.cameraSwitchIv = null;
    target.takePictureIv = null;
    target.findEntryIv = null;
  }
}
