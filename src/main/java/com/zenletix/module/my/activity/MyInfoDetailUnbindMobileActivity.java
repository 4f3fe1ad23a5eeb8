package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenletix.R;
import com.zenletix.module.my.bean.MyInfoDetailBean;
import com.zenletix.module.my.contract.MyInfoDetailContract;
import com.zenletix.module.my.presenter.MyInfoDetailPresent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;

/**
 * 解绑手机号或邮箱界面
 */
public class MyInfoDetailUnbindMobileActivity extends BaseActivity implements MyInfoDetailContract.View {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.mobile)
    TextView mobile;
    private MyInfoDetailContract.DetailPresent detailPresent;
    /**
     * Screen mode from the "type" extra: 0 unbinds the mobile number and 1 the email. Any other
     * value keeps the layout's default texts, and confirming the dialog then does nothing.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_myinfo_release_bindmobile);

        // A missing extra falls back to 0, so the screen acts as mobile unbind.
        type = getIntent().getIntExtra("type",0);

        if(type == 0){
            setToolbarTitle(getString(R.string.mine_info_unbindmobile));
            // getStringExtra returns null when the extra is absent, and the concatenation then
            // shows the text "null".
            mobile.setText(getString(R.string.mine_info_mobileno)+ getIntent().getStringExtra("MOBILE"));
        }else if(type == 1){
            setToolbarTitle(getResources().getString(R.string.mine_info_unbindmail));
            mobile.setText(getResources().getString(R.string.mine_info_youremail)
                    + getIntent().getStringExtra("EMAIL"));
            ((TextView) findViewById(R.id.btn_unbind)).setText(getResources().getString(R.string.mine_info_unbindmail));
            ((ImageView) findViewById(R.id.img_mobile)).setImageResource(R.drawable.email_finish);
        }
        // The presenter is not stored here. The field is assigned only in setPresenter, and the
        // confirm button dereferences it, so it must be set before the user confirms.
        new MyInfoDetailPresent(this,getMbContext());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setPresenter(MyInfoDetailContract.DetailPresent detailPresent) {
        this.detailPresent = detailPresent;
    }

    @Override
    public void showDetail(MyInfoDetailBean contentBean) {

    }

    @Override
    public void modifyHeadPicCallback(String headPic) {

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if(type == 0){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_UNBIND_MOBILE);
        }else if(type == 1){
            LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_UNBIND_MAIL);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @OnClick(R.id.btn_unbind)
    public void unBindMobile() {
        // Any type other than 1 gets the mobile prompt text.
        Alert.getInstance().showTwo(getString(type == 1 ? R.string.common_msg_disbind_mail:R.string.mine_info_unbindmobiletips), getString(R.string.common_msg_prompt), new AlertBackLinstenerImpl(){
            @Override
            public void leftBtn() {
                // Only types 0 and 1 log and call the presenter. Other values close the dialog
                // with no action.
                if(type == 0){
                    LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_UNBIND_MOBILE);
                    detailPresent.unbindMobile();
                }else if(type == 1){
                    LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_UNBIND_MAIL);
                    detailPresent.unbindEmail();
                }

            }
        });
    }

    @Override
    public void modifyDetailCallBack() {
        // A success toast appears only for email. Mobile unbind finishes silently.
        if (type == 1){
            Alert.getInstance().showToast(getString(R.string.mine_unbind_success));
        }
        // This runs only for mobile unbind.
        if (type == 0){
            ZenletixDbUtils.getInstance().updateMobile(0);
        }
        // RESULT_OK tells the starting activity that the unbind completed before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
