package com.zenletix.module.task.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.task.fragment.StudyTaskFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

public class StudyTaskActivity extends BaseActivity {

    /**
     * Both the add and the lookup use this tag, so it must stay the same for a restored fragment
     * to be found.
     */
    private static final String FRAGMENT_TAG = StudyTaskFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_task);
        initEvent();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initEvent() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under this tag, so reusing
        // it keeps a second copy from being stacked over it.
        StudyTaskFragment fragment = (StudyTaskFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = StudyTaskFragment.newInstance(1);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.activity_study_task_layout, fragment, FRAGMENT_TAG);
            ft.commit();
            // Runs the add at once, so the fragment is attached before onCreate returns instead of
            // on a later pass.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Set on every resume, so each return to this screen records the access again.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_STY_PLAN_LIST_INDEX);
        NBSAppInstrumentation.activityResumeEndIns();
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
