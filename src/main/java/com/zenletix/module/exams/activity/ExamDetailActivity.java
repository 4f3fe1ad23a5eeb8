package com.zenletix.module.exams.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenletix.R;
import com.zenletix.module.exams.fragment.ExamDetailFragment;
import com.zenletix.module.exams.fragment.ExamFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExamDetailActivity extends BaseActivity {

    public static final java.lang.String EXAM_INFO_JSON = "examInfoJson";
    public static final java.lang.String EXTRA_CID = "cid";
    public static final String EXTRA_EXAM_TYPE = "examtype";
    public static final String EXTRA_MASTER_ID = "masterid";
    public static final String EXTRA_MASTER_TYPE = "mastertype";
    public static final String EXTRA_PARENT_PLAN_ID = "parentPlanId";
    public static final String EXTRA_T = "t";
    public static final String EXTRA_PARAMS = "extra_params";
    public static final java.lang.String EXTRA_ARRANGE_ID = "arrangeid";
    public static final java.lang.String EXTRA_EXAM_ID = "examid";
    public static final java.lang.String EXTRA_USER_EXAM_MAP_ID = "userexammapid";

    private static final String FRAGMENT_TAG = ExamFragment.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    /**
     * 根据url打开页面（深度链接）
     */
    public static void startByUrl(Context context, String url) {
        // A null url or context opens nothing and reports nothing.
        if (null != url && null != context) {
            String regex = "exams/([a-zA-Z0-9-]+)/preview";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            // find() takes the first match anywhere in the url. An id with characters other than
            // letters, digits and hyphen does not match, and nothing opens. For example,
            // ".../exams/ab-12/preview?t=1" gives the arrange id "ab-12".
            if (matcher.find()) {
                String arrange_id = matcher.group(1);
                HashMap<String, String> params = Utils.getUrlParams(url);
                Intent intent = new Intent(context, ExamDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_ARRANGE_ID, arrange_id);
                Set<String> keySet = params.keySet();
                // Query keys go into the same bundle after the path id, so a query key named
                // "arrangeid" replaces the id taken from the path.
                for (String key : keySet) {
                    bundle.putString(key, params.get(key));
                }
                // These values travel nested under EXTRA_PARAMS, not as top-level extras.
                intent.putExtra(EXTRA_PARAMS, bundle);
                context.startActivity(intent);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);

        FragmentManager manager = getSupportFragmentManager();
        // After recreation the manager restores the fragment under this tag, so a new one is added
        // only when none exists.
        ExamDetailFragment examFragment = (ExamDetailFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (examFragment == null) {
            examFragment = new ExamDetailFragment();
            if (null != getIntent() && null != getIntent().getExtras()) {
                // The fragment receives every intent extra, including the nested EXTRA_PARAMS
                // bundle. Without extras it gets no arguments.
                examFragment.setArguments(getIntent().getExtras());
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.exam_container, examFragment, FRAGMENT_TAG);
            transaction.commit();
            // Runs the commit at once, so the fragment is attached before onCreate returns.
            manager.executePendingTransactions();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName()); super.onResume();

        // Logged on every resume, including a return from another screen.
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_EXAM_VIEW_PREVIEW);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName()); return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName()); super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName()); super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName()); super.onStop();
    }
}
