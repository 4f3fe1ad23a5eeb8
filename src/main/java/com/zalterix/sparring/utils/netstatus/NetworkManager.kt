/*
 * A singleton that registers one connectivity receiver on the application at init. On each
 * broadcast it classifies the network and calls the matching observer methods. An observer's
 * qualifying public methods are found once by reflection and cached. unRegisterAllObserver drops
 * every observer and the receiver, after which init can register a new receiver.
 */
package com.zalterix.sparring.utils.netstatus

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zalterix.sparring.utils.netstatus.annotation.NetworkMonitor
import java.lang.reflect.Method

/**
 * Watches connectivity and calls the @NetworkMonitor methods of the registered observers.
 */
class NetworkManager private constructor() {
    private var application: Application? = null
    /**
     * LinkedHashMap keeps registration order, so observers are notified in the order they
     * registered.
     */
    private val observers = LinkedHashMap<Any, List<Method>>()
    private var receiver: BroadcastReceiver? = null

    /** Whether screens toast when the network is gone. */
    var noNetworkTips: Boolean = false

    val isNoNetworkTipsOpen: Boolean
        get() = noNetworkTips

    fun init(application: Application) {
        this.application = application
        // The null check keeps repeated init calls from registering a second receiver.
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    post(getNetType(context))
                }
            }
            @Suppress("DEPRECATION")
            application.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun registerObserver(observer: Any) {
        // Registering the same observer twice keeps the first method list.
        if (observers.containsKey(observer)) return
        // methods lists only public methods, inherited ones included, so a private annotated
        // method is never called.
        val methods = observer.javaClass.methods.filter {
            it.isAnnotationPresent(NetworkMonitor::class.java) && it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] == NetType::class.java
        }
        observers[observer] = methods
    }

    fun unRegisterObserver(observer: Any) {
        observers.remove(observer)
    }

    fun unRegisterAllObserver() {
        observers.clear()
        val app = application
        val r = receiver
        if (app != null && r != null) {
            try {
                app.unregisterReceiver(r)
            } catch (e: IllegalArgumentException) {
            }
        }
        receiver = null
    }

    /** Calls each observer method whose netType is AUTO or the given type. */
    fun post(netType: NetType) {
        // Iterating a copy lets an observer register or unregister from inside its own callback
        // without breaking the loop.
        for ((observer, methods) in observers.entries.toList()) {
            for (method in methods) {
                // The !! holds because only annotated methods were stored at registration.
                val wanted = method.getAnnotation(NetworkMonitor::class.java)!!.netType
                if (wanted == NetType.AUTO || wanted == netType) {
                    method.invoke(observer, netType)
                }
            }
        }
    }

    companion object {
        private val INSTANCE = NetworkManager()

        @JvmStatic
        fun getDefault(): NetworkManager = INSTANCE

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getNetType(context: Context): NetType {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetType.NONE
            val info = cm.activeNetworkInfo
            // A network that exists but is not connected also counts as NONE; any connected type
            // other than Wi-Fi counts as MOBILE.
            if (info == null || !info.isConnected) return NetType.NONE
            return if (info.type == ConnectivityManager.TYPE_WIFI) NetType.WIFI else NetType.MOBILE
        }
    }
}
