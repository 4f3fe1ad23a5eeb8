package com.zenletix.module.my.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息 修改姓名
 */
public class MyInfoDetailModifyNameActivity extends BaseActivity implements MyInfoDetailContract.View {

    private static final String TAG = "MyInfoDetailModifyNameActivity";
    @BindView(R.id.edit_name)
    EditText modifyKey;
    private String key;
    private MyInfoDetailContract.DetailPresent detailPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_myinfo_modify_name);
        initView();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_MINE_DETAIL_MODIFY_NAME);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setPresenter(MyInfoDetailContract.DetailPresent presenter) {
        this.detailPresent = presenter;
    }

    private void initView() {
        showMoreBtn(getString(R.string.common_complete));
    }

    private void initData() {
        key = getIntent().getStringExtra("MODIFYKEY");
        // detailPresent is assigned only through setPresenter. It is used only after the user
        // confirms, so it is not needed during setup.
        new MyInfoDetailPresent(this, getMbContext());
        setToolbarTitle(getString(R.string.mine_info_modifyname));
        modifyKey.setText(key);
    }

    @Override
    public void moreBtnClick(String moreTitle) {
        // The name is trimmed first, so a name of only spaces counts as empty and shows the toast
        // instead of the dialog.
        if (modifyKey.getText().toString().trim().length() > 0)
            Alert.getInstance().showTwo(getString(R.string.mine_info_modifynametips),
                    getString(R.string.common_msg_prompt1),
                    new AlertBackLinstenerImpl() {
                        // The left button is the confirming action. The right button only
                        // dismisses.
                        @Override
                        public void leftBtn() {
                            LogSubmit.getInstance().setLogBody(LogEnum.MINE_DETAIL_MODIFY_NAME);
                            Map<String, Object> map = new HashMap<String, Object>();
                            // The trimmed text is what the server receives.
                            map.put("cnName", modifyKey.getText().toString().trim());
                            detailPresent.modifyMyInfoDetail(map);
                        }

                        @Override
                        public void rightBtn() {
                        }
                    });
        else Alert.getInstance().showToast(getString(R.string.mine_namenotnull));
    }

    //回调更换姓名成功
    @Override
    public void modifyDetailCallBack() {
        // RESULT_OK makes the detail screen reload its data after this screen finishes.
        ZenletixDbUtils.getInstance().getUser().setFullName(modifyKey.getText().toString());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This screen displays no details or avatar, so these callbacks do nothing.
     */
    @Override
    public void showDetail(MyInfoDetailBean myInfoDetailBean) {

    }

    @Override
    public void modifyHeadPicCallback(String url) {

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
