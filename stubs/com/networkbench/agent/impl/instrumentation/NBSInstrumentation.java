// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
