package com.garriVex.ui.contact.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.garriVex.R;
import com.garriVex.ui.base.activity.ParentActivity;
import com.garriVex.ui.contact.adapter.ContactAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 通讯录Activity
 */
public class ContactActivity extends ParentActivity {

    public NBSTraceUnit _nbs_trace;

    private ContactAdapter contactAdapter;

    private ViewPager contentPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_contact);

        initNavBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        // The tracing begin and end calls wrap super.onResume and the view update, so the span
        // covers both.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // The title and the hidden right button are applied on every resume rather than once in
        // onCreate, so they are set again whenever this screen returns to the front.
        updateView();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The pager pages are fragments managed by the support FragmentManager.
        contactAdapter = new ContactAdapter(getSupportFragmentManager());
        contentPager = findViewById(R.id.content_pager);
        contentPager.setAdapter(contactAdapter);
    }

    private void updateView() {
        updateTitle();
        showRightButton(false);
    }

    public void updateTitle() {
        setTitle(R.string.im_search_member_info);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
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
