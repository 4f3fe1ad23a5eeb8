package com.zalterix.sdk.gdmap.ui;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.zalterix.sdk.gdmap.base.BaseActivity;

/**
 * The NBS lifecycle hooks below must run around the super calls in the order shown so each trace
 * event brackets the matching lifecycle step.
 */
@NBSInstrumented
public class GdmapLocateActivity extends BaseActivity implements TraceFieldInterface{

    @Override
    public int getContentView() {
        // Returns 0 as the content view; how BaseActivity handles that is not shown here.
        return 0;
    }

    /**
     * setCancle, setSure and setBack are left empty, so those actions do nothing on this screen.
     */
    @Override
    protected void setCancle() {

    }

    @Override
    protected void setSure() {

    }

    @Override
    protected void setBack() {

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after super.onCreate, so work done inside the base onCreate is not
        // traced.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // The event is recorded before super so the post-create work falls inside it; onPostResume
        // does the same.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());

        super.onPostCreate(savedInstanceState);

    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    public void onStart() {
        // The activity is reported as started or stopped before super runs, in both onStart and
        // onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();


    }
}
