/*
 * Both flags are Boolean objects, so a missing value is null rather than false, and callers must
 * check for null before unboxing.
 */
package com.zalterix.sdk.live.pull.bean;

import java.io.Serializable;

/**
 * How a live room is to be opened, passed as JSON by the opener: whether the viewer's name and
 * password are checked first, and whether information is collected before playing.
 */
public class LiveOpenParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private Boolean needCheckUser;
    private Boolean needPreCollect;

    public Boolean getNeedCheckUser() {
        return needCheckUser;
    }

    public Boolean getNeedPreCollect() {
        return needPreCollect;
    }
}
