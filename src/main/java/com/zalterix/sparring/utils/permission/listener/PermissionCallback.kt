/*
 * A request's permissions come back split into the granted and the denied lists, each call tagged
 * with the request code.
 */
package com.zalterix.sparring.utils.permission.listener

/**
 * Answers of a runtime permission request made through PermissionManager.
 */
interface PermissionCallback {
    fun onPermissionGranted(requestCode: Int, perms: MutableList<String>)

    fun onPermissionDenied(requestCode: Int, perms: MutableList<String>)
}
