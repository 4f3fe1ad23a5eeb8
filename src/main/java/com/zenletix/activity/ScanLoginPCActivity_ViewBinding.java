package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds ScanLoginPCActivity's views. The three buttons all call onViewClicked with the clicked
 * view.
 */
public class ScanLoginPCActivity_ViewBinding<T extends ScanLoginPCActivity> implements Unbinder {
  protected T target;

  private View btScanLoginView;

  private View scanCancelLogin4pcView;

  private View btScanReloginView;

  @UiThread
  public ScanLoginPCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout missing any id fails here with the field named in the message.
    target.qrcodeGuoqi = Utils.findRequiredViewAsType(source, R.id.qrcode_guoqi, "field 'qrcodeGuoqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_login, "field 'btScanLogin' and method 'onViewClicked'");
    target.btScanLogin = Utils.castView(view, R.id.bt_scan_login, "field 'btScanLogin'", Button.class);
    btScanLoginView = view;
    // Debounced, so a quick second tap on one of these buttons does not trigger onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc' and method 'onViewClicked'");
    target.scanCancelLogin4pc = Utils.castView(view, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc'", Button.class);
    scanCancelLogin4pcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two containers have no listeners and are only referenced.
    target.zhengchangdenglu = Utils.findRequiredViewAsType(source, R.id.zhengchangdenglu, "field 'zhengchangdenglu'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_relogin, "field 'btScanRelogin' and method 'onViewClicked'");
    target.btScanRelogin = Utils.castView(view, R.id.bt_scan_relogin, "field 'btScanRelogin'", Button.class);
    btScanReloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chongxinsaoma = Utils.findRequiredViewAsType(source, R.id.chongxinsaoma, "field 'chongxinsaoma'", AutoRelativeLayout.class);
  }

  /**
   * Throws if bindings are already cleared. Nulls six fields, detaches three listeners, then
   * clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcodeGuoqi = null;
    target.btScanLogin = null;
    target.scanCancelLogin4pc = null;
    target.zhengchangdenglu = null;
    target.btScanRelogin = null;
    target.chongxinsaoma = null;

    btScanLoginView.setOnClickListener(null);
    btScanLoginView = null;
    scanCancelLogin4pcView.setOnClickListener(null);
    scanCancelLogin4pcView = null;
    btScanReloginView.setOnClickListener(null);
    btScanReloginView = null;

    this.target = null;
  }
}
