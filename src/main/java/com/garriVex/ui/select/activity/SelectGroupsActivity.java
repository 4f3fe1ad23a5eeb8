package com.garriVex.ui.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garriVex.R;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.base.fragment.FragmentController;
import com.garriVex.ui.contact.fragment.ContactGroupFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 选择群组Activity
 */

public class SelectGroupsActivity extends ParentActivity {
    public static final String EXTRA_SELECT_GROUP_ID = "select_group_id";
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_select_groups);
        initNavBar();

        // After the activity is recreated the fragment manager restores the existing fragment.
        // Looking it up by tag avoids adding a second one.
        ContactGroupFragment contactGroupFragment = (ContactGroupFragment) getSupportFragmentManager().findFragmentByTag("ContactGroupFragment");
        if (contactGroupFragment == null) {
            contactGroupFragment = new ContactGroupFragment();
            FragmentController.addFragment(getSupportFragmentManager(), R.id.fragment_container, contactGroupFragment, "ContactGroupFragment");
        }
        // Set on every onCreate, whether the fragment is new or restored, so the callback always
        // points at the current activity.
        contactGroupFragment.setViewListener(groupId -> {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_GROUP_ID, groupId);
            setResult(RESULT_OK, intent);
            finish();
            // The same "stay" animation for both sides keeps the screen from playing the default
            // close animation.
            overridePendingTransition(R.anim.im_stay_no_change, R.anim.im_stay_no_change);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The title is set again on every resume, not just once in onCreate.
        updateView();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void updateView() {
        setTitle(R.string.im_select_group);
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
