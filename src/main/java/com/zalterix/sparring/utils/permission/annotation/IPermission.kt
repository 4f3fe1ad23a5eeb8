package com.zalterix.sparring.utils.permission.annotation

/**
 * Marks a method (no parameters) that PermissionManager calls once the permissions asked for
 * with this request code are all granted.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IPermission(val value: Int)
