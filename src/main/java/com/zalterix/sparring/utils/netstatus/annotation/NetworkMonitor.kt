package com.zalterix.sparring.utils.netstatus.annotation

import com.zalterix.sparring.utils.netstatus.NetType

/**
 * Marks a method of an observer (one NetType parameter) that NetworkManager calls when the
 * network changes to netType (or on every change for AUTO).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(val netType: NetType = NetType.AUTO)
