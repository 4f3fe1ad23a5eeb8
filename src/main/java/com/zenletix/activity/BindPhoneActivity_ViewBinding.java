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

/**
 * Binds the bind-phone screen's views and click handlers onto the activity; unbind must run once,
 * while the activity is being torn down.
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  private View btGetBindPhoneCodeView;

  private View etBindPhoneCodeView;

  private View tvJumpBindView;

  private View tvBindView;

  private View tvForcedModifyPwdView;

  private View ivGetBingImageCodeView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of later
   * with a null field.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", NullMenuEditText.class);
    // Views that take clicks are kept in fields so unbind can detach their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.bt_get_bind_phone_code, "field 'btGetBindPhoneCode' and method 'onClick'");
    target.btGetBindPhoneCode = Utils.castView(view, R.id.bt_get_bind_phone_code, "field 'btGetBindPhoneCode'", Button.class);
    btGetBindPhoneCodeView = view;
    // The debouncing listener drops a second click in quick succession, so tapping twice does not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code input field also routes clicks to onClick; the handler has to tell the views apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.et_bind_phone_code, "field 'etBindPhoneCode' and method 'onClick'");
    target.etBindPhoneCode = Utils.castView(view, R.id.et_bind_phone_code, "field 'etBindPhoneCode'", EditText.class);
    etBindPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_bind, "field 'tvJumpBind' and method 'onClick'");
    target.tvJumpBind = Utils.castView(view, R.id.tv_jump_bind, "field 'tvJumpBind'", TextView.class);
    tvJumpBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'bindPhoneLayout'", AutoLinearLayout.class);
    target.etForcedNewPwd = Utils.findRequiredViewAsType(source, R.id.et_forced_new_pwd, "field 'etForcedNewPwd'", EditText.class);
    target.etForcedNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forced_new_pwd_again, "field 'etForcedNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forced_modify_pwd, "field 'tvForcedModifyPwd' and method 'onClick'");
    target.tvForcedModifyPwd = Utils.castView(view, R.id.tv_forced_modify_pwd, "field 'tvForcedModifyPwd'", TextView.class);
    tvForcedModifyPwdView = view;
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
    // The image-code view triggers onClick like the buttons above it.
    view = Utils.findRequiredView(source, R.id.iv_get_bing_image_code, "field 'ivGetBingImageCode' and method 'onClick'");
    target.ivGetBingImageCode = Utils.castView(view, R.id.iv_get_bing_image_code, "field 'ivGetBingImageCode'", ImageView.class);
    ivGetBingImageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvModifyPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd_tip, "field 'tvModifyPwdTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared at the end of the first one.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBindPhone = null;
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

    // Detaching listeners drops the anonymous listeners that refer to the activity, so the views
    // no longer keep it reachable.
    btGetBindPhoneCodeView.setOnClickListener(null);
    btGetBindPhoneCodeView = null;
    etBindPhoneCodeView.setOnClickListener(null);
    etBindPhoneCodeView = null;
    tvJumpBindView.setOnClickListener(null);
    tvJumpBindView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    tvForcedModifyPwdView.setOnClickListener(null);
    tvForcedModifyPwdView = null;
    ivGetBingImageCodeView.setOnClickListener(null);
    ivGetBingImageCodeView = null;

    this.target = null;
  }
}
