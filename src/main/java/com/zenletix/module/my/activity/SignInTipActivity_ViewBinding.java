package com.zenletix.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;

/**
 * 自动签到成功提示页面
 */
public class SignInTipActivity_ViewBinding implements Unbinder {
  private SignInTipActivity target;

  public SignInTipActivity_ViewBinding(SignInTipActivity target) {
    // Binds against the window's decor view, so call it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SignInTipActivity_ViewBinding(SignInTipActivity target, View source) {
    this.target = target;

    target.yunDouCountTv = Utils.findRequiredViewAsType(source, R.id.tip_count, "field 'yunDouCountTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignInTipActivity target = this.target;
    // Unbinding twice throws. Clearing the fields lets the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yunDouCountTv = null;
    target.closeIv = null;
  }
}
