package com.zenletix.module.accountManagement.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.module.accountManagement.bean.UserInfoBean;
import com.zenletix.module.accountManagement.event.RefreshAccountUserEvent;
import com.zenletix.presenter.accountManagement.AccountManagementUserPresenter;
import com.zenletix.ui.accountManagement.view.AccountManagementChangePwdView;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.live.lib.utils.GSONUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for viewing and editing one managed user's account. All data and actions go through the
 * presenter, and this class implements its view callbacks.
 */
public class AccountManagementUserFragment extends BaseFragment implements AccountManagementUserPresenter.IViewListener{
    public static final String EXTRA_USER_ID="extra_user_id";
    public static final String RESULT_USER_ID="result_user_id";
    public static final String RESULT_USER_DETAIL="result_user_detail";
    @BindView(R.id.fragment_layout_root)
    ViewGroup layoutRoot;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.sex_icon)
    ImageView sexIv;
    @BindView(R.id.avatar)
    ImageView avatarIv;
    @BindView(R.id.position)
    TextView positionTv;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.department_layout)
    View layoutDepartment;
    @BindView(R.id.department)
    TextView departmentTv;
    @BindView(R.id.account)
    TextView accountTv;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.birthday_layout)
    View birthdayLayout;
    @BindView(R.id.phone)
    TextView phoneTv;
    @BindView(R.id.phone_bind_tip)
    TextView phoneBindTip;
    @BindView(R.id.email)
    TextView emailTv;
    @BindView(R.id.email_bind_tip)
    TextView emailBindTip;
    @BindView(R.id.device_bind_layout)
    View deviceBindLayout;
    @BindView(R.id.device_bind)
    TextView deviceBindTv;
    @BindView(R.id.device_bind_op)
    TextView deviceBindOpView;
    @BindView(R.id.change_pwd_layout)
    View changePwdLayout;
    @BindView(R.id.lock_account_layout)
    View lockAccountLayout;
    @BindView(R.id.lock_account_tip)
    TextView lockAccountTipTv;
    @BindView(R.id.disable_account_layout)
    View disableAccountLayout;
    @BindView(R.id.disable_account_tip)
    TextView disableAccountTipTv;
    @BindView(R.id.change_pwd_view)
    AccountManagementChangePwdView changePwdView;
    private AccountManagementUserPresenter presenter;

    /**
     * The arguments bundle is always attached, even though it is empty, so getArguments() is
     * non-null when the presenter reads it.
     */
    public static AccountManagementUserFragment newInstance() {
        Bundle args = new Bundle();
        AccountManagementUserFragment fragment = new AccountManagementUserFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_account_management_user;
    }

    /**
     * The host must be an AppCompatActivity, or this cast throws ClassCastException on attach.
     */
    @Override
    public void onAttach(Context mbContext) {
        super.onAttach(mbContext);
        this.mbContext = mbContext;
        this.activity=(AppCompatActivity) mbContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its bound fields only exist after super.onCreateView, so every use of them
        // must come after this line.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        presenter=new AccountManagementUserPresenter(this);
        presenter.initState(getArguments());
        // Content stays hidden behind the loading indicator until updateUserInfo or updateFailed
        // replaces it.
        contentLayout.setVisibility(View.GONE);
        showImageLoading(layoutRoot);
        presenter.doRefresh();
        return view;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The presenter lives only as long as the view and is recreated in onCreateView.
        super.onDestroyView();
        presenter.onDestroy();
        presenter=null;
    }

    private void initView(){
        showToolbar();
        showBackImg();
        hideMoreImg();
        setToolbarTitle("");
        // When login is by code only, the change-password entry is hidden and can never be
        // clicked.
        if (ConstantsData.isOnlyCodeLogin) {
            changePwdLayout.setVisibility(View.GONE);
        } else {
            changePwdLayout.setVisibility(View.VISIBLE);
        }
        birthdayLayout.setOnClickListener(this);
        layoutDepartment.setOnClickListener(this);
        deviceBindOpView.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        lockAccountLayout.setOnClickListener(this);
        disableAccountLayout.setOnClickListener(this);
        // The password is trimmed, so an input of only spaces counts as empty and shows the prompt
        // instead of a reset.
        changePwdView.setViewListener((String pwd) -> {
                String password = pwd.trim();
                if (!CommonUtil.isValid(password.trim())) {
                    Alert.getInstance().showToast(getString(R.string.account_msg_input_new_pwd));
                } else {
                    presenter.resetPwd(password.trim());
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_RESET_PASSWORD);
                }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birthday_layout:
                // The picker opens on today's date. Its own listener is null, so only the custom
                // buttons below act.
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePicker = new DatePickerDialog(mbContext, null, mYear, mMonth, mDay);
                datePicker.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.common_btn_ok), (dialog, which) -> {
                        DatePicker dp = datePicker.getDatePicker();
                        int year = dp.getYear();
                        // DatePicker months are 0-based, so index 2 becomes 3 and is padded to
                        // "03". Day 5 becomes "05".
                        int month = dp.getMonth() + 1;
                        String monthStr = month < 10 ? "0" + month : "" + month;
                        int day = dp.getDayOfMonth();
                        String dayStr = day < 10 ? "0" + day : "" + day;
                        // The selected date is built in "yyyy-MM-dd" form so parseDate reads it
                        // with its date-only pattern.
                        String selectDate = year + "-" + monthStr + "-" + dayStr;
                        Date selDate = parseDate(selectDate);
                        Date now = new Date();
                        // The parsed date is midnight of the chosen day. Today therefore passes
                        // and any later day is rejected. A null parse is let through.
                        if (selDate != null && selDate.compareTo(now) > 0) {
                            Alert.getInstance().showToast(getString(R.string.mine_manage_greater));
                        } else {
                            // The presenter receives the 1-based month, not the picker's index.
                            presenter.resetBirthday(year, month, day);
                            LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_RESET_BIRTHDAY);
                        }

                });
                datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.common_btn_cancel), (dialog, which) -> {

                });
                datePicker.show();
                break;
            case R.id.department_layout://选择部门
                // This needs the presenter's user info to be loaded, because the current
                // department id is read from it.
                Intent it=new Intent(activity, AccountManagementSelectActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("type", 1);
                it.putExtra("userid", presenter.getUserID());
                it.putExtra("currentDepid", presenter.getUserInfoBean().getDepartmentId());
                startActivity(it);
                break;
            case R.id.device_bind_op:
                // The first button label is OK, so leftBtn is the confirm side that unbinds.
                // Cancel does nothing.
                Alert.getInstance().showTwo(getString(R.string.common_suretounbinddevice), getString(R.string.common_btn_ok), getString(R.string.common_btn_cancel), new AlertBackLinstenerImpl(){
                    @Override
                    public void leftBtn() {
                        presenter.unbindDevice();
                    }
                });
                break;
            case R.id.change_pwd_layout:
                changePwdView.startShowAnimation();
                break;
            case R.id.lock_account_layout:
                presenter.switchLockOrUnlock();
                break;
            case R.id.disable_account_layout:
                presenter.switchEnableOrDisable();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Other screens post this event to make this one reload from the server.
        if (event instanceof RefreshAccountUserEvent) {
            presenter.doRefresh();
        }
    }


    /**
     * Writes the user id and the user info, as Gson JSON, into the host's result with RESULT_OK. A
     * later call overwrites an earlier one.
     */
    private void setResult(){
        Intent it = new Intent();
        it.putExtra(RESULT_USER_ID,presenter.getUserID());
        Gson gson= GSONUtil.getGSON();
        UserInfoBean userInfoBean=presenter.getUserInfoBean();
        String jsonString=gson.toJson(userInfoBean);
        it.putExtra(RESULT_USER_DETAIL,jsonString);
        activity.setResult(Activity.RESULT_OK,it);
    }

    @Override
    public void hideResetPwdView() {
        changePwdView.startHideAnimation();
    }

    @Override
    public void showProcessDialog() {
        Alert.getInstance().showDialog();
    }

    @Override
    public void hideProcessDialog() {
        Alert.getInstance().hideDialog();
        // Every operation that closes the progress dialog also refreshes the host's result, so the
        // caller sees the latest user info.
        setResult();
    }

    @Override
    public void updateFailed() {
        // Posted to the UI thread because this may be called from a background callback.
        UiThreadUtil.post(()->{
                hideImageLoading();
                contentLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                // Tapping the error view retries: the loading state is shown again and a full
                // refresh is started.
                errorLayout.setOnClickListener((v) -> {
                        errorLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        showImageLoading(layoutRoot);
                        presenter.doRefresh();
                });
        });
    }

    @Override
    public void showOperateSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.mine_manage_modify));
    }

    @Override
    public void showLockSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.mine_manage_lock_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_LOCK);
    }

    @Override
    public void showUnLockSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.mine_manage_unlock_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_UNLOCK);
    }

    @Override
    public void showEnableSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.mine_manage_enable_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_ENABELD);
    }

    @Override
    public void showDisableSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.mine_manage_disable_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_DISABLED);
    }

    @Override
    public void showUnbindSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_unbindsuccessfully));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_UNBIND);
    }

    /**
     * Fills every field from one bean. Empty or unparsable values show "-" or the not-set text
     * instead.
     */
    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        contentLayout.setVisibility(View.VISIBLE);
        nameTv.setText(userInfoBean.getFullName());
        Utils.loadImg(mbContext, userInfoBean.getHeadPictureUrl(), avatarIv, true);
        // An empty sex hides the icon. Any non-empty value other than the male literal shows the
        // female icon.
        if (CommonUtil.isValid(userInfoBean.getSex())) {
            if (userInfoBean.getSex().equalsIgnoreCase("男")) {
                sexIv.setImageResource(R.drawable.common_male);
            } else {
                sexIv.setImageResource(R.drawable.common_female);
            }
        } else {
            sexIv.setVisibility(View.GONE);
        }
        // Position and department are each shown in two views, so both must be kept in step.
        if (CommonUtil.isValid(userInfoBean.getPositionName())) {
            positionTv.setText(userInfoBean.getPositionName());
            tvPosition.setText(userInfoBean.getPositionName());
        } else {
            positionTv.setText("-");
            tvPosition.setText("-");
        }
        if (CommonUtil.isValid(userInfoBean.getDepartmentName())) {
            departmentTv.setText(userInfoBean.getDepartmentName());
            tvDepartment.setText(userInfoBean.getDepartmentName());
        } else {
            departmentTv.setText("-");
            tvDepartment.setText("-");
        }
        accountTv.setText(userInfoBean.getUserName());
        // Server birthdays may carry a time part. They are parsed and reformatted to date only,
        // and anything unparsable shows as not set.
        if (CommonUtil.isValid(userInfoBean.getBirthday())) {
            Date birth = parseDate(userInfoBean.getBirthday());
            SimpleDateFormat birthFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if (birth != null) {
                birthdayTv.setText(birthFormat.format(birth));
            } else {
                birthdayTv.setText(getString(R.string.common_notset));
            }
        } else {
            birthdayTv.setText(getString(R.string.common_notset));
        }
        //手机号
        if (CommonUtil.isValid(userInfoBean.getMobile())) {
            phoneTv.setText(userInfoBean.getMobile());
            phoneBindTip.setVisibility(View.VISIBLE);
            // The bind tip only appears when a number exists. A flag of 1 means validated.
            if (userInfoBean.getIsMobileValidated() == 1) {
                phoneBindTip.setText(getString(R.string.mine_manage_bind));
            } else {
                phoneBindTip.setText(getString(R.string.mine_manage_notbind));
            }
        } else {
            phoneTv.setText(getString(R.string.common_notset));
            phoneBindTip.setVisibility(View.GONE);
        }
        //邮箱
        if (CommonUtil.isValid(userInfoBean.getEmail())) {
            emailTv.setText(userInfoBean.getEmail());
            emailBindTip.setVisibility(View.VISIBLE);
            if (userInfoBean.getIsEmailValidated() == 1) {
                emailBindTip.setText(getString(R.string.mine_manage_bind));
            } else {
                emailBindTip.setText(getString(R.string.mine_manage_notbind));
            }
        } else {
            emailTv.setText(getString(R.string.common_notset));
            emailBindTip.setVisibility(View.GONE);
        }

        // INVISIBLE, not GONE, so the layout keeps its space when device binding does not apply.
        if (userInfoBean.getIsBindMobileDevice() == 1) {
            deviceBindLayout.setVisibility(View.VISIBLE);
        } else {
            deviceBindLayout.setVisibility(View.INVISIBLE);
        }
        if (userInfoBean.getIsBundMobile() == 1) {
            deviceBindTv.setText(getString(R.string.mine_manage_bind));
            deviceBindOpView.setVisibility(View.VISIBLE);
            deviceBindOpView.setText(getString(R.string.common_unbinddevice));
        } else {
            deviceBindTv.setText(getString(R.string.mine_manage_notbind));
            deviceBindOpView.setVisibility(View.GONE);
        }
        // The tip offers the opposite action: a locked user shows unlock.
        if (userInfoBean.getIsLockedOut() == 1) {
            lockAccountTipTv.setText(getString(R.string.mine_manage_unlock_account));
        } else {
            lockAccountTipTv.setText(getString(R.string.mine_manage_lock_account));
        }
        // Status 1 offers disable, any other status offers enable.
        if (userInfoBean.getStatus() == 1) {
            disableAccountTipTv.setText(getString(R.string.mine_manage_disable_account));
        } else {
            disableAccountTipTv.setText(getString(R.string.mine_manage_enable_account));
        }
    }

    /**
     * Returns null only when none of the three patterns parse. Only the last failure is logged.
     */
    private Date parseDate(String dateString) {
        // Patterns run from most to least specific. parse() accepts a prefix, so trying the
        // date-only pattern first would silently drop the time. For example, "...-05 10:30:00"
        // fails here for lack of ".S" and matches the next pattern.
        SimpleDateFormat dateFormatSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
        try {
            return dateFormatSimpleDateFormat.parse(dateString);
        } catch (Exception e) {
        }
        try {
            dateFormatSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return dateFormatSimpleDateFormat.parse(dateString);
        } catch (Exception e2) {
        }
        try {
            // The default lenient parsing lets out-of-range fields roll over; month 13 becomes
            // January of the next year.
            dateFormatSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return dateFormatSimpleDateFormat.parse(dateString);
        } catch (Exception e3) {
            Log.e(e3.getMessage());
        }
        return null;
    }

}
