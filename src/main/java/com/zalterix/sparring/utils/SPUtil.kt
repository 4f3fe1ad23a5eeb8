/*
 * A single instance wraps one preferences file, sparring_sp, opened from the application context.
 * Before init, every put is dropped and every get returns the default.
 */
package com.zalterix.sparring.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preferences of the sparring module; init must run first (SparringManager.init).
 */
class SPUtil private constructor() {
    private var sp: SharedPreferences? = null

    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?) {
        // apply writes to disk in the background, but the value can be read from memory at once.
        sp?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String, default: String? = null): String? = sp?.getString(key, default) ?: default

    companion object {
        private const val NAME = "sparring_sp"
        private val INSTANCE = SPUtil()

        @JvmStatic
        fun getInstance(): SPUtil = INSTANCE
    }
}
