package com.zenletix.module.xuanke.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.xuanke.fragment.XuankeSquareMainFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts a single XuankeSquareMainFragment in R.id.activity_xuanke_square_main and logs a page
 * access on every resume.
 */
public class XuankeSquareActivity extends BaseActivity {

    /**
     * The fixed tag lets initView find a fragment the FragmentManager restored after recreation,
     * so a second copy is not added.
     */
    private static final String FRAGMENT_TAG = XuankeSquareMainFragment.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    private XuankeSquareMainFragment xuankeSquareMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_square_main);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        xuankeSquareMainFragment = (XuankeSquareMainFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // Only a missing fragment is created. A restored one keeps the arguments and state it
        // already had.
        if (xuankeSquareMainFragment == null) {
            xuankeSquareMainFragment = new XuankeSquareMainFragment();
            // Intent extras are handed to the fragment unchanged as its arguments. With no extras
            // the fragment gets no arguments.
            if (getIntent() != null && getIntent().getExtras() != null) {
                xuankeSquareMainFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.activity_xuanke_square_main, xuankeSquareMainFragment, FRAGMENT_TAG);
            transaction.commit();
            // Runs the add at once, so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Logged on every resume, so coming back from another screen counts as a new access.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_SQUARE);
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
