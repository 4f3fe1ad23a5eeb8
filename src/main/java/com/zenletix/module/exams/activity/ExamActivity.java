package com.zenletix.module.exams.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.exams.fragment.ExamFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Host screen for the exam centre. All of its content lives in ExamFragment inside exam_container.
 */
public class ExamActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = ExamFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    @Override protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the fragment under this tag.
        // Looking it up first avoids stacking a second copy on top.
        ExamFragment examFragment = (ExamFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (examFragment == null) {
            examFragment = ExamFragment.newInstance(1);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.exam_container, examFragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Runs the add now, so the fragment is attached before onCreate returns instead of on
            // a later loop pass.
            fragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Logged on every resume, so coming back from a child screen counts as another visit.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_CENTER);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
