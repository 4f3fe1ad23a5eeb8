package com.zalterix.sdk.check.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.check.base.BaseInspectActivity;
import com.zalterix.sdk.check.constant.MyConstant;
import com.zalterix.sdk.check.event.EventRefresh;
import com.zalterix.sdk.check.model.TemplatBean;
import com.zalterix.sdk.check.ui.fragment.ChooseTemplateListFragment;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for picking a check template. The child list fragment reports the picked template, and
 * the toolbar's confirm action returns it to the caller.
 */
public class ChooseTemplateActivity extends BaseInspectActivity implements View.OnClickListener,
        ChooseTemplateListFragment.onTemplateListener {


    /**
     * fragment的tag
     */
    private static final String FRAGMENT_TAG = ChooseTemplateListFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    ChooseTemplateListFragment accountManagementFragment;

    private TemplatBean.DatasBean datasbean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the measured span covers the base class setup.
        // The matching end call is the last line of this method.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setTvTitle(getResources().getString(R.string.check_create_selecttemplate));
        setToolBarRightText(getResources().getString(R.string.common_ok), R.color.skin_nav_normal_color, 20);
        // The listener reads datasbean when the button is clicked, not now. So it sees a template
        // passed in below or one picked later through onTemplate.
        setToolBarRightTextListener(view -> {
            if (datasbean != null && !datasbean.equals("")) {
                Intent intent = new Intent(ChooseTemplateActivity.this, AddNewCheckActivity.class);
                intent.putExtra(TemplatBean.DatasBean.class.getSimpleName(), datasbean);
                // Result code 12 carries the chosen template under the class simple-name key. The
                // caller has to read the same key.
                setResult(MyConstant.CHOOSE_TEMPLATE_RESULTCODE,intent);
                finish();
            } else {
                ToastUtils.showShort(getResources().getString(R.string.check_create_selectchecktemplate));
            }
        });

        // A template passed in by the caller counts as the current selection. Confirm then works
        // even before the user picks anything.
        datasbean = (TemplatBean.DatasBean) getIntent().getSerializableExtra(TemplatBean.DatasBean.class.getSimpleName());

        //  实例化一个 FragmentManager 对象 用于和Fragment交互
        FragmentManager fm = getSupportFragmentManager();
        //  实例化一个 Fragment 对象 使用tag寻找，如果第一次这里返回是为null的
        accountManagementFragment = (ChooseTemplateListFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        //  判断fragment是否为null
        if (accountManagementFragment == null) {
            //  new 一个 Fragment 对象
            accountManagementFragment = new ChooseTemplateListFragment();
            //  Fragment 跳转过去后可以把本界面的数据传递过去
            if (getIntent() != null && getIntent().getExtras() != null) {
                //  使用 Bundle 传递
                Bundle bundle = getIntent().getExtras();
                // The fragment gets the Intent's whole extras bundle plus the current template.
                // When the Intent has no extras, the fragment gets no arguments at all.
                bundle.putSerializable(TemplatBean.DatasBean.class.getSimpleName(), datasbean);
                accountManagementFragment.setArguments(bundle);
            }
            //  使用 FragmentManager 打开一个事务
            FragmentTransaction ft = fm.beginTransaction();
            // The tag is what findFragmentByTag matches above. After the activity is recreated,
            // the restored fragment is reused instead of a second one being added.
            ft.add(R.id.fragment_container, accountManagementFragment, FRAGMENT_TAG);//第一个参数为父容器  第二个为Fragment对象   第三个是Fragment的tag标记
            //  提交事务 必须执行
            ft.commit();
            //  执行事务 必须执行
            fm.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view,this);
        if (view.getId() == R.id.nav_toolbar_back_img) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_template;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTemplate(TemplatBean.DatasBean bean) {
        // A null pick leaves the previous selection in place.
        if (bean != null && !bean.equals("")) {
            datasbean = bean;
        }
    }

    @Subscribe
    public void onEventMainThread(EventRefresh event) {
        // Only an event that carries a bean closes this screen.
        if (event.getBean() != null) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        String name = this.getClass().getName();
        NBSActionInstrumentation.onKeyDownAction(keyCode,name);
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
