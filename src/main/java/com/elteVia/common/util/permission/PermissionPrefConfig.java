package com.elteVia.common.util.permission;

import android.content.Context;

import io.bravitra.starfish.logic.config.PrefConfig;

public class PermissionPrefConfig extends PrefConfig {
	public PermissionPrefConfig(Context context) {
		super(context);
	}

	/**
	 * Preference key holding the comma-joined set of permissions that have been requested at least
	 * once.
	 */
	public final static String PERMISSIONS = "permissions";

}
