package com.zenletix.module.accountManagement.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenletix.R;
import com.zenletix.ui.accountManagement.view.AccountManagementChangePwdView;

/**
 * Connects the fragment's annotated fields to views in the inflated layout and disconnects them on
 * unbind.
 */
public class AccountManagementUserFragment_ViewBinding implements Unbinder {
    private AccountManagementUserFragment target;

    /**
     * Each lookup fails right away if its id is missing from the layout. The quoted field name is
     * put into the exception message to show which field failed.
     */
    public AccountManagementUserFragment_ViewBinding(AccountManagementUserFragment target, View source) {
        this.target = target;

        // The typed lookups also check the view's class, so a layout whose element types differ
        // from the field types fails here and not at a later use.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_layout_root, "field 'layoutRoot'", ViewGroup.class);
        target.toolBar = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_icon, "field 'sexIv'", ImageView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarIv'", ImageView.class);
        target.positionTv = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionTv'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.layoutDepartment = Utils.findRequiredView(source, R.id.department_layout, "field 'layoutDepartment'");
        target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department, "field 'departmentTv'", TextView.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.account, "field 'accountTv'", TextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
        target.birthdayLayout = Utils.findRequiredView(source, R.id.birthday_layout, "field 'birthdayLayout'");
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
        target.phoneBindTip = Utils.findRequiredViewAsType(source, R.id.phone_bind_tip, "field 'phoneBindTip'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTv'", TextView.class);
        target.emailBindTip = Utils.findRequiredViewAsType(source, R.id.email_bind_tip, "field 'emailBindTip'", TextView.class);
        target.deviceBindLayout = Utils.findRequiredView(source, R.id.device_bind_layout, "field 'deviceBindLayout'");
        target.deviceBindTv = Utils.findRequiredViewAsType(source, R.id.device_bind, "field 'deviceBindTv'", TextView.class);
        target.deviceBindOpView = Utils.findRequiredViewAsType(source, R.id.device_bind_op, "field 'deviceBindOpView'", TextView.class);
        target.changePwdLayout = Utils.findRequiredView(source, R.id.change_pwd_layout, "field 'changePwdLayout'");
        target.lockAccountLayout = Utils.findRequiredView(source, R.id.lock_account_layout, "field 'lockAccountLayout'");
        target.lockAccountTipTv = Utils.findRequiredViewAsType(source, R.id.lock_account_tip, "field 'lockAccountTipTv'", TextView.class);
        target.disableAccountLayout = Utils.findRequiredView(source, R.id.disable_account_layout, "field 'disableAccountLayout'");
        target.disableAccountTipTv = Utils.findRequiredViewAsType(source, R.id.disable_account_tip, "field 'disableAccountTipTv'", TextView.class);
        target.changePwdView = Utils.findRequiredViewAsType(source, R.id.change_pwd_view, "field 'changePwdView'", AccountManagementChangePwdView.class);
        target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    }

    /**
     * Must be called exactly once per binding. A second call throws because the target was already
     * cleared.
     */
    @Override
    public void unbind() {
        AccountManagementUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call is caught by the check
        // above.
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view hierarchy, and
        // later access fails with NullPointerException.
        target.layoutRoot = null;
        target.toolBar = null;
        target.contentLayout = null;
        target.nameTv = null;
        target.sexIv = null;
        target.avatarIv = null;
        target.positionTv = null;
        target.tvPosition = null;
        target.tvDepartment = null;
        target.layoutDepartment = null;
        target.departmentTv = null;
        target.accountTv = null;
        target.birthdayTv = null;
        target.birthdayLayout = null;
        target.phoneTv = null;
        target.phoneBindTip = null;
        target.emailTv = null;
        target.emailBindTip = null;
        target.deviceBindLayout = null;
        target.deviceBindTv = null;
        target.deviceBindOpView = null;
        target.changePwdLayout = null;
        target.lockAccountLayout = null;
        target.lockAccountTipTv = null;
        target.disableAccountLayout = null;
        target.disableAccountTipTv = null;
        target.changePwdView = null;
        target.errorLayout = null;
    }
}
