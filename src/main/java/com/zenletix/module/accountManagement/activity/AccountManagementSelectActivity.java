package com.zenletix.module.accountManagement.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.accountManagement.fragment.AccountManagementSelectFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts AccountManagementSelectFragment in R.id.fragment_container and marks this screen for
 * access logging.
 */
public class AccountManagementSelectActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = AccountManagementSelectFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management_select);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is re-created, the FragmentManager restores the fragment under this
        // tag, so a new one is added only when none is found; otherwise two would be stacked.
        AccountManagementSelectFragment fragment = (AccountManagementSelectFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AccountManagementSelectFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                // The intent extras become the fragment's arguments as they are; with no extras
                // the fragment gets no arguments.
                fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Runs the add at once so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Records ACCESS_ACCOUNT_MANAGER each time this screen comes to the foreground.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER);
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
