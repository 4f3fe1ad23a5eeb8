package com.zenletix.fragment;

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
 * Binds four views of MessageFragment from the given root; every lookup is required, so a missing
 * id or a view of the wrong type fails right in the constructor.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.fragmentParentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentParentLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.conversation_empty, "field 'emptyLayout'", LinearLayout.class);
    target.titleLoadingIcon = Utils.findRequiredViewAsType(source, R.id.common_toolbar_loading_icon, "field 'titleLoadingIcon'", ImageView.class);
    target.msgStatusView = Utils.findRequiredView(source, R.id.msg_status_view, "field 'msgStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of being ignored, since target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentParentLayout = null;
    target.emptyLayout = null;
    target.titleLoadingIcon = null;
    // The fields are nulled so the fragment holds no views once its layout is gone.
    target.msgStatusView = null;

    this.target = null;
  }
}
