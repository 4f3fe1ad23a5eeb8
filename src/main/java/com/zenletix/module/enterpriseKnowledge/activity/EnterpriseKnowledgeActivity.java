package com.zenletix.module.enterpriseKnowledge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.enterpriseKnowledge.fragment.EnterpriseKnowledgeFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.EventCancelHttp;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts a single EnterpriseKnowledgeFragment in this screen's container.
 */
public class EnterpriseKnowledgeActivity extends BaseActivity {
    public static final String EXTRA_ORDER = "extra_order";
    private static final String FRAGMENT_TAG = EnterpriseKnowledgeFragment.class.getSimpleName();

    public static final String EXTRA_PRE_PATH_NAME = "extra_pre_path_name";
    public static final String EXTRA_PRE_PATH_LIST = "extra_pre_path_list";
    public static final String EXTRA_TITLE="extra_title";
    public NBSTraceUnit _nbs_trace;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end, so
        // the trace covers the whole creation.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_knowledge);


        FragmentManager fragmentManager = getSupportFragmentManager();
         // After recreation the fragment manager restores the fragment under this tag, so a new
         // one is created only when none exists, avoiding duplicates.
         EnterpriseKnowledgeFragment fragment =(EnterpriseKnowledgeFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new EnterpriseKnowledgeFragment();
            Bundle bundle = getIntent().getExtras();
            Intent intent ;
            // Either way the fragment always receives "origin" = 1. With extras present, the
            // intent's own bundle is modified and passed on.
            if (getIntent() == null || bundle == null) {
                Bundle  b = new Bundle();
                b.putInt("origin",1);
                intent = new Intent();
                intent.putExtras(b);
                fragment.setArguments(intent.getExtras());
            }else {
                bundle.putInt("origin",1);
                fragment.setArguments(bundle);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.enterprise_knowledge_container, fragment, FRAGMENT_TAG);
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

        // Recorded on every resume, not just on first creation.
        LogSubmit.getInstance().setLogBody(LogEnum.KNOWLEDGE_INDEX);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted on every pause, not only when finishing, with this screen's context string as the
        // key.
        EventBus.getDefault().post(new EventCancelHttp(getMbContext().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is reported before default handling; the return value comes unchanged from
        // the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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
