/*
 * Wraps a LiveProfile as event data. Its type stays 0, so subscribers tell it apart from
 * HostProfileEvent by class.
 */
package com.zalterix.sdk.live.lib.eventbus.user;

import com.zalterix.sdk.live.lib.business.bean.LiveProfile;
import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

/**
 * The viewer's own profile changed.
 */
public class UserProfileEvent extends EventDataBaseObj<LiveProfile> {
    public UserProfileEvent(LiveProfile profile) {
        super(profile);
    }
}
