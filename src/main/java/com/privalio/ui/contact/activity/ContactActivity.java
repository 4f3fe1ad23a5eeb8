package com.privalio.ui.contact.activity;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.ui.base.activity.ParentActivity;

/**
 * 联系人主页
 *
 */
@NBSInstrumented
public class ContactActivity extends ParentActivity implements TraceFieldInterface {

    /**
     * The layout is set before initView because initView relies on the base activity's views being
     * present.
     */
    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        setContentView(R.layout.im_activity_contact);
        initView();
    }

    /**
     * The title is reapplied each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }

    private void initView() {

        // The left action bar button only closes this screen.
        setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void updateView() {
        updateTitle();
    }

    public void updateTitle() {
        setTitle(R.string.im_bottombar_org_contact);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        final int id = view.getId();
        // The right action bar icon is recognised but deliberately does nothing here; every other
        // id goes to the base class.
        if (id == R.id.actionbar_right_icon) {
            NBSEventTraceEngine.onClickEventExit();

        } else {
            super.onClick(view);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Tracing is started after the base onCreate so the trace is tied to this class name.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * Start and stop are reported to the application state monitor before the base class handles
     * them.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
