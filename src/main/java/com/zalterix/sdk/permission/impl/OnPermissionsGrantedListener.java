/*
 * Callback carrying the request code of a permission request together with the names of the
 * permissions it allowed.
 */
package com.zalterix.sdk.permission.impl;

import java.util.List;

/**
 * Told which permissions of a request are granted.
 */
public interface OnPermissionsGrantedListener {

    void onPermissionsGranted(int requestCode, List<String> perms);
}
