package com.zenletix.ui.richscan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

import view.ScanBoxView;

/**
 * Binds the preview surface, scan box and root layout of the QR fragment.
 */
public class NewQRCodeFragment_ViewBinding<T extends NewQRCodeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewQRCodeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class.
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanBoxView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view_v, "field 'scanBoxView'", ScanBoxView.class);
    target.qr_code_layout_root = Utils.findRequiredViewAsType(source, R.id.qr_code_layout_root, "field 'qr_code_layout_root'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanPreview = null;
    target.scanBoxView = null;
    target.qr_code_layout_root = null;

    // The fragment reference is dropped so the binder does not keep it alive.
    this.target = null;
  }
}
