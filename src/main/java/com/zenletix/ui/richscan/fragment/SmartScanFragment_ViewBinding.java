package com.zenletix.ui.richscan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

public class SmartScanFragment_ViewBinding<T extends SmartScanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SmartScanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required view throws if it is missing from the layout, which fails fast on layout and
    // ID mismatches.
    target.previewLy = Utils.findRequiredViewAsType(source, R.id.camera_view_layout, "field 'previewLy'", RelativeLayout.class);
    target.cameraSwitchIv = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitchIv'");
    target.takePictureIv = Utils.findRequiredView(source, R.id.take_picture, "field 'takePictureIv'");
    target.findEntryIv = Utils.findRequiredView(source, R.id.find_entry, "field 'findEntryIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the view references so the fragment does not keep the destroyed view hierarchy alive.
    target.previewLy = null;
    target.cameraSwitchIv = null;
    target.takePictureIv = null;
    target.findEntryIv = null;

    this.target = null;
  }
}
