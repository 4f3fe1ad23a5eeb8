package com.zenletix.module.live.util

import com.zalterix.log.AppManager
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus
import com.zalterix.sdk.networkstate.util.NetWorkUtils

fun isNetworkEnable(): Boolean {
    var netWorkUtils: NetWorkUtils =
        NetWorkUtils.getInstance(AppManager.getAppManager().nowContext)
    val status = netWorkUtils.nowNetStatus(AppManager.getAppManager().nowContext)
    // Any state other than no network or outage counts as usable.
    return status !== CommitteeNetworkStatus.NO_NETWORK && status !== CommitteeNetworkStatus.OUTAGE

}


fun liveLogD(
    text: String
) {

}
