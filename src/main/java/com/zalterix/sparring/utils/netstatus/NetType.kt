/*
 * WIFI, MOBILE and NONE are the states getNetType returns; AUTO is only a filter value.
 */
package com.zalterix.sparring.utils.netstatus

/**
 * Network kinds an observer method (@NetworkMonitor) can listen for; AUTO means every change.
 */
enum class NetType {
    AUTO, WIFI, MOBILE, NONE
}
