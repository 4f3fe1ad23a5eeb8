// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public interface TraceFieldInterface {
    /** The agent hands an instrumented class its trace unit; nothing does so here. */
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
