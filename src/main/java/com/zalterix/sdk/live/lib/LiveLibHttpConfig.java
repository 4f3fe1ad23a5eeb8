/*
 * Holds the live library's server settings as a lazily created singleton. Defaults apply until
 * LiveLibManager.init passes the environment flag and addresses to init.
 */
package com.zalterix.sdk.live.lib;

/**
 * Server setting of the live library: test or live environment, and the addresses.
 */
public class LiveLibHttpConfig {
    private static LiveLibHttpConfig instance;
    private boolean isTestEnvironment = false;
    /**
     * The default addresses apply until init supplies a non-null option.
     */
    private LiveUrlOption liveUrlOption = new LiveUrlOption();

    public static synchronized LiveLibHttpConfig getInstance() {
        if (instance == null) {
            instance = new LiveLibHttpConfig();
        }
        return instance;
    }

    /**
     * Package-private, so only classes in this package can call it, as LiveLibManager.init does.
     */
    void init(boolean isTestEnvironment, LiveUrlOption urlOption) {
        this.isTestEnvironment = isTestEnvironment;
        // A null option keeps the current addresses, while the test flag is overwritten on every
        // call.
        if (urlOption != null) {
            this.liveUrlOption = urlOption;
        }
    }

    public boolean isTestEnvironment() {
        return isTestEnvironment;
    }

    public LiveUrlOption getLiveUrlOption() {
        return liveUrlOption;
    }
}
