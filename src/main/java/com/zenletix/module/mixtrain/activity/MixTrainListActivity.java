package com.zenletix.module.mixtrain.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.mixtrain.fragment.MixTrainListFragment;
import com.zenletix.module.mixtrain.presenter.MixTrainListPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;

/**
 * Hosts MixTrainListFragment in mixtrain_list_container and gives it a presenter. The NBS calls
 * only wrap the lifecycle methods for tracing.
 */
public class MixTrainListActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private final String TAG = MixTrainListActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_mixtrain_list);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragment under TAG, so it is
        // reused instead of a second copy being added.
        MixTrainListFragment fragment = (MixTrainListFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = MixTrainListFragment.newInstance();
            //事务一定要提交
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.mixtrain_list_container,
                    fragment, TAG);
            transaction.commit();
            // commit() is asynchronous, so running the pending transaction now attaches the
            // fragment before the presenter below is built.
            fragmentManager.executePendingTransactions();//这行必须加
        }
        // Runs on every onCreate, including for a reused fragment. The instance is not kept here,
        // so it lives only through references its constructor sets up.
        new MixTrainListPresenter(fragment);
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
