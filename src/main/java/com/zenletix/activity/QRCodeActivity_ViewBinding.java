package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.zenletix.R;

/**
 * Binds QRCodeActivity's scanner view, back image and light toggle. Only the light toggle gets a
 * click handler.
 */
public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  private View zbarLightView;

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field mQRCodeView is bound from id scan_zbar_view; the names differ, so renaming one does
    // not follow the other.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.scan_zbar_view, "field 'mQRCodeView'", QRCodeView.class);
    // back is bound with no listener here, so any click handling for it lives in the activity.
    target.back = Utils.findRequiredViewAsType(source, R.id.scan_back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zbar_light, "field 'zbarLight' and method 'onClick'");
    target.zbarLight = Utils.castView(view, R.id.zbar_light, "field 'zbarLight'", ImageView.class);
    zbarLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second unbind throws; the single listener is detached after the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQRCodeView = null;
    target.back = null;
    target.zbarLight = null;

    zbarLightView.setOnClickListener(null);
    zbarLightView = null;

    this.target = null;
  }
}
