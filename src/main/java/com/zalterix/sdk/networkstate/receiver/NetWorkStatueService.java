/*
 * Receives connectivity broadcasts, reads the current kind through NetWorkUtils and notifies its
 * listeners only when that kind differs from the one kept in nowCns.
 */
package com.zalterix.sdk.networkstate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;
import com.zalterix.sdk.networkstate.util.NetWorkUtils;

/**
 * Takes connectivity broadcasts, keeps the latest status in nowCns and passes changes on to the
 * listeners of NetWorkUtils.
 */
public class NetWorkStatueService extends BroadcastReceiver {

    /** The latest status seen, null before the first broadcast. */
    public static CommitteeNetworkStatus nowCns;

    @Override
    public void onReceive(Context context, Intent intent) {
        CommitteeNetworkStatus status = NetWorkUtils.getInstance(context).nowNetStatus(context);
        // Enum constants compare by identity, so repeated broadcasts of the same kind are dropped.
        // The first broadcast always notifies, because nowNetStatus never returns null.
        if (status != nowCns) {
            nowCns = status;
            NetWorkUtils.getInstance(context).notifyStatus(status);
        }
    }
}
