package com.zenletix.ui.login.activity;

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

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatTextView;

/**
 * Binds the login screen's views into the target's fields and routes their clicks to
 * target.onClick. Every lookup is required, so a layout missing any of these ids fails here
 * instead of leaving a null field.
 */
public class NativeLoginActivity_ViewBinding<T extends NativeLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each listener-carrying view is kept in its own field so that unbind can detach the listener
   * even after the target's fields are nulled.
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
   * Runs on the UI thread, after the layout has been set on the target. The order of lookups
   * follows the layout fields; a failure stops binding partway, with earlier fields already
   * assigned.
   */
  @UiThread
  public NativeLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etInputDomain = Utils.findRequiredViewAsType(source, R.id.et_input_domain, "field 'etInputDomain'", EditText.class);
    target.linearDomainEdittext = Utils.findRequiredViewAsType(source, R.id.linear_domain_edittext, "field 'linearDomainEdittext'", AutoLinearLayout.class);
    target.tvDomainTips = Utils.findRequiredViewAsType(source, R.id.tv_domain_tips, "field 'tvDomainTips'", TextView.class);
    View view;
    // The description string goes into the error message when the id is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_domain_ok, "field 'tvDomainOk' and method 'onClick'");
    target.tvDomainOk = Utils.castView(view, R.id.tv_domain_ok, "field 'tvDomainOk'", SkinCompatButton.class);
    tvDomainOkView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on a button triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvSwitchAccountDomain = Utils.castView(view, R.id.tv_switch_account_domain, "field 'tvSwitchAccountDomain'", SkinCompatTextView.class);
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
    target.btLoginGetPhoneCode = Utils.castView(view, R.id.bt_login_get_phone_code, "field 'btLoginGetPhoneCode'", SkinCompatButton.class);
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
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", SkinCompatButton.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchLoginKind = Utils.findRequiredViewAsType(source, R.id.switch_login_kind, "field 'switchLoginKind'", SkinCompatTextView.class);
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", SkinCompatTextView.class);
    // The field name and the id differ here: linearLogin is looked up under R.id.all. Renaming the
    // layout id means changing this lookup, not the field name.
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
    // This view only gets a click handler and no target field, so nothing on the target is nulled
    // for it in unbind. Its listener is still cleared there.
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
   * Clears every field set in the constructor and detaches all listeners so the views no longer
   * hold the target. Subclasses overriding this must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listener fields are dereferenced without null checks; they are all set in the constructor,
    // which throws before returning if any lookup fails.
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

    // Clearing target last is what makes the check at the start of unbind reject a repeated call.
    this.target = null;
  }
}
