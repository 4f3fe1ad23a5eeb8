package com.zenletix.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

import skin.support.widget.SkinCompatButton;

/**
 * Binds the forgot-password screen's views into the target's snake_case fields and sends clicks on
 * the five action views to target.onClick.
 */
public class PwdForgetActivity_ViewBinding<T extends PwdForgetActivity> implements Unbinder {
  protected T target;

  private View ivGetImageCodeView;

  private View tvForgetPwdNextView;

  private View tvModifyPwdDomainOkView;

  private View btRegetPhoneCodeView;

  private View tvResetOkView;

  /**
   * All lookups are required, so every id listed here must be in the layout the target inflates,
   * or binding throws with the quoted field name.
   */
  @UiThread
  public PwdForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_forget_pwd_phone_email = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone_email, "field 'et_forget_pwd_phone_email'", EditText.class);
    target.et_forget_pwd_input_image_code = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_input_image_code, "field 'et_forget_pwd_input_image_code'", NullMenuEditText.class);
    View view;
    // The same view is kept both in the target field and in ivGetImageCodeView. The private copy
    // lets unbind remove its listener after the target field has been nulled.
    view = Utils.findRequiredView(source, R.id.iv_get_image_code, "field 'iv_get_image_code' and method 'onClick'");
    target.iv_get_image_code = Utils.castView(view, R.id.iv_get_image_code, "field 'iv_get_image_code'", ImageView.class);
    ivGetImageCodeView = view;
    // Clicks close together are debounced, so a fast double tap on the image code or the next
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next' and method 'onClick'");
    target.tv_forget_pwd_next = Utils.castView(view, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next'", SkinCompatButton.class);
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
    target.tv_modify_pwd_domain_ok = Utils.castView(view, R.id.tv_modify_pwd_domain_ok, "field 'tv_modify_pwd_domain_ok'", SkinCompatButton.class);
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
    target.bt_reget_phone_code = Utils.castView(view, R.id.bt_reget_phone_code, "field 'bt_reget_phone_code'", SkinCompatButton.class);
    btRegetPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_new_pwd_number = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_number, "field 'et_new_pwd_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_ok, "field 'tv_reset_ok' and method 'onClick'");
    target.tv_reset_ok = Utils.castView(view, R.id.tv_reset_ok, "field 'tv_reset_ok'", SkinCompatButton.class);
    tvResetOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_forget_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_forget_layout2, "field 'll_forget_layout2'", AutoLinearLayout.class);
    // The last field is bound with no click handler and is only nulled in unbind.
    target.etPwdForgetYxtSupport = Utils.findRequiredViewAsType(source, R.id.et_pwd_forget_yxt_support, "field 'etPwdForgetYxtSupport'", TextView.class);
  }

  /**
   * Nulls each bound field, then clears the five click listeners. Callers must invoke this only
   * once; subclasses must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on any call after the first, because target is set to null at the end.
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
    target.etPwdForgetYxtSupport = null;

    // These fields are always non-null here, since the constructor either assigns all of them or
    // throws.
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
