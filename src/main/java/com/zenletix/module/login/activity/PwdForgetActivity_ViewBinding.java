package com.zenletix.module.login.activity;

import android.view.View;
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

/**
 * Binds the views of PwdForgetActivity into its fields and routes five click targets to
 * target.onClick. unbind undoes both. One instance serves one target and can be unbound only once.
 */
public class PwdForgetActivity_ViewBinding implements Unbinder {
    private PwdForgetActivity target;

    /**
     * Each of these holds a clicked view so that unbind can still detach its listener after the
     * target's own field is cleared.
     */
    private View view7f090b55;
    private View view7f091b47;
    private View view7f091b7e;
    private View view7f090205;
    private View view7f091be8;

    /**
     * The window's decor view is the root, so the activity's content view must already be set.
     * Otherwise the required lookups below throw.
     */
    public PwdForgetActivity_ViewBinding(PwdForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PwdForgetActivity_ViewBinding(final PwdForgetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted text only names the field in that error.
        target.et_forget_pwd_phone_email = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone_email, "field 'et_forget_pwd_phone_email'", EditText.class);
        target.et_forget_pwd_input_image_code = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_input_image_code, "field 'et_forget_pwd_input_image_code'", NullMenuEditText.class);
        // This view backs both a field and a click method, so it is looked up once, cast for the
        // field, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.iv_get_image_code, "field 'iv_get_image_code' and method 'onClick'");
        target.iv_get_image_code = Utils.castView(view, R.id.iv_get_image_code, "field 'iv_get_image_code'", ImageView.class);
        view7f090b55 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap yields one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter/exit pair brackets the handler for click instrumentation. Keep
                // target.onClick between them so the measured span covers the handler.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next' and method 'onClick'");
        target.tv_forget_pwd_next = Utils.castView(view, R.id.tv_forget_pwd_next, "field 'tv_forget_pwd_next'", SkinCompatButton.class);
        view7f091b47 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ll_forget_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_forget_layout1, "field 'll_forget_layout1'", AutoLinearLayout.class);
        target.et_modify_pwd_input_domain = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_input_domain, "field 'et_modify_pwd_input_domain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_modify_pwd_domain_ok, "field 'tv_modify_pwd_domain_ok' and method 'onClick'");
        target.tv_modify_pwd_domain_ok = Utils.castView(view, R.id.tv_modify_pwd_domain_ok, "field 'tv_modify_pwd_domain_ok'", SkinCompatButton.class);
        view7f091b7e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.relative_modify_pwd_input_domain = Utils.findRequiredViewAsType(source, R.id.relative_modify_pwd_input_domain, "field 'relative_modify_pwd_input_domain'", AutoRelativeLayout.class);
        target.tv_reset_tips = Utils.findRequiredViewAsType(source, R.id.tv_reset_tips, "field 'tv_reset_tips'", TextView.class);
        target.tv_show_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_show_phone_number, "field 'tv_show_phone_number'", TextView.class);
        target.et_reset_input_phone_code = Utils.findRequiredViewAsType(source, R.id.et_reset_input_phone_code, "field 'et_reset_input_phone_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_reget_phone_code, "field 'bt_reget_phone_code' and method 'onClick'");
        target.bt_reget_phone_code = Utils.castView(view, R.id.bt_reget_phone_code, "field 'bt_reget_phone_code'", SkinCompatButton.class);
        view7f090205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.et_new_pwd_number = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_number, "field 'et_new_pwd_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_reset_ok, "field 'tv_reset_ok' and method 'onClick'");
        target.tv_reset_ok = Utils.castView(view, R.id.tv_reset_ok, "field 'tv_reset_ok'", SkinCompatButton.class);
        view7f091be8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.ll_forget_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_forget_layout2, "field 'll_forget_layout2'", AutoLinearLayout.class);
        target.etPwdForgetYxtSupport = Utils.findRequiredViewAsType(source, R.id.et_pwd_forget_yxt_support, "field 'etPwdForgetYxtSupport'", TextView.class);
        // forgetTip stays a plain View, so no type check is made for it.
        target.forgetTip = Utils.findRequiredView(source, R.id.forget_tip, "field 'forgetTip'");
        target.forgetTipText = Utils.findRequiredViewAsType(source, R.id.forget_tip_text, "field 'forgetTipText'", TextView.class);
    }

    @Override
    public void unbind() {
        PwdForgetActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above rejects any later call.
        this.target = null;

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
        target.forgetTip = null;
        target.forgetTipText = null;

        // Removing the listeners drops the anonymous classes' reference to target, so these views
        // no longer keep the activity reachable.
        view7f090b55.setOnClickListener(null);
        view7f090b55 = null;
        view7f091b47.setOnClickListener(null);
        view7f091b47 = null;
        view7f091b7e.setOnClickListener(null);
        view7f091b7e = null;
        view7f090205.setOnClickListener(null);
        view7f090205 = null;
        view7f091be8.setOnClickListener(null);
        view7f091be8 = null;
    }
}
