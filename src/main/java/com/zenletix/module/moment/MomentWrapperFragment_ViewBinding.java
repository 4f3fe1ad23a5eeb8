package com.zenletix.module.moment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the root and toolbar views; unbind nulls them once, and calling it twice throws.
 */
public class MomentWrapperFragment_ViewBinding implements Unbinder {
  private MomentWrapperFragment target;

  public MomentWrapperFragment_ViewBinding(MomentWrapperFragment target, View source) {
    this.target = target;

    // findRequired fails at bind time if the layout lacks the view.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.moment_rootview, "field 'rootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredView(source, R.id.moment_toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind() {
    MomentWrapperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
  }
}
