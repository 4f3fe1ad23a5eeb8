package com.zenletix.mentoring.apprentice.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.mentoring.R;
import com.zenletix.mentoring.apprentice.fragment.ApprenticeFragment;
import com.zenletix.mentoring.apprentice.presenter.ApprenticeListPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Hosts one ApprenticeFragment and attaches an ApprenticeListPresenter to it.
 */
public class ApprenticeListActivity extends BaseActivity {

    /**
     * The fragment is looked up again by this tag. This lets a recreated activity reuse the
     * fragment that the FragmentManager restored, instead of stacking a second one in the same
     * container.
     */
    private static final String FRAGMENT_TAG = "ApprenticeListActivity";
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that layout inflation and fragment setup fall
        // inside the measured span that line 52 closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mentoring_layout_activity_apprenticelist);

        ApprenticeFragment apprenticeFragment;

        FragmentManager fragmentManager = getSupportFragmentManager();
        apprenticeFragment = (ApprenticeFragment)
                fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // A fragment is added only on first launch. commit() is asynchronous, so
        // executePendingTransactions runs it at once and the fragment is attached before the
        // presenter is built.
        if (apprenticeFragment == null) {
            // 创建碎片
            apprenticeFragment = ApprenticeFragment.newInstance();

            // 打开一个事务来处理Fragment对象的添加操作
            FragmentTransaction transaction =
                    fragmentManager.beginTransaction();
            // 将Fragment对象添加到采用占位符的layout中，并为这个对象指定一个TAG
            transaction.add(R.id.mentoring_apprenticelist_content, apprenticeFragment, FRAGMENT_TAG);
            // 执行事务
            transaction.commit();
            // 执行在此事务中所有由fragmenttransaction推迟执行的操作,返回的为true或者false，如果为true,说明执行的操作有改变，否则没有
            fragmentManager.executePendingTransactions();
        }
        //创建presenter
        new ApprenticeListPresenter(apprenticeFragment);
        // Keep this last in onCreate so the whole fragment setup is counted.
        NBSAppInstrumentation.activityCreateEndIns();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
