package com.zenletix.module.login.activity;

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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import skin.support.widget.SkinCompatButton;
import skin.support.widget.SkinCompatTextView;

/**
 * Binds the views of NativeLoginActivity's layout to its fields and routes their clicks to its
 * onClick. Call unbind() once when the activity is torn down.
 */
public class NativeLoginActivity_ViewBinding implements Unbinder {
  private NativeLoginActivity target;

  private View tvDomainOkView;
  private View tvBlackTechnologyView;
  private View tvSwitchAccountDomainView;
  private View btLoginGetPhoneCodeView;
  private View tvLoginView;
  private View switchLoginKindView;
  private View ceshianniuView;
  private View ivGetImageCodeView;
  private View linearLoginForgetView;
  private View dengluView;
  private View btTestView;
  private View oneKeyLoginView;
  private View oneKeyLoginDingdingView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window. setContentView must already have run, or the first required lookup throws.
   */
  public NativeLoginActivity_ViewBinding(NativeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id throws an IllegalStateException that quotes the
   * field or method string. A view of another class makes castView throw as well. Binding stops at
   * the first failure.
   */
  public NativeLoginActivity_ViewBinding(final NativeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etInputDomain = Utils.findRequiredViewAsType(source, R.id.et_input_domain, "field 'etInputDomain'", EditText.class);
    target.linearDomainEdittext = Utils.findRequiredViewAsType(source, R.id.linear_domain_edittext, "field 'linearDomainEdittext'", AutoLinearLayout.class);
    target.tvDomainTips = Utils.findRequiredViewAsType(source, R.id.tv_domain_tips, "field 'tvDomainTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_domain_ok, "field 'tvDomainOk' and method 'onClick'");
    target.tvDomainOk = Utils.castView(view, R.id.tv_domain_ok, "field 'tvDomainOk'", SkinCompatButton.class);
    // The raw view is kept in this binding as well as in the target field, so unbind can still
    // remove its listener after the target fields are nulled.
    tvDomainOkView = view;
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // re-enabled on the main thread. The enter/exit pair must bracket the target's handler, so
    // keep target.onClick between them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        // Every listener in this class calls the same target.onClick, so that method has to tell
        // the views apart by the clicked view's id.
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black_technology, "field 'tvBlackTechnology' and method 'onClick'");
    target.tvBlackTechnology = Utils.castView(view, R.id.tv_black_technology, "field 'tvBlackTechnology'", TextView.class);
    tvBlackTechnologyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_account_domain, "field 'tvSwitchAccountDomain' and method 'onClick'");
    target.tvSwitchAccountDomain = Utils.castView(view, R.id.tv_switch_account_domain, "field 'tvSwitchAccountDomain'", SkinCompatTextView.class);
    tvSwitchAccountDomainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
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
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.etLoginPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etLoginPhoneCode'", EditText.class);
    target.linearUseCode = Utils.findRequiredViewAsType(source, R.id.linear_use_code, "field 'linearUseCode'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", SkinCompatButton.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_login_kind, "field 'switchLoginKind' and method 'onClick'");
    target.switchLoginKind = Utils.castView(view, R.id.switch_login_kind, "field 'switchLoginKind'", SkinCompatTextView.class);
    switchLoginKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", SkinCompatTextView.class);
    // The id and the field name differ here. Renaming either one means keeping this mapping in
    // step with the layout.
    target.linearLogin = Utils.findRequiredViewAsType(source, R.id.all, "field 'linearLogin'", AutoRelativeLayout.class);
    target.loginLayoutRelative = Utils.findRequiredViewAsType(source, R.id.login_layout_relative, "field 'loginLayoutRelative'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ceshianniu, "field 'ceshianniu' and method 'onClick'");
    target.ceshianniu = Utils.castView(view, R.id.ceshianniu, "field 'ceshianniu'", Button.class);
    ceshianniuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.loginPictureCode = Utils.findRequiredViewAsType(source, R.id.login_picture_code, "field 'loginPictureCode'", NullMenuEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_login_image_code, "field 'ivGetImageCode' and method 'onClick'");
    target.ivGetImageCode = Utils.castView(view, R.id.iv_get_login_image_code, "field 'ivGetImageCode'", ImageView.class);
    ivGetImageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_login_forget, "field 'linearLoginForget' and method 'onClick'");
    target.linearLoginForget = Utils.castView(view, R.id.linear_login_forget, "field 'linearLoginForget'", AutoLinearLayout.class);
    linearLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.oneKeyLoginRoot = Utils.findRequiredViewAsType(source, R.id.one_key_login_root, "field 'oneKeyLoginRoot'", AutoLinearLayout.class);
    target.oneKeyLoginRootDingding = Utils.findRequiredViewAsType(source, R.id.one_key_login_root_dingding, "field 'oneKeyLoginRootDingding'", AutoLinearLayout.class);
    // The next four views are bound only for clicks and get no field on the target. The stored
    // view is this binding's only reference to them, and unbind needs it.
    view = Utils.findRequiredView(source, R.id.denglu, "method 'onClick'");
    dengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test, "method 'onClick'");
    btTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_login, "method 'onClick'");
    oneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_login_dingding, "method 'onClick'");
    oneKeyLoginDingdingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    NativeLoginActivity target = this.target;
    // A second call throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched. Any later call then fails at the
    // check above instead of working on a half-cleared target.
    this.target = null;

    // From here on, the activity's bound fields read null. Code that runs after unbind must not
    // rely on them.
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
    target.oneKeyLoginRoot = null;
    target.oneKeyLoginRootDingding = null;

    // Each listener captures the activity through the constructor's final parameter. Removing the
    // listeners stops the views from keeping the activity reachable after unbind. Every stored
    // view is non-null at this point because the constructor either bound all of them or threw.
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
    switchLoginKindView.setOnClickListener(null);
    switchLoginKindView = null;
    ceshianniuView.setOnClickListener(null);
    ceshianniuView = null;
    ivGetImageCodeView.setOnClickListener(null);
    ivGetImageCodeView = null;
    linearLoginForgetView.setOnClickListener(null);
    linearLoginForgetView = null;
    dengluView.setOnClickListener(null);
    dengluView = null;
    btTestView.setOnClickListener(null);
    btTestView = null;
    oneKeyLoginView.setOnClickListener(null);
    oneKeyLoginView = null;
    oneKeyLoginDingdingView.setOnClickListener(null);
    oneKeyLoginDingdingView = null;
  }
}
