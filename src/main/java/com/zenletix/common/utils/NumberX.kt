package com.zenletix.common.utils

import com.zalterix.base.frame.utils.Utils

/**
 * Empty input, non-numeric text or a value outside the Int range all return defaultValue.
 */
fun String?.toSafeInt(defaultValue: Int = -1): Int {
    return if (Utils.isEmpty(this)) {
        defaultValue

    } else {
        try {
            this!!.toInt()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
}

/**
 * Same rules as toSafeInt, using the Long range.
 */
fun String?.toSafeLong(defaultValue: Long = -1L): Long {
    return if (Utils.isEmpty(this)) {
        defaultValue
    } else {
        try {
            this!!.toLong()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
}
