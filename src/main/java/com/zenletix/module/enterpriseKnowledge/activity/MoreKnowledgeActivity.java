package com.zenletix.module.enterpriseKnowledge.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment;
import com.zenletix.module.enterpriseKnowledge.fragment.MoreKnowledgeFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

/**
 * Hosts a single MoreKnowledgeFragment, configured by the extras of the starting intent.
 */
public class MoreKnowledgeActivity extends BaseActivity {
    public static final String EXTRA_MORE_KNOWLEDGE_TITLE = "extra_title";
    public static final String EXTRA_MORE_KNOWLEDGE_CATEGORY = "extra_category";
    /**
     * The tag is only used in this activity's own fragment manager, and only a
     * MoreKnowledgeFragment is added under it, so the cast at lookup holds.
     */
    private static final String FRAGMENT_TAG = EnterpriseKnowledgeFragment.class.getSimpleName();
    /**
     * Values for EXTRA_MORE_KNOWLEDGE_CATEGORY.
     */
    public static final int EXTRA_MORE_NEW = 0;
    public static final int EXTRA_MORE_HOT = 1;
    public static final int EXTRA_MORE_TJ = 2;

    public static final String EXTRA_MORE_KNOWLEDGE_COLUMN_ID="extra_column_id";
    public NBSTraceUnit _nbs_trace;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_knowledge);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is reused, so the extras are applied only when it
        // is first created.
        MoreKnowledgeFragment fragment =(MoreKnowledgeFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new MoreKnowledgeFragment();
            // Extras are passed through unchanged. Without extras the fragment gets no arguments
            // at all.
            if (getIntent() != null && getIntent().getExtras() != null) {
                fragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.more_knowledge_container, fragment, FRAGMENT_TAG);
            transaction.commit();
            // Runs the add now so the fragment is attached before onCreate returns.
            fragmentManager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        //0.最新， 1.最热
        int type = getIntent().getIntExtra(EXTRA_MORE_KNOWLEDGE_CATEGORY, 0);
        // A missing extra defaults to 0 and logs as newest. Every other value, including
        // EXTRA_MORE_TJ, logs as the hot page.
        if (type == EXTRA_MORE_NEW) {
            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_MORE_NEW_INDEX);
        } else {
            LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_MORE_HOT_INDEX);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The key event is reported before default handling; the return value comes unchanged from
        // the base class.
        NBSActionInstrumentation.onKeyDownAction(i,this.getClass().getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told before the base class runs, mirroring onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
