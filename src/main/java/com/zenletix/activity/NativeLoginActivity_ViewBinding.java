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
 * Binds the views and click handlers of NativeLoginActivity's layout, and clears them again in
 * unbind. Each instance serves one target and one bind/unbind cycle.
 */
public class NativeLoginActivity_ViewBinding<T extends NativeLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each listener-bearing view is kept here as well as on the target, so unbind can detach its
   * listener after the target's fields are already null.
   */
  private View tvDomainOkView;

  private View tvBlackTechnologyView;

  private View tvSwitchAccountDomainView;

  private View btLoginGetPhoneCodeView;

  private View tvLoginView;

  private View ceshianniuView;

  private View ivGetImageCodeView;

  private View linearLoginForgetView;

  private View switchLoginKindLinearView;

  /**
   * Every lookup is a required lookup, so a layout lacking any of these ids fails here with an
   * exception naming the field, not later with a null field.
   */
  @UiThread
  public NativeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etInputDomain = Utils.findRequiredViewAsType(source, R.id.et_input_domain, "field 'etInputDomain'", EditText.class);
    target.linearDomainEdittext = Utils.findRequiredViewAsType(source, R.id.linear_domain_edittext, "field 'linearDomainEdittext'", AutoLinearLayout.class);
    target.tvDomainTips = Utils.findRequiredViewAsType(source, R.id.tv_domain_tips, "field 'tvDomainTips'", TextView.class);
    // The view is found untyped first, so the same reference serves the typed field, the listener
    // field and the listener itself.
    view = Utils.findRequiredView(source, R.id.tv_domain_ok, "field 'tvDomainOk' and method 'onClick'");
    target.tvDomainOk = Utils.castView(view, R.id.tv_domain_ok, "field 'tvDomainOk'", TextView.class);
    tvDomainOkView = view;
    // The debouncing listener drops clicks arriving right after an accepted one, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one onClick, which has to tell them apart by the view passed
        // in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_technology, "field 'tvBlackTechnology' and method 'onClick'");
    target.tvBlackTechnology = Utils.castView(view, R.id.tv_black_technology, "field 'tvBlackTechnology'", TextView.class);
    tvBlackTechnologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_account_domain, "field 'tvSwitchAccountDomain' and method 'onClick'");
    target.tvSwitchAccountDomain = Utils.castView(view, R.id.tv_switch_account_domain, "field 'tvSwitchAccountDomain'", TextView.class);
    tvSwitchAccountDomainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeInputDomain = Utils.findRequiredViewAsType(source, R.id.relative_input_domain, "field 'relativeInputDomain'", AutoRelativeLayout.class);
    target.relativePlatformOutOfDate = Utils.findRequiredViewAsType(source, R.id.relative_platform_out_of_date, "field 'relativePlatformOutOfDate'", AutoLinearLayout.class);
    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.linearUseAccount = Utils.findRequiredViewAsType(source, R.id.linear_use_account, "field 'linearUseAccount'", AutoRelativeLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", NullMenuEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_get_phone_code, "field 'btLoginGetPhoneCode' and method 'onClick'");
    target.btLoginGetPhoneCode = Utils.castView(view, R.id.bt_login_get_phone_code, "field 'btLoginGetPhoneCode'", Button.class);
    btLoginGetPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etLoginPhoneCode'", EditText.class);
    target.linearUseCode = Utils.findRequiredViewAsType(source, R.id.linear_use_code, "field 'linearUseCode'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchLoginKind = Utils.findRequiredViewAsType(source, R.id.switch_login_kind, "field 'switchLoginKind'", TextView.class);
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    // The id here is R.id.all, not one matching the field name. Renaming that id in the layout
    // breaks this lookup.
    target.linearLogin = Utils.findRequiredViewAsType(source, R.id.all, "field 'linearLogin'", AutoRelativeLayout.class);
    target.loginLayoutRelative = Utils.findRequiredViewAsType(source, R.id.login_layout_relative, "field 'loginLayoutRelative'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ceshianniu, "field 'ceshianniu' and method 'onClick'");
    target.ceshianniu = Utils.castView(view, R.id.ceshianniu, "field 'ceshianniu'", Button.class);
    ceshianniuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginPictureCode = Utils.findRequiredViewAsType(source, R.id.login_picture_code, "field 'loginPictureCode'", NullMenuEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_login_image_code, "field 'ivGetImageCode' and method 'onClick'");
    target.ivGetImageCode = Utils.castView(view, R.id.iv_get_login_image_code, "field 'ivGetImageCode'", ImageView.class);
    ivGetImageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_login_forget, "field 'linearLoginForget' and method 'onClick'");
    target.linearLoginForget = Utils.castView(view, R.id.linear_login_forget, "field 'linearLoginForget'", AutoLinearLayout.class);
    linearLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a listener but no field on the target, so unbind nulls only the listener
    // reference for it.
    view = Utils.findRequiredView(source, R.id.switch_login_kind_linear, "method 'onClick'");
    switchLoginKindLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target is cleared at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are nulled first so the activity keeps no view references after unbinding.
    target.etInputDomain = null;
    target.linearDomainEdittext = null;
    target.tvDomainTips = null;
    target.tvDomainOk = null;
    target.tvBlackTechnology = null;
    target.tvSwitchAccountDomain = null;
    target.relativeInputDomain = null;
    target.relativePlatformOutOfDate = null;
    target.etLoginAccount = null;
    target.etLoginPwd = null;
    target.linearUseAccount = null;
    target.etLoginPhone = null;
    target.btLoginGetPhoneCode = null;
    target.etLoginPhoneCode = null;
    target.linearUseCode = null;
    target.tvLogin = null;
    target.switchLoginKind = null;
    target.tvLoginForget = null;
    target.linearLogin = null;
    target.loginLayoutRelative = null;
    target.ceshianniu = null;
    target.loginPictureCode = null;
    target.ivGetImageCode = null;
    target.anniu = null;
    target.linearLoginForget = null;

    // Listeners are removed because each one holds the target; a view outliving the activity would
    // otherwise keep it reachable.
    tvDomainOkView.setOnClickListener(null);
    tvDomainOkView = null;
    tvBlackTechnologyView.setOnClickListener(null);
    tvBlackTechnologyView = null;
    tvSwitchAccountDomainView.setOnClickListener(null);
    tvSwitchAccountDomainView = null;
    btLoginGetPhoneCodeView.setOnClickListener(null);
    btLoginGetPhoneCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ceshianniuView.setOnClickListener(null);
    ceshianniuView = null;
    ivGetImageCodeView.setOnClickListener(null);
    ivGetImageCodeView = null;
    linearLoginForgetView.setOnClickListener(null);
    linearLoginForgetView = null;
    switchLoginKindLinearView.setOnClickListener(null);
    switchLoginKindLinearView = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
