package com.zenletix.module.xuanke.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.xuanke.fragment.XuankeMyFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts a single XuankeMyFragment in R.id.fragment_container and logs an access on every resume.
 */
public class XuankeSquareMyActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    private XuankeMyFragment xuankeMyFragment;

    /**
     * The fixed tag lets initView find a fragment restored after recreation instead of adding a
     * duplicate.
     */
    private static final String FRAGMENT_TAG = XuankeMyFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_my);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        xuankeMyFragment = (XuankeMyFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        // Only a missing fragment is created. A restored one keeps its earlier arguments and
        // state.
        if (xuankeMyFragment == null) {
            xuankeMyFragment = new XuankeMyFragment();
            // Intent extras pass through unchanged as the fragment's arguments. With no extras it
            // gets none.
            if (getIntent() != null && getIntent().getExtras() != null) {
                xuankeMyFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, xuankeMyFragment, FRAGMENT_TAG);
            transaction.commit();
            // Commits the add immediately, so the fragment is attached by the end of onCreate.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Logged on each resume, so returning to this screen counts as another access.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_XUANKE_MY);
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
