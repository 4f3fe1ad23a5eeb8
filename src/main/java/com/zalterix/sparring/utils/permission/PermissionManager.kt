/*
 * requestPermissions answers at once when every permission is already granted. Otherwise it hands
 * off to the system, whose result must be passed to onRequestPermissionResult. Both paths end in
 * the same reporting: the callback hears the granted and denied lists, and the annotated methods
 * run only when nothing was denied.
 */
package com.zalterix.sparring.utils.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalterix.sparring.utils.permission.annotation.IPermission
import com.zalterix.sparring.utils.permission.listener.PermissionCallback

/**
 * Runtime permissions: asks for the missing ones, then reports to the PermissionCallback and
 * calls the @IPermission(requestCode) methods of the receiver when all are granted.
 */
object PermissionManager {

    @JvmStatic
    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, vararg perms: String) {
        if (hasPermissions(activity, *perms)) {
            // The immediate path reports the whole list as granted and never calls
            // onPermissionDenied.
            val granted = perms.toMutableList()
            if (activity is PermissionCallback) activity.onPermissionGranted(requestCode, granted)
            runAnnotated(activity, requestCode)
            return
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode)
    }

    /** True when one of perms is denied and the system will not ask again. */
    @JvmStatic
    fun somePermissionPermanentlyDenied(activity: Activity, perms: List<String>): Boolean =
        perms.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    @JvmStatic
    fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, receiver: Any) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        for (i in permissions.indices) {
            // A permission without a matching result entry counts as denied.
            if (i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i])
            } else {
                denied.add(permissions[i])
            }
        }
        if (receiver is PermissionCallback) {
            if (granted.isNotEmpty()) receiver.onPermissionGranted(requestCode, granted)
            if (denied.isNotEmpty()) receiver.onPermissionDenied(requestCode, denied)
        }
        // Example: two permissions with one denied report both lists but run no annotated method;
        // an empty result runs nothing either.
        if (denied.isEmpty() && granted.isNotEmpty()) runAnnotated(receiver, requestCode)
    }

    private fun runAnnotated(receiver: Any, requestCode: Int) {
        var clazz: Class<*>? = receiver.javaClass
        // declaredMethods includes private methods but not inherited ones, so walking up the
        // superclasses is what finds annotated methods in base classes.
        while (clazz != null && clazz != Any::class.java) {
            for (method in clazz.declaredMethods) {
                val ann = method.getAnnotation(IPermission::class.java) ?: continue
                if (ann.value == requestCode && method.parameterTypes.isEmpty()) {
                    // isAccessible lets private annotated methods be invoked.
                    method.isAccessible = true
                    method.invoke(receiver)
                }
            }
            clazz = clazz.superclass
        }
    }
}
