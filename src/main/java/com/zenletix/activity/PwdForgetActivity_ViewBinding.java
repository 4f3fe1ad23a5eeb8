package com.zenletix.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.common.widget.NullMenuEditText;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds PwdForgetActivity's views. The target's fields use underscore names, and the text strings
 * match them so a missing-view error names the real field.
 */
public class PwdForgetActivity_ViewBinding<T extends PwdForgetActivity> implements Unbinder {
  protected T target;

  private View ivGetImageCodeView;

  private View tvForgetPwdNextView;

  private View tvModifyPwdDomainOkView;

  private View btRegetPhoneCodeView;

  private View tvResetOkView;

  /**
   * All lookups are required, so every id, covering both the domain step and the reset step, must
   * exist in one layout at bind time.
   */
  @UiThread
  public PwdForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name and the id coincide for every view in this class.
    target.et_forget_pwd_phone_email = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone_email, "field 'et_forget_pwd_phone_email'", EditText.class);
    target.et_forget_pwd_input_image_code = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_input_image_code, "field 'et_forget_pwd_input_image_code'", NullMenuEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_image_code, "field 'iv_get_image_code' and method 'onClick'");
    target.iv_get_image_code = Utils.castView(view, R.id.iv_get_image_code, "field 'iv_get_image_code'", ImageView.class);
    ivGetImageCodeView = view;
    // All five click views route to one onClick. Debouncing lets one tap through per short window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next' and method 'onClick'");
    target.tv_forget_pwd_next = Utils.castView(view, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next'", TextView.class);
    tvForgetPwdNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_forget_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_forget_layout1, "field 'll_forget_layout1'", AutoLinearLayout.class);
    target.et_modify_pwd_input_domain = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_input_domain, "field 'et_modify_pwd_input_domain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd_domain_ok, "field 'tv_modify_pwd_domain_ok' and method 'onClick'");
    target.tv_modify_pwd_domain_ok = Utils.castView(view, R.id.tv_modify_pwd_domain_ok, "field 'tv_modify_pwd_domain_ok'", TextView.class);
    tvModifyPwdDomainOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative_modify_pwd_input_domain = Utils.findRequiredViewAsType(source, R.id.relative_modify_pwd_input_domain, "field 'relative_modify_pwd_input_domain'", AutoRelativeLayout.class);
    target.tv_reset_tips = Utils.findRequiredViewAsType(source, R.id.tv_reset_tips, "field 'tv_reset_tips'", TextView.class);
    target.tv_show_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_show_phone_number, "field 'tv_show_phone_number'", TextView.class);
    target.et_reset_input_phone_code = Utils.findRequiredViewAsType(source, R.id.et_reset_input_phone_code, "field 'et_reset_input_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reget_phone_code, "field 'bt_reget_phone_code' and method 'onClick'");
    target.bt_reget_phone_code = Utils.castView(view, R.id.bt_reget_phone_code, "field 'bt_reget_phone_code'", Button.class);
    btRegetPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_new_pwd_number = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_number, "field 'et_new_pwd_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_ok, "field 'tv_reset_ok' and method 'onClick'");
    target.tv_reset_ok = Utils.castView(view, R.id.tv_reset_ok, "field 'tv_reset_ok'", TextView.class);
    tvResetOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_forget_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_forget_layout2, "field 'll_forget_layout2'", AutoLinearLayout.class);
  }

  /**
   * Throws if already unbound. Fields are nulled, then the five listeners are detached, then
   * target is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_forget_pwd_phone_email = null;
    target.et_forget_pwd_input_image_code = null;
    target.iv_get_image_code = null;
    target.tv_forget_pwd_next = null;
    target.ll_forget_layout1 = null;
    target.et_modify_pwd_input_domain = null;
    target.tv_modify_pwd_domain_ok = null;
    target.relative_modify_pwd_input_domain = null;
    target.tv_reset_tips = null;
    target.tv_show_phone_number = null;
    target.et_reset_input_phone_code = null;
    target.bt_reget_phone_code = null;
    target.et_new_pwd_number = null;
    target.tv_reset_ok = null;
    target.ll_forget_layout2 = null;

    // Detaching each listener drops its reference to the activity held by the view.
    ivGetImageCodeView.setOnClickListener(null);
    ivGetImageCodeView = null;
    tvForgetPwdNextView.setOnClickListener(null);
    tvForgetPwdNextView = null;
    tvModifyPwdDomainOkView.setOnClickListener(null);
    tvModifyPwdDomainOkView = null;
    btRegetPhoneCodeView.setOnClickListener(null);
    btRegetPhoneCodeView = null;
    tvResetOkView.setOnClickListener(null);
    tvResetOkView = null;

    this.target = null;
  }
}
