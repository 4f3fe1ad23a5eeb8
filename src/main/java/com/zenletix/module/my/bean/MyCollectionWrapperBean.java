package com.zenletix.module.my.bean;

import java.util.List;

/**
 * Groups entries under one time key. Ordering and equality use only that key.
 */
public class MyCollectionWrapperBean implements Comparable<MyCollectionWrapperBean> {

    private String time;
    private List<MyCollectionBean.DatasBean> datas;

    public MyCollectionWrapperBean(String time, List<MyCollectionBean.DatasBean> datas) {
        this.time = time;
        this.datas = datas;
    }

    public String getTime() {
        return time;
    }

    public List<MyCollectionBean.DatasBean> getDatas() {
        return datas;
    }

    /**
     * Sorts in ascending numeric order, so "9" comes before "10". A time that is non-numeric or
     * outside int range throws NumberFormatException.
     */
    @Override
    public int compareTo(MyCollectionWrapperBean o) {
        return Integer.compare(Integer.parseInt(time), Integer.parseInt(o.time));
    }

    /**
     * obj must be a MyCollectionWrapperBean; anything else throws ClassCastException.
     */
    @Override
    public boolean equals(Object obj) {
        return time.equals(((MyCollectionWrapperBean) obj).time);
    }

}
