package com.zenletix.module.findKnowledge.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.findKnowledge.fragment.FindKnowledgeFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts a single FindKnowledgeFragment and hands it the launching intent's extras as arguments.
 */
public class FindKnowledgeActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PRESET_DIR_ID = "extra_preset_dir_id";

    public NBSTraceUnit _nbs_trace;

    private FindKnowledgeFragment findKnowledgeFragment;

    /**
     * Tag used to find the same fragment again after the activity is recreated.
     */
    private static final String FRAGMENT_TAG = FindKnowledgeFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the fragment setup, so the measured
        // span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_knowledge);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment by itself, so finding it by
        // tag prevents adding a second copy.
        findKnowledgeFragment = (FindKnowledgeFragment) supportFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (findKnowledgeFragment == null) {
            findKnowledgeFragment = new FindKnowledgeFragment();
            // The whole extras bundle is passed unchanged, including EXTRA_TITLE and
            // EXTRA_PRESET_DIR_ID. Without extras, the fragment gets no arguments.
            if (getIntent() != null && getIntent().getExtras() != null) {
                findKnowledgeFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.find_knowledge_container, findKnowledgeFragment, FRAGMENT_TAG);
            transaction.commit();
            // Runs the add at once, so the fragment is attached before onCreate returns.
            supportFragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_CATALOGUE_INDEX);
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
