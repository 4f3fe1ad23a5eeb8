package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebViewNew;

/**
 * Binds the two web views by id; both lookups are required, so a layout lacking either id fails in
 * the constructor.
 */
public class OutLinkWebViewActivity_ViewBinding<T extends OutLinkWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OutLinkWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.appOutLinkWebView = Utils.findRequiredViewAsType(source, R.id.app_outLinkWebView, "field 'appOutLinkWebView'", RefreshWebViewNew.class);
    target.appOutLinkComment = Utils.findRequiredViewAsType(source, R.id.app_outLink_comment, "field 'appOutLinkComment'", MyWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated call hits the check above even if a
    // later step throws.
    this.target = null;

    target.appOutLinkWebView = null;
    target.appOutLinkComment = null;
  }
}
