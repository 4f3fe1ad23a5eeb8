package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zalterix.community.views.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds four required views for the sign selection screen; no click handlers, so unbind clears
 * fields only.
 */
public class XuankeSlectShequSignActivity_ViewBinding<T extends XuankeSlectShequSignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XuankeSlectShequSignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a FlowLayout.
    target.shequSelectSignGridView = Utils.findRequiredViewAsType(source, R.id.shequ_select_sign_gridView, "field 'shequSelectSignGridView'", FlowLayout.class);
    target.signsRoot = Utils.findRequiredViewAsType(source, R.id.signs_root, "field 'signsRoot'", AutoLinearLayout.class);
    // The field name differs from the id; the error text uses the field name, not the id.
    target.commentDefaultLoading = Utils.findRequiredViewAsType(source, R.id.xuanke_sign_default_loading, "field 'commentDefaultLoading'", ImageView.class);
    target.xuankeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xuanke_empty_layout_shequ, "field 'xuankeEmptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shequSelectSignGridView = null;
    target.signsRoot = null;
    target.commentDefaultLoading = null;
    target.xuankeEmptyLayout = null;

    // Dropping the target ends the binding; later calls fail the check above.
    this.target = null;
  }
}
