/*
 * Wraps a LiveProfile as event data. Its type stays 0, so subscribers tell it apart from
 * UserProfileEvent by class.
 */
package com.zalterix.sdk.live.lib.eventbus.user;

import com.zalterix.sdk.live.lib.business.bean.LiveProfile;
import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

/**
 * The host's profile changed.
 */
public class HostProfileEvent extends EventDataBaseObj<LiveProfile> {
    public HostProfileEvent(LiveProfile profile) {
        super(profile);
    }
}
