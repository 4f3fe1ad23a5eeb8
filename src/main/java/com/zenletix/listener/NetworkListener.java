package com.zenletix.listener;

import com.zalterix.log.Log;
import com.zalterix.sdk.networkstate.listener.CommitteeNetworkListener;
import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;

/**
 * Logs every network status change as a warning and takes no other action.
 */
public class NetworkListener implements CommitteeNetworkListener {

    @Override
    public void statusChanged(CommitteeNetworkStatus status) {
        Log.w(status.getValue());
    }
}
