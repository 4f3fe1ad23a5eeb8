/*
 * A holder filled from the server's reply, with getters only. minversion is kept as text rather
 * than as a number.
 */
package com.zenletix.module.upgrade.bean;

import java.io.Serializable;

/** What the server sends for this module: VersionControlBean. */
public class VersionControlBean implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    /** The lowest app version code (as text) that may open the module. */
    private String minversion;

    public String getMinversion() {
        return minversion;
    }

    private String description;

    public String getDescription() {
        return description;
    }

}
