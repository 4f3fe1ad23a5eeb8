package com.alamkanak.weekview;

import java.io.Serializable;
import java.util.List;

/**
 * The meeting server's answer for the calendar: the meetings of a month as week-view events.
 */
public class WeekViewEventPrase implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<WeekViewEvent> datas;

    public List<WeekViewEvent> getDatas() {
        return datas;
    }

    public void setDatas(List<WeekViewEvent> datas) {
        this.datas = datas;
    }
}
