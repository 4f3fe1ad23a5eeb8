/*
 * Uses the app's resources through SparringManager.context, so until that context exists every key
 * gives the generic tip.
 */
package com.zalterix.sparring.utils

import com.zalterix.sparring.SparringManager

/**
 * Localised text for the error key of a 400 answer of the sparring API: the string resource named
 * by the key (dots and dashes as underscores), else the generic tip.
 */
object InternationalErrorTipUtils {
    private const val DEFAULT_TIP = "啊哦，服务器打瞌睡了，再试一次吧~"

    @JvmStatic
    fun getErrorMsgForApi(key: String?): String {
        val context = SparringManager.context
        if (key.isNullOrBlank() || context == null) return DEFAULT_TIP
        // Example: key "user.not-found" is looked up as the string resource user_not_found.
        val name = key.replace('.', '_').replace('-', '_')
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        // getIdentifier gives 0 when no resource has that name, which falls back to the generic
        // tip.
        return if (id != 0) context.getString(id) else DEFAULT_TIP
    }
}
