package com.zenletix.module.search.util

import android.util.Log

/**
 * Logs under the "search" tag; a null text is printed as the string "null".
 */

fun slogd(text:String?){
    // Every search log uses this one tag, so they can be filtered together.
    Log.d("search",text ?: "null")
}
