/*
 * Callback carrying the request code of a permission request together with the names of the
 * permissions it refused.
 */
package com.zalterix.sdk.permission.impl;

import java.util.List;

/**
 * Told which permissions of a request are denied.
 */
public interface OnPermissionsDeniedListener {

    void onPermissionsDenied(int requestCode, List<String> perms);
}
