package io.bravitra.starfish.common.util.permission;

import android.content.Context;

import io.bravitra.starfish.logic.config.PrefConfig;

public class PermissionPrefConfig extends PrefConfig {

    public PermissionPrefConfig(Context context) {
        super(context);
    }

    /**
     * Preference key holding the comma-joined list of permissions this app has already requested
     * at least once.
     */
    public static final String PERMISSIONS="permissions";

}
