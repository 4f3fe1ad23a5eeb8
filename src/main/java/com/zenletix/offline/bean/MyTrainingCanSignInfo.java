/*
 * Parsed by Gson from the can-sign reply; the presenter passes it on only when seriesId is
 * present.
 */
package com.zenletix.offline.bean;

/** What the trainee can do at the place and time now: type "3" sign in, "4" sign out, in the series seriesId. */
public class MyTrainingCanSignInfo {
    private String type;
    private String seriesId;

    public String getType() { return type; }
    public String getSeriesId() { return seriesId; }
}
