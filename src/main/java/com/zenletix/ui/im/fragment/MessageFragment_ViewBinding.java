package com.zenletix.ui.im.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds MessageFragment's four views from the inflated layout, and clears them again on unbind.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequired throws if the id is missing or has the wrong type. The quoted field name
    // appears in that error message.
    target.fragmentParentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentParentLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.conversation_empty, "field 'emptyLayout'", LinearLayout.class);
    target.titleLoadingIcon = Utils.findRequiredViewAsType(source, R.id.nav_toolbar_loading_icon, "field 'titleLoadingIcon'", ImageView.class);
    target.msgStatusView = Utils.findRequiredView(source, R.id.msg_status_view, "field 'msgStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may be called only once. A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentParentLayout = null;
    target.emptyLayout = null;
    target.titleLoadingIcon = null;
    target.msgStatusView = null;
  }
}
