package com.zalterix.sdk.live.pull.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.zalterix.sdk.live.lib.log.LiveLog

object WifiStateMonitor {
    private val TAG = WifiStateMonitor::class.java.simpleName
    private var callback: IWifiStateCallback? = null
    /**
     * Interval is in seconds; it is multiplied by 1000 before comparing with milliseconds, so 120
     * means two minutes.
     */
    private var callbackInterval: Long = 120L //默认两分钟有一次回调
    private var lastCallbackHappen: Long = 0

    private val rssiReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkWifiInfo(context)
        }
    }

    private fun checkWifiInfo(context: Context) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // A null BSSID means no network is connected, so the signal level is not checked.
        if (wifiInfo.bssid == null)//排除未连接的wifi
            return
        // Maps RSSI onto 100 levels (0 to 99); a level below 60 counts as weak.
        val level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 100)
        val linkSpeed = wifiInfo.linkSpeed

        if (level < 60) {//wifi信号弱
            LiveLog.v(TAG, "strenth:" + level + ", speed:" + linkSpeed + ", unit:Mbps")
            // Throttles the callback to at most one per interval. Because lastCallbackHappen
            // starts at 0, the first weak reading fires at once.
            if (System.currentTimeMillis() - lastCallbackHappen > callbackInterval * 1000) {
                callback?.onWifiWeak()
                lastCallbackHappen = System.currentTimeMillis()
            }

        }
    }

    fun init(context: Context) {
        context.registerReceiver(rssiReceiver, IntentFilter("android.net.wifi.RSSI_CHANGED"))
    }

    fun destroy(context: Context) {
        context.unregisterReceiver(rssiReceiver)
        callback = null
    }

    interface IWifiStateCallback {
        fun onWifiWeak()
    }

    fun setCallback(callback: IWifiStateCallback, interval: Long) {
        this.callback = callback
        callbackInterval = interval
    }
}
