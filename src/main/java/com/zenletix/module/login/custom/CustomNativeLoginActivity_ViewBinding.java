package com.zenletix.module.login.custom;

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
 * Binds the login screen's views into fields of the activity and routes clicks on six views to
 * target.onClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener.
 */
public class CustomNativeLoginActivity_ViewBinding<T extends CustomNativeLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each viewNNN field holds a clicked view only until unbind; unbind dereferences all six, so
     * every one must be set in the constructor.
     */
    private View view2131296432;

    private View view2131296391;

    private View view2131297649;

    private View view2131296404;

    private View view2131296588;

    private View view2131296565;

    @UiThread
    public CustomNativeLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a failed lookup says which binding
        // needed the view.
        view = Utils.findRequiredView(source, R.id.tv_black_technology, "field 'tvBlackTechnology' and method 'onClick'");
        target.tvBlackTechnology = Utils.castView(view, R.id.tv_black_technology, "field 'tvBlackTechnology'", TextView.class);
        view2131297649 = view;
        // A debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.relativePlatformOutOfDate = Utils.findRequiredViewAsType(source, R.id.relative_platform_out_of_date, "field 'relativePlatformOutOfDate'", AutoLinearLayout.class);
        target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        target.linearUseAccount = Utils.findRequiredViewAsType(source, R.id.linear_use_account, "field 'linearUseAccount'", AutoRelativeLayout.class);
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", NullMenuEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login_get_phone_code, "field 'btLoginGetPhoneCode' and method 'onClick'");
        target.btLoginGetPhoneCode = Utils.castView(view, R.id.bt_login_get_phone_code, "field 'btLoginGetPhoneCode'", SkinCompatButton.class);
        view2131296432 = view;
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
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switchLoginKind = Utils.findRequiredViewAsType(source, R.id.switch_login_kind, "field 'switchLoginKind'", SkinCompatTextView.class);
        // The id all is bound to the field linearLogin; the id and field name differ, so renaming
        // one does not rename the other.
        target.linearLogin = Utils.findRequiredViewAsType(source, R.id.all, "field 'linearLogin'", AutoRelativeLayout.class);
        target.loginLayoutRelative = Utils.findRequiredViewAsType(source, R.id.login_layout_relative, "field 'loginLayoutRelative'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ceshianniu, "field 'ceshianniu' and method 'onClick'");
        target.ceshianniu = Utils.castView(view, R.id.ceshianniu, "field 'ceshianniu'", Button.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginPictureCode = Utils.findRequiredViewAsType(source, R.id.login_picture_code, "field 'loginPictureCode'", NullMenuEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_get_login_image_code, "field 'ivGetImageCode' and method 'onClick'");
        target.ivGetImageCode = Utils.castView(view, R.id.iv_get_login_image_code, "field 'ivGetImageCode'", ImageView.class);
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.anniu = Utils.findRequiredViewAsType(source, R.id.anniu, "field 'anniu'", AutoRelativeLayout.class);
        // This view only gets a click listener and is not stored on the activity; the private
        // field is its only reference.
        view = Utils.findRequiredView(source, R.id.switch_login_kind_linear, "method 'onClick'");
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBlackTechnology = null;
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
        target.linearLogin = null;
        target.loginLayoutRelative = null;
        target.ceshianniu = null;
        target.loginPictureCode = null;
        target.ivGetImageCode = null;
        target.anniu = null;

        // Listeners are removed before the references go, since each anonymous listener holds
        // target and would keep it reachable through the view.
        view2131297649.setOnClickListener(null);
        view2131297649 = null;
        view2131296432.setOnClickListener(null);
        view2131296432 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;

        // Nulling target last is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
