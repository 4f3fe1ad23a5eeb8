package com.zenletix.module.container.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.webview.RefreshWebViewNewYS;

/**
 * Binds InnerCustomHomeFragment views; a missing id in the layout throws at bind time.
 */
public class InnerCustomHomeFragment_ViewBinding implements Unbinder {
  private InnerCustomHomeFragment target;

  public InnerCustomHomeFragment_ViewBinding(InnerCustomHomeFragment target, View source) {
    this.target = target;

    target.customHomeWebview = Utils.findRequiredViewAsType(source, R.id.custom_home_webview, "field 'customHomeWebview'", RefreshWebViewNewYS.class);
    target.customHome = Utils.findRequiredViewAsType(source, R.id.custom_home, "field 'customHome'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InnerCustomHomeFragment target = this.target;
    // Unbind is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared fields are why callbacks null-check customHomeWebview after the view is destroyed.
    target.customHomeWebview = null;
    target.customHome = null;
  }
}
