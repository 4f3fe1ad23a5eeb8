package com.zenletix.ui.accountManagement.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elteVia.common.util.CommonUtil;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.module.accountManagement.bean.UserInfoBean;
import com.zenletix.presenter.accountManagement.AccountManagementUserPresenter;
import com.zenletix.module.accountManagement.activity.AccountManagementSelectActivity;
import com.zenletix.ui.accountManagement.event.RefreshAccountUserEvent;
import com.zenletix.ui.accountManagement.view.AccountManagementChangePwdView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.live.lib.utils.GSONUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 账户管理 用户 fragment实现类
 */
@NBSInstrumented
public class AccountManagementUserFragment extends BaseFragment implements AccountManagementUserPresenter.IViewListener {

    /** 出参 ***/
    /**
     *
     * result
     * 用户详情
     */
    public static final String RESULT_USER_DETAIL = "result_user_detail";
    /**
     * 用户id
     */
    public static final String RESULT_USER_ID = "result_user_id";

    /** 入参 ***/
    /**
     * 用户id
     */
    public static final String EXTRA_USER_ID = "extra_user_id";

    @BindView(R.id.fragment_layout_root)
    ViewGroup layoutRoot;
    @BindView(R.id.tool_bar)
    View toolBar;
    @BindView(R.id.content_layout)
    View contentLayout;
    /**用户信息**/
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
    /** 设备绑定 **/
    @BindView(R.id.device_bind_layout)
    View deviceBindLayout;
    @BindView(R.id.device_bind)
    TextView deviceBindTv;
    @BindView(R.id.device_bind_op)
    TextView deviceBindOpView;
    /** 重置密码 **/
    @BindView(R.id.change_pwd_layout)
    View changePwdLayout;
    @BindView(R.id.change_pwd_view)
    AccountManagementChangePwdView changePwdView;
    /** 账户锁定/解锁 **/
    @BindView(R.id.lock_account_layout)
    View lockAccountLayout;
    @BindView(R.id.lock_account_tip)
    TextView lockAccountTipTv;
    /** 账户停用/启用 **/
    @BindView(R.id.disable_account_layout)
    View disableAccountLayout;
    @BindView(R.id.disable_account_tip)
    TextView disableAccountTipTv;
    @BindView(R.id.error_layout)
    View errorLayout;
    private AccountManagementUserPresenter presenter;

    public static AccountManagementUserFragment newInstance() {

        Bundle args = new Bundle();

        AccountManagementUserFragment fragment = new AccountManagementUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_account_management_user;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mbContext=context;
        activity= (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout and binds views first; the presenter can only be
        // created and refreshed after that, because the loading and content views must already
        // exist.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new AccountManagementUserPresenter(this);
        presenter.initState(getArguments());
        // Content stays hidden behind the loading image until updateUserInfo or updateFailed runs.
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
        super.onDestroyView();
        presenter.onDestroy();
        // The presenter is released with the view; a callback arriving after this point would find
        // it null.
        presenter = null;
    }

    private void initView() {
        showToolbar();
        showBackImg();
        hideMoreImg();
        setToolbarTitle("");

        // When only code login is allowed, the reset password entry is hidden.
        if (ConstantsData.isOnlyCodeLogin) {
            changePwdLayout.setVisibility(View.GONE);
        } else {changePwdLayout.setVisibility(View.VISIBLE);}

        birthdayLayout.setOnClickListener(this);
        layoutDepartment.setOnClickListener(this);
        deviceBindOpView.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        lockAccountLayout.setOnClickListener(this);
        disableAccountLayout.setOnClickListener(this);
        changePwdView.setViewListener(newPwd -> {
            // The entered password is trimmed, and a blank value stops with a toast before
            // anything reaches the presenter.
            String pwd = newPwd.trim();
            if (!CommonUtil.isValid(pwd.trim())) {
                Alert.getInstance().showToast(getString(R.string.common_msg_inputnewpwd));
                return;
            }
            presenter.resetPwd(pwd.trim());
            LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_RESET_PASSWORD);
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        switch (v.getId()){
            case R.id.department_layout:
                Intent intent=new Intent(activity, AccountManagementSelectActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is set because startActivity may be given a context that
                // is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Type 1 together with the user id and current department id are the extras read
                // by the select activity.
                intent.putExtra("type",1);
                intent.putExtra("userid",presenter.getUserID());
                // This relies on the presenter already holding a loaded user bean; the department
                // row is clickable before any refresh has completed.
                intent.putExtra("currentDepid",presenter.getUserInfoBean().getDepartmentId());
                startActivity(intent);
                break;
            // 修改生日
            case R.id.birthday_layout:{
                final Calendar c = Calendar.getInstance();
                // The listener is null because the positive button is replaced just below; the
                // picker starts on today's date.
                final DatePickerDialog datePickerDialog1 = new DatePickerDialog(mbContext, null, c.
                        get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog1.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_btn_ok), (dialog, which) -> {
                    DatePicker datePicker = datePickerDialog1.getDatePicker();
                    int year = datePicker.getYear();
                    // DatePicker months run 0 to 11, so one is added to get a calendar month; for
                    // example a picked month of 0 becomes 1 and is written as "01".
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    // Month and day are zero-padded so the string matches the "yyyy-MM-dd" pattern
                    // that parseDate tries last; for example 2020, 3, 7 becomes "2020-03-07".
                    String date= year + "-" + (month < 10 ? "0" + month : month) + "-"
                            + (day < 10 ? "0" + day : day);
                    Date mDate =parseDate(date);
                    Date today = new Date();
                    // A birthday later than the current moment is refused with a toast; if the
                    // date could not be parsed, mDate is null and the check is skipped.
                    if(mDate!=null&&mDate.compareTo(today)>0) {
                        Alert.getInstance().showToast(getString(R.string.common_tip_birthday_cannot_greater));
                        return ;
                    }
                    presenter.resetBirthday(year, month, day);
                    LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_RESET_BIRTHDAY);

                });
                datePickerDialog1.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_btn_cancel), (dialog, which) -> {
                });
                datePickerDialog1.show();
            }break;
            // 解绑设备
            case R.id.device_bind_op:
                Alert.getInstance().showTwo(getString(R.string.common_tip_unbind_device),
                        getString(R.string.common_btn_ok),
                        getString(R.string.common_btn_cancel),
                        new AlertBackLinstenerImpl() {
                            @Override
                            public void leftBtn() {
                                presenter.unbindDevice();
                            }

                        });
                break;
            // 修改密码
            case R.id.change_pwd_layout:
                changePwdView.startShowAnimation();

                break;
            // 锁定/解锁
            case R.id.lock_account_layout:
                presenter.switchLockOrUnlock();
                break;
            // 停用/启用
            case R.id.disable_account_layout:
                presenter.switchEnableOrDisable();
                break;
            default:super.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // A RefreshAccountUserEvent reloads the user from the presenter, for example after a
        // department is chosen in the select screen.
        if (object instanceof RefreshAccountUserEvent) {
            presenter.doRefresh();
        }
    }

    /**
     * Puts the user id and the current user detail as JSON into the host activity's result with
     * RESULT_OK, so the caller receives the latest state.
     */
    private void setResult() {
        Intent mIntent = new Intent();
        mIntent.putExtra(RESULT_USER_ID, presenter.getUserID());
        Gson gson = GSONUtil.getGSON();
        UserInfoBean bean = presenter.getUserInfoBean();
        // When the GSON instance is a Gson, serialization goes through the NBS instrumentation
        // wrapper; in either case the bean becomes a JSON string placed in the result intent.
        String userDetail = !(gson instanceof Gson) ? gson.toJson(bean) : NBSGsonInstrumentation.toJson(gson, bean);
        mIntent.putExtra(RESULT_USER_DETAIL, userDetail);
        activity.setResult(Activity.RESULT_OK, mIntent);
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
        // Every time the progress dialog closes, the activity result is refreshed, so the caller
        // sees edits made by any operation.
        setResult();
    }

    @Override
    public void updateFailed() {
        // Posted to the UI thread because the presenter may report failure from a background
        // thread.
        UiThreadUtil.post(() -> {
            hideImageLoading();
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            // Tapping the error view hides it, shows loading again and retries the refresh.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                showImageLoading(layoutRoot);
                presenter.doRefresh();
            });
        });
    }

    @Override
    public void showOperateSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_modify_success));
    }

    @Override
    public void showLockSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_lock_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_LOCK);
    }

    @Override
    public void showUnLockSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_unlock_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_UNLOCK);
    }

    @Override
    public void showEnableSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_enable_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_ENABELD);
    }

    @Override
    public void showDisableSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_disable_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_DISABLED);
    }

    @Override
    public void showUnbindSuccessTip() {
        Alert.getInstance().showToast(getString(R.string.common_tip_unbind_device_success));
        LogSubmit.getInstance().setLogBody(LogEnum.ACCOUNT_MANAGER_USER_UNBIND);
    }

    @Override
    public void updateUserInfo(UserInfoBean bean) {
        errorLayout.setVisibility(View.GONE);
        hideImageLoading();
        contentLayout.setVisibility(View.VISIBLE);
        nameTv.setText(bean.getFullName());
        Utils.loadImg(mbContext,bean.getHeadPictureUrl(),avatarIv,true);
        // Any non-empty sex value other than "男" (compared ignoring case) shows the female icon;
        // an empty value hides the icon.
        if (CommonUtil.isValid(bean.getSex())) {
            if(bean.getSex().equalsIgnoreCase("男")){
                sexIv.setImageResource(R.drawable.common_male);
            }
            else {
                sexIv.setImageResource(R.drawable.common_female);
            }
        } else {
            sexIv.setVisibility(View.GONE);
        }
        // Position and department each fill two text views and fall back to "-" when empty.
        if (CommonUtil.isValid(bean.getPositionName())) {
            positionTv.setText(bean.getPositionName());
            tvPosition.setText(bean.getPositionName());
        }else{
            positionTv.setText("-");
            tvPosition.setText("-");
        }
        if (CommonUtil.isValid(bean.getDepartmentName())) {
            departmentTv.setText(bean.getDepartmentName());
            tvDepartment.setText(bean.getDepartmentName());
        }else{
            departmentTv.setText("-");
            tvDepartment.setText("-");
        }
        accountTv.setText(bean.getUserName());
        // A birthday that fails all three patterns in parseDate is shown as not set, the same as
        // an empty one.
        if (CommonUtil.isValid(bean.getBirthday())) {
            Date mDate=parseDate(bean.getBirthday());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            if(mDate!=null){
                birthdayTv.setText(format.format(mDate));
            }else{
                birthdayTv.setText(getString(R.string.common_label_not_set));
            }
        }else{
            birthdayTv.setText(getString(R.string.common_label_not_set));
        }
        if (CommonUtil.isValid(bean.getMobile())) {
            phoneTv.setText(bean.getMobile());
            phoneBindTip.setVisibility(View.VISIBLE);
            // Only a flag value of 1 counts as bound or validated; any other value is treated as
            // false.
            if (bean.getIsMobileValidated() == 1) {
                phoneBindTip.setText(getString(R.string.common_label_bound));
            } else {
                phoneBindTip.setText(getString(R.string.common_label_not_bound));
            }
        } else {
            phoneTv.setText(getString(R.string.common_label_not_set));
            phoneBindTip.setVisibility(View.GONE);
        }
        if (CommonUtil.isValid(bean.getEmail())) {
            emailTv.setText(bean.getEmail());
            emailBindTip.setVisibility(View.VISIBLE);
            if (bean.getIsEmailValidated() == 1) {
                emailBindTip.setText(getString(R.string.common_label_bound));
            } else {
                emailBindTip.setText(getString(R.string.common_label_not_bound));
            }

        } else {
            emailTv.setText(getString(R.string.common_label_not_set));
            emailBindTip.setVisibility(View.GONE);
        }
        if (bean.getIsBindMobileDevice() == 1) {
            deviceBindLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            deviceBindLayout.setVisibility(View.INVISIBLE);
        }
        if (bean.getIsBundMobile() == 1) {
            deviceBindTv.setText(getString(R.string.common_label_bound));
            deviceBindOpView.setVisibility(View.VISIBLE);
            deviceBindOpView.setText(getString(R.string.common_label_unbind_device));
        } else {
            deviceBindTv.setText(getString(R.string.common_label_not_bound));
            deviceBindOpView.setVisibility(View.GONE);
        }
        if (bean.getIsLockedOut() == 1) {
            lockAccountTipTv.setText(getString(R.string.common_btn_unlock_account));
        }else{
            lockAccountTipTv.setText(getString(R.string.common_btn_lock_account));
        }
        // A status of 1 means the account is enabled, so the button offers to disable it.
        if (bean.getStatus() == 1) {
            disableAccountTipTv.setText(getString(R.string.common_btn_disable_account));
        }else{
            disableAccountTipTv.setText(getString(R.string.common_btn_enable_account));
        }
    }
    /**
     * Tries the most detailed pattern first and falls back to coarser ones; for example
     * "1990-05-01 08:00:00.0" matches the first, "1990-05-01" only the last. It returns null when
     * none match. SimpleDateFormat parses a leading prefix, so the input is not required to end
     * where the pattern ends.
     */
    private Date parseDate(String value){
        SimpleDateFormat dateformat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.CHINA);
        Date mDate = null;
        try {
              mDate =  dateformat.parse(value);
        } catch (Exception e) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                mDate =  format.parse(value);
            } catch (Exception e1) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    mDate =  format.parse(value);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return  mDate;
    }

}
