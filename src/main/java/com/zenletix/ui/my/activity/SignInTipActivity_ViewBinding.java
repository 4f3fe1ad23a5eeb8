package com.zenletix.ui.my.activity;

import com.zenletix.module.my.activity.SignInTipActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * Binds the count text and close button with no click handlers, so unbind only has to null the two
 * fields.
 */
public class SignInTipActivity_ViewBinding<T extends SignInTipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignInTipActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.yunDouCountTv = Utils.findRequiredViewAsType(source, R.id.tip_count, "field 'yunDouCountTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeIv'", ImageView.class);
  }

  /**
   * Must be called at most once. A repeat call throws, because target has already been cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yunDouCountTv = null;
    target.closeIv = null;

    this.target = null;
  }
}
