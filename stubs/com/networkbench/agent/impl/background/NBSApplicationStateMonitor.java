// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
