// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl.instrumentation;

/** A trace unit that the agent would attach to an instrumented class. */
public class NBSTraceUnit {
}
