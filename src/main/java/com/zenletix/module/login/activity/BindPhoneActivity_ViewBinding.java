package com.zenletix.module.login.activity;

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

import skin.support.widget.SkinCompatButton;

/**
 * Binds BindPhoneActivity's fields and routes seven clickable views to target.onClick. Each
 * clickable view is kept so its listener can be removed on unbind.
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners. They are
   * named after the numeric resource id.
   */
  private View view2131823820;

  private View view2131823819;

  private View view2131823822;

  private View view2131823821;

  private View view2131823829;

  private View view2131823818;

  private View view2131823830;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", NullMenuEditText.class);
    target.bingInfo = Utils.findRequiredViewAsType(source, R.id.bing_info, "field 'bingInfo'", TextView.class);
    // A single lookup serves both the field and the click handler, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.bt_get_bind_phone_code, "field 'btGetBindPhoneCode' and method 'onClick'");
    target.btGetBindPhoneCode = Utils.castView(view, R.id.bt_get_bind_phone_code, "field 'btGetBindPhoneCode'", SkinCompatButton.class);
    view2131823820 = view;
    // DebouncingOnClickListener drops further clicks that arrive during the same frame, so a
    // double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input field is also clickable, and its taps go to the same onClick.
    view = Utils.findRequiredView(source, R.id.et_bind_phone_code, "field 'etBindPhoneCode' and method 'onClick'");
    target.etBindPhoneCode = Utils.castView(view, R.id.et_bind_phone_code, "field 'etBindPhoneCode'", EditText.class);
    view2131823819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvJumpBind is a button even though its name suggests a TextView, so the cast targets
    // SkinCompatButton.
    view = Utils.findRequiredView(source, R.id.tv_jump_bind, "field 'tvJumpBind' and method 'onClick'");
    target.tvJumpBind = Utils.castView(view, R.id.tv_jump_bind, "field 'tvJumpBind'", SkinCompatButton.class);
    view2131823822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", SkinCompatButton.class);
    view2131823821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need field references and have no click handler, so no listener is kept for
    // them.
    target.bindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'bindPhoneLayout'", AutoLinearLayout.class);
    target.etForcedNewPwd = Utils.findRequiredViewAsType(source, R.id.et_forced_new_pwd, "field 'etForcedNewPwd'", EditText.class);
    target.etForcedNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forced_new_pwd_again, "field 'etForcedNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forced_modify_pwd, "field 'tvForcedModifyPwd' and method 'onClick'");
    target.tvForcedModifyPwd = Utils.castView(view, R.id.tv_forced_modify_pwd, "field 'tvForcedModifyPwd'", SkinCompatButton.class);
    view2131823829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvForcedModifyPwdLayout = Utils.findRequiredViewAsType(source, R.id.tv_forced_modify_pwd_layout, "field 'tvForcedModifyPwdLayout'", AutoLinearLayout.class);
    target.tvOldPasswd = Utils.findRequiredViewAsType(source, R.id.old_passwd, "field 'tvOldPasswd'", AutoLinearLayout.class);
    target.etForcedOldPwd = Utils.findRequiredViewAsType(source, R.id.et_forced_old_pwd, "field 'etForcedOldPwd'", EditText.class);
    target.bindPictureCode = Utils.findRequiredViewAsType(source, R.id.bind_picture_code, "field 'bindPictureCode'", NullMenuEditText.class);
    // Tapping the image calls onClick, and the handler tells the views apart by getId.
    view = Utils.findRequiredView(source, R.id.iv_get_bing_image_code, "field 'ivGetBingImageCode' and method 'onClick'");
    target.ivGetBingImageCode = Utils.castView(view, R.id.iv_get_bing_image_code, "field 'ivGetBingImageCode'", ImageView.class);
    view2131823818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvModifyPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd_tip, "field 'tvModifyPwdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_modify, "field 'tvJumpModify' and method 'onClick'");
    target.tvJumpModify = Utils.castView(view, R.id.tv_jump_modify, "field 'tvJumpModify'", SkinCompatButton.class);
    view2131823830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindYxtSupport = Utils.findRequiredViewAsType(source, R.id.tv_bind_yxt_support, "field 'tvBindYxtSupport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind must be called at most once. After it runs, target is null and every field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindPhone = null;
    target.bingInfo = null;
    target.btGetBindPhoneCode = null;
    target.etBindPhoneCode = null;
    target.tvJumpBind = null;
    target.tvBind = null;
    target.bindPhoneLayout = null;
    target.etForcedNewPwd = null;
    target.etForcedNewPwdAgain = null;
    target.tvForcedModifyPwd = null;
    target.tvForcedModifyPwdLayout = null;
    target.tvOldPasswd = null;
    target.etForcedOldPwd = null;
    target.bindPictureCode = null;
    target.ivGetBingImageCode = null;
    target.tvModifyPwdTip = null;
    target.tvJumpModify = null;
    target.tvBindYxtSupport = null;

    // Removing the listeners stops the detached views from keeping the activity reachable through
    // the anonymous listener classes. This runs after target is nulled, because the listeners
    // capture the final target parameter and not the field.
    view2131823820.setOnClickListener(null);
    view2131823820 = null;
    view2131823819.setOnClickListener(null);
    view2131823819 = null;
    view2131823822.setOnClickListener(null);
    view2131823822 = null;
    view2131823821.setOnClickListener(null);
    view2131823821 = null;
    view2131823829.setOnClickListener(null);
    view2131823829 = null;
    view2131823818.setOnClickListener(null);
    view2131823818 = null;
    view2131823830.setOnClickListener(null);
    view2131823830 = null;
  }
}
