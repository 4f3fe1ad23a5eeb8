package com.zenletix.ui.login.activity;

import com.zenletix.module.login.activity.ScanLoginPCActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;

/**
 * Binds the scan-to-log-in-on-PC screen. The three buttons route clicks to target.onViewClicked
 * instead of onClick, so the handler must tell them apart by the view passed in.
 */
public class ScanLoginPCActivity_ViewBinding<T extends ScanLoginPCActivity> implements Unbinder {
  protected T target;

  private View btScanLoginView;

  private View scanCancelLogin4pcView;

  private View btScanReloginView;

  /**
   * Each required lookup throws if its id is absent from the layout, naming the field and method
   * in the message.
   */
  @UiThread
  public ScanLoginPCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.qrcodeGuoqi = Utils.findRequiredViewAsType(source, R.id.qrcode_guoqi, "field 'qrcodeGuoqi'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_scan_login, "field 'btScanLogin' and method 'onViewClicked'");
    target.btScanLogin = Utils.castView(view, R.id.bt_scan_login, "field 'btScanLogin'", SkinCompatButton.class);
    btScanLoginView = view;
    // The debouncing listener ignores repeat clicks arriving before the previous one is handled,
    // so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc' and method 'onViewClicked'");
    target.scanCancelLogin4pc = Utils.castView(view, R.id.scan_cancel_login4pc, "field 'scanCancelLogin4pc'", SkinCompatButton.class);
    scanCancelLogin4pcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhengchangdenglu = Utils.findRequiredViewAsType(source, R.id.zhengchangdenglu, "field 'zhengchangdenglu'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_relogin, "field 'btScanRelogin' and method 'onViewClicked'");
    target.btScanRelogin = Utils.castView(view, R.id.bt_scan_relogin, "field 'btScanRelogin'", SkinCompatButton.class);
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
   * Clears the six target fields, then removes the three listeners. A second call throws, since
   * target is null afterwards.
   */
  @CallSuper
  @Override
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
