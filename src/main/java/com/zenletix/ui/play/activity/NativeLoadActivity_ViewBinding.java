package com.zenletix.ui.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.play.view.DocLearnProgressTipView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds this activity's view fields from the given root and clears them again on unbind; an
 * instance is good for one bind and one unbind.
 */
public class NativeLoadActivity_ViewBinding<T extends NativeLoadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NativeLoadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.reader_container, "field 'containerView'", AutoRelativeLayout.class);
    target.docLearnProgressTipView = Utils.findRequiredViewAsType(source, R.id.doc_progress_tip, "field 'docLearnProgressTipView'", DocLearnProgressTipView.class);
    // topEmptyView stays a plain View, so no cast check applies to it.
    target.topEmptyView = Utils.findRequiredView(source, R.id.top_empty_view, "field 'topEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the target reference
    // was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerView = null;
    target.docLearnProgressTipView = null;
    target.topEmptyView = null;

    this.target = null;
  }
}
