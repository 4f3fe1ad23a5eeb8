package com.zenletix.module.my.bean;

import java.util.List;

/**
 * Holds one time label and its entries. Both are fixed at construction, and the list is kept as
 * passed, without a copy.
 */
public class StudyHistoryWrapperBean {

    private String time;
    private List<StudyHistoryBean.DatasBean> datas;

    public StudyHistoryWrapperBean(String time, List<StudyHistoryBean.DatasBean> datas) {
        this.time = time;
        this.datas = datas;
    }

    public String getTime() {
        return time;
    }

    public List<StudyHistoryBean.DatasBean> getDatas() {
        return datas;
    }
}
