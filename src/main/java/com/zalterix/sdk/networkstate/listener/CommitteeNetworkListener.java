/*
 * Callback that NetWorkUtils.notifyStatus calls with the new connection kind each time the
 * receiver sees a change.
 */
package com.zalterix.sdk.networkstate.listener;

import com.zalterix.sdk.networkstate.util.CommitteeNetworkStatus;

/**
 * Told when the connection changes.
 */
public interface CommitteeNetworkListener {

    void statusChanged(CommitteeNetworkStatus committeeNetworkStatus);
}
