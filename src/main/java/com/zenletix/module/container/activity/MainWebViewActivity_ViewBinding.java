package com.zenletix.module.container.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.webview.RefreshWebViewNewYS;

/**
 * Binds MainWebViewActivity views by id; each findRequired call throws if its view is absent from
 * the layout.
 */
public class MainWebViewActivity_ViewBinding implements Unbinder {
  private MainWebViewActivity target;

  /**
   * The activity form binds against the window's decor view.
   */
  public MainWebViewActivity_ViewBinding(MainWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainWebViewActivity_ViewBinding(MainWebViewActivity target, View source) {
    this.target = target;

    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", RefreshWebViewNewYS.class);
    target.toolbar = Utils.findRequiredView(source, R.id.main_webview_toolbar, "field 'toolbar'");
    target.main_webview_root = Utils.findRequiredViewAsType(source, R.id.main_webview_root, "field 'main_webview_root'", RelativeLayout.class);
    target.innerBack = Utils.findRequiredViewAsType(source, R.id.inner_back, "field 'innerBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainWebViewActivity target = this.target;
    // Unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping references lets the views be collected after the activity is destroyed.
    target.mainWebview = null;
    target.toolbar = null;
    target.main_webview_root = null;
    target.innerBack = null;
  }
}
