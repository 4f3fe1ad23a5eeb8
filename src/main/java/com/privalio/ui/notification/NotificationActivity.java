package com.privalio.ui.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.ui.base.activity.ParentActivity;

@NBSInstrumented
public class NotificationActivity extends ParentActivity implements TraceFieldInterface{

    /**
     * 初始化 NotificationActivity 中的对象
     */
    @Override
    public void initOnCreateObject(Bundle savedInstanceState) {
        // Only when this activity is the task's root, meaning no other screen of the app is
        // beneath it, is the launcher entry started, so that closing this screen does not leave
        // the user outside the app.
        if (isTaskRoot()) {
            Intent intent;
            PackageManager pm;

            // 任务中没有其他界面时，先启动主界面
            pm = getPackageManager();
            // Can return null if the package has no launcher activity; startActivity would then
            // throw.
            intent = pm.getLaunchIntentForPackage(getPackageName());
            // 启动App的Home Activity
            startActivity(intent);
        }

        // Always finishes, so this activity never stays on screen in either case.
        finish();
    }

    /**
     * Nbs.trace System->Trace onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate, which calls initOnCreateObject, so that setup is
        // not covered by the trace.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    /**
     * Nbs.trace
     * 重写onPostCreate方法，在其中调用onPostCreateEvent()方法。
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The event is recorded before the parent's onPostCreate runs.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Nbs.trace
     * 重写onPostResume方法，在其中调用onPostResumeEvent()方法。
     */
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }


    /**
     * Nbs.trace 前后台状态监控 onStart
     */
    @Override
    public void onStart() {
        // Reports the start to the foreground/background monitor before the parent's onStart;
        // onStop reports the matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    /**
     * Nbs.trace 前后台状态监控 onStop
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
