package com.zenletix.module.my.bean;

import java.util.List;

/**
 * Same grouping as the history wrapper, but mutable: the setters replace the time label or swap
 * the whole list reference.
 */
public class StudyTrackWrapperBean {

    private String time;
    private List<StudyTrackBean.DatasBean> datasBean;

    public StudyTrackWrapperBean(String time, List<StudyTrackBean.DatasBean> datasBean) {
        this.time = time;
        this.datasBean = datasBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<StudyTrackBean.DatasBean> getDatasBean() {
        return datasBean;
    }

    public void setDatasBean(List<StudyTrackBean.DatasBean> datasBean) {
        this.datasBean = datasBean;
    }
}
