// Stand-in for the NetworkBench (Tingyun) app-performance monitoring agent, which no registry
// serves. Only the members the project calls; nothing is measured or sent, every call passes
// through to the Android or library call it wraps.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private final String licenseKey;
    private boolean locationServiceEnabled;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
        return this;
    }

    /** The agent is not started: there is no monitoring service here. */
    public void startInApplication(Context context) {
    }

    /**
     * Nothing is recorded here, unlike the real agent, which attaches these values to its crash
     * reports; the same holds for setUserIdentifier, and the location flag above is kept but never
     * read.
     */
    public static void setUserCrashMessage(String key, String value) {
    }

    public static void setUserIdentifier(String userIdentifier) {
    }
}
