package com.zenletix.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.bean.event.EventHeadPic;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.login.activity.BindPhoneActivity;
import com.zenletix.module.login.activity.NewBindActivity;
import com.zenletix.module.login.bean.NewBindCheckBean;
import com.zenletix.module.my.bean.MyInfoDetailBean;
import com.zenletix.module.my.contract.MyInfoDetailContract;
import com.zenletix.module.my.presenter.MyInfoDetailPresent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.ApiSuffix;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.ui.util.ActionSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/*
    个人信息
 */
public class MyInfoDetailActivity extends BaseActivity implements MyInfoDetailContract.View {

    private static final String TAG = "MyInfoDetailActivity";
    private MyInfoDetailBean myInfoDetailBean;
    private MyInfoDetailContract.DetailPresent detailPresent;
    private MyInfoDetailActivity instance;

    @BindView(R.id.detail_head)
    ImageView detailHeadImage;
    @BindView(R.id.detail_name)
    TextView detailName;
    @BindView(R.id.detail_account)
    TextView detailAccount;
    @BindView(R.id.detail_birthday)
    TextView detailBirthday;
    @BindView(R.id.detail_gender)
    TextView detailGender;
    @BindView(R.id.detail_dept)
    TextView detailDept;
    @BindView(R.id.detail_position)
    TextView detailPosition;
    @BindView(R.id.detail_mobile)
    TextView detailMobile;
    @BindView(R.id.detail_email)
    TextView detailEmail;
    @BindView(R.id.detail_pwd)
    TextView detailPwd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_myinfo_detail);
        // Anonymous handlers use this reference as the Intent context.
        instance = this;
        // detailPresent is assigned only in setPresenter, and initData dereferences it. The
        // presenter built here must therefore have called setPresenter before initData runs, so
        // keep this order.
        new MyInfoDetailPresent(this, getMbContext());
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // An access log entry is submitted on every resume, not only on first display.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setPresenter(MyInfoDetailContract.DetailPresent presenter) {
        this.detailPresent = presenter;
    }

    private void initView() {
        setToolbarTitle(getString(R.string.mine_info));
        // Accounts that can only log in by code have no password row.
        if (ConstantsData.isOnlyCodeLogin) {
            findViewById(R.id.layout_pwd).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_pwd).setVisibility(View.VISIBLE);
        }
    }
    
    private void toH5Info()
    {
        // The H5 address is read per user from the key "zteH5Page" plus the user id, with an empty
        // default when nothing is stored.
        OpenMedia.loadOut(LocalDataTool.getInstance().getString("zteH5Page"+ZenletixDbUtils.getInstance().getUserId(),""), "");
    }

    private void initData() {
        // The loading dialog opened here is closed only in showDetail.
        Alert.getInstance().showDialog();
        detailPresent.getMyInfoDetail();
    }

    //------------------------布局点击事件 start------------------------
    //修改头像
    @OnClick(R.id.layout_head)
    public void changeHead() {
        detailPresent.modifyHeadPic();
        LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_MODIFY_HEAD_ICON);
    }

    //姓名
    @OnClick(R.id.layout_name)
    public void modifyName() {
        //详情尚未加载
        if (myInfoDetailBean == null) {
            return;
        }
        updateOrgSetting();
    }

    //性别
    @OnClick(R.id.layout_gender)
    public void modifyGender() {
        new ActionSheetDialog(getMbContext()).builder()
                .addSheetItem(getString(R.string.mine_info_male), ActionSheetDialog.SheetItemColor.C_333333,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Map<String, Object> map = new HashMap<String, Object>();
                                // The server value is the literal "男" or "女". showDetail compares
                                // against the same literal, so both places must change together.
                                map.put("sex", "男");
                                detailPresent.modifyMyInfoDetail(map);
                            }
                        })
                .addSheetItem(getString(R.string.mine_info_female), ActionSheetDialog.SheetItemColor.C_333333,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_MODIFY_GENDER);
                                Map<String, Object> map = new HashMap<String, Object>();
                                map.put("sex", "女");
                                detailPresent.modifyMyInfoDetail(map);
                            }
                        })
                .setCanceledOnTouchOutside(false).show();
    }

    //手机号
    @OnClick(R.id.layout_mobile)
    public void modifyMoblie() {

        //没未验证的，前往绑定验证页面
        if (null != myInfoDetailBean) {
            // A per-user flag stored under "isZteH5Page" plus the user id sends mobile, email and
            // password editing to an H5 page instead of the native screens. It defaults to false
            // when unset.
            if(LocalDataTool.getInstance().getBoolean("isZteH5Page"+ZenletixDbUtils.getInstance().getUserId(), false))
                toH5Info();
            else{
                // A value of 0 means the number is not validated, so this opens the binding flow
                // (type 0). Any other value opens the change/unbind screen.
                if (myInfoDetailBean.getIsMobileValidated() == 0) {//未验证的
                    Intent intent = new Intent(instance, BindPhoneActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("isFromDetail", true);
                    startActivity(intent);

                    //已验证，去更换或解绑页面
                } else {
                    Intent intent = new Intent(instance, MyInfoDetailUnbindMobileActivity.class);
                    intent.putExtra("MOBILE", myInfoDetailBean.getMobile());
                    startActivityForResult(intent, 2);
                }
            }
        }
    }

    //邮箱
    @OnClick(R.id.layout_email)
    public void modifyEmail() {
        if(LocalDataTool.getInstance().getBoolean("isZteH5Page"+ZenletixDbUtils.getInstance().getUserId(), false))
            toH5Info();
        else{
            //详情尚未加载
            if (myInfoDetailBean == null) {
                return;
            }
            if (myInfoDetailBean.getIsEmailValidated() == 0) {//未绑定的
                //验证  / 重新发送 ，这两个状态，在新的验证页面
                Intent intent = new Intent(instance, BindPhoneActivity.class);
                // type 6 selects email verification on the same BindPhoneActivity that handles
                // phone binding with type 0.
                intent.putExtra("type", 6);
                intent.putExtra("isFromDetail", true);
                startActivity(intent);

            } else {//已验证  更改/取消
                Intent intent = new Intent(instance, MyInfoDetailUnbindMobileActivity.class);
                intent.putExtra("EMAIL", myInfoDetailBean.getEmail());
                // type 1 switches the shared unbind screen to email mode. The mobile path sends no
                // type.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
            }
        }

    }

    //修改密码
    @OnClick(R.id.layout_pwd)
    public void modifyPwd() {
        if(LocalDataTool.getInstance().getBoolean("isZteH5Page"+ZenletixDbUtils.getInstance().getUserId(), false))
            toH5Info();
        else{
            NewBindCheckBean bindCheckBean = new NewBindCheckBean();
            // Only this flag is set on an otherwise empty check bean before it is handed to
            // NewBindActivity.
            bindCheckBean.setPasswordIsAdminOverdue(1);
            Intent intent = new Intent(AppManager.getAppManager().getNowContext(), NewBindActivity.class);
            intent.putExtra("checkBean", bindCheckBean);
            intent.putExtra("canGoBack", 0);
            intent.putExtra("hideTip", 1);
            // The intent is started from AppManager's current context rather than this activity.
            // FLAG_ACTIVITY_NEW_TASK lets it start even when that context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getAppManager().getNowContext().startActivity(intent);
        }
    }

    //------------------------布局点击事件 end------------------------

    @Override
    public void showDetail(MyInfoDetailBean myInfoDetailBean) {
        Alert.getInstance().hideDialog();
        // The click handlers for mobile, email and name read this field, so they act on the last
        // loaded details.
        this.myInfoDetailBean = myInfoDetailBean;
        Utils.loadImg(getMbContext(),
                this.myInfoDetailBean.getHeadPictureUrl(), detailHeadImage, true);

        //信息回显
        detailName.setText(this.myInfoDetailBean.getCnName()); //cname
        detailAccount.setText(this.myInfoDetailBean.getUserName()); //account
        // An empty birthday is shown blank instead of being passed to the formatter.
        if (!Utils.isEmpty(this.myInfoDetailBean.getBirthday())) {

            detailBirthday.setText(Utils.formatData1(this.myInfoDetailBean.getBirthday()));
        } else {
            detailBirthday.setText("");
        }
        // Only the exact value "男" shows male. Any other value, including null or an empty string,
        // shows female.
        detailGender.setText(getString(("男".equals(this.myInfoDetailBean.getSex())) ? R.string.mine_info_male :
                R.string.mine_info_female));//sex
        detailDept.setText(this.myInfoDetailBean.getDepartmentName());
        detailPosition.setText(this.myInfoDetailBean.getCurrentPositionName());
        // An unvalidated mobile shows the binding hint instead of the stored number. Email follows
        // the same rule below.
        detailMobile.setText(this.myInfoDetailBean.getIsMobileValidated() == 0 ?
                getString(R.string.mine_info_bindtips) : this.myInfoDetailBean.getMobile());
        detailEmail.setText(this.myInfoDetailBean.getIsEmailValidated() == 0 ?
                getResources().getString(R.string.mine_manage_notbind) : this.myInfoDetailBean.getEmail());
    }

    //------------------------回调方法 start------------------------
    //头像修改回调
    @Override
    public void modifyHeadPicCallback(String url) {
        Utils.loadImg(getMbContext(),
                url, detailHeadImage, true);
        // The cached user's head URL is updated, and an event is posted so other screens showing
        // the avatar can refresh.
        ZenletixDbUtils.getInstance().getUser().setHeadPictureUrl(url);
        EventBus.getDefault().post(new EventHeadPic(url));
    }

    //更换姓名，更换性别回调
    @Override
    public void modifyDetailCallBack() {
        // After a name or gender change the details are fetched again rather than patched locally.
        detailPresent.getMyInfoDetail();
    }
    //------------------------回调方法 end------------------------

    //Activity的接收回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored: any screen returning RESULT_OK triggers a full reload. That
        // covers both name editing (request 1) and mobile/email editing (request 2).
        if (resultCode == Activity.RESULT_OK) detailPresent.getMyInfoDetail();
    }

    @Override
    public void onEventBase(Object eventBase) {
        super.onEventBase(eventBase);
        if(eventBase instanceof String)
        {
            // The plain string "Refresh" posted on the event bus reloads the details.
            if("Refresh".equals((String)eventBase))
                detailPresent.getMyInfoDetail();
        }
    }

    /**
     * 获取是否允许修改姓名
     */
    private void updateOrgSetting() {
        // The org code and the parameter name "EnableEditUserName" fill the placeholders of the
        // URL template in that order.
        String requestURL = String.format(ApiSuffix.GET_EDIT_USERNAME,
                ZenletixDbUtils.getInstance().getOrgCode(), "EnableEditUserName");
        HttpUtil.get(requestURL, new JsonHttpHandler() {

            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                // Editing is allowed only when PARAMETERVALUE is exactly 1. A missing key makes
                // optInt return 0, so a null response or a missing value both show the refusal
                // toast.
                if (response != null && response.optInt("PARAMETERVALUE") == 1) {
                    Intent intent = new Intent(instance, MyInfoDetailModifyNameActivity.class);
                    // The current name pre-fills the editor, and request code 1 marks the result.
                    intent.putExtra("MODIFYKEY", myInfoDetailBean.getCnName());
                    MyInfoDetailActivity.this.startActivityForResult(intent, 1);
                } else {
                    Alert.getInstance().showToast(getString(R.string.mine_info_notmodifyname));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int NBSKeyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(NBSKeyCode,this.getClass().getName());
        return super.onKeyDown(NBSKeyCode, keyEvent);
    }

    public NBSTraceUnit _nbs_trace;
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
