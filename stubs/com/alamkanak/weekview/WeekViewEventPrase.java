// Stand-in for the app's fork of com.alamkanak:android-week-view: the meeting server's answer that
// holds the calendar's events ("datas").
package com.alamkanak.weekview;

import java.io.Serializable;

/**
 * The meeting server's answer for the calendar: the meetings of a month as week-view events.
 */
public class WeekViewEventPrase implements Serializable {
    private static final long serialVersionUID = 1L;
    private java.util.ArrayList<WeekViewEvent> datas;

    public java.util.ArrayList<WeekViewEvent> getDatas() {
        return datas;
    }

    public void setDatas(java.util.ArrayList<WeekViewEvent> datas) {
        this.datas = datas;
    }
}
