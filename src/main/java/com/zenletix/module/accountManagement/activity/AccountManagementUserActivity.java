package com.zenletix.module.accountManagement.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.accountManagement.fragment.AccountManagementUserFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts AccountManagementUserFragment in R.id.fragment_container the same way as the select
 * screen.
 */
public class AccountManagementUserActivity extends BaseActivity {
    private static final String FRAGMENT_TAG = AccountManagementUserFragment.class.getSimpleName();
    /**
     * Intent extra key; every extra on the starting intent, this one included, reaches the
     * fragment as its arguments.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management_user);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A restored fragment with this tag is reused, so re-creation never adds a second copy to
        // the container.
        AccountManagementUserFragment fragment = (AccountManagementUserFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new AccountManagementUserFragment();
            if (getIntent() != null && getIntent().getExtras() != null) {
                // Without extras the fragment is created with no arguments.
                fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG);
            fragmentTransaction.commit();
            // Commits the add immediately so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Records ACCESS_ACCOUNT_MANAGER_USER_INFORMATION on every resume.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_ACCOUNT_MANAGER_USER_INFORMATION);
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
