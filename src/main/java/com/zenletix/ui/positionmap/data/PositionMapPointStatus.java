package com.zenletix.ui.positionmap.data;

import com.zenletix.ui.positionmap.bean.PositionClickBean;

/**
 * Display state of one map point. positionType is 1 for free, 2 for current and 3 for
 * auto-promote, as set by the fragment.
 */
public class PositionMapPointStatus {

    /**
     * False marks a point beyond the allowed show level; tapping it shows a tips dialog instead of
     * opening details.
     */
    private boolean isClick;
    private String positionTypeName;
    private int positionType;
    private int orderIndex;
    private PositionClickBean positionClickBean;
    /**
     * True when further auto-promote positions share this point's orderIndex, so a tap opens a
     * chooser list.
     */
    private boolean isMore;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getPositionTypeName() {
        return positionTypeName;
    }

    public void setPositionTypeName(String positionTypeName) {
        this.positionTypeName = positionTypeName;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /**
     * This and the next constructor leave orderIndex at 0, so the fragment's grouping would treat
     * such points as one slot.
     */
    public PositionMapPointStatus(boolean isClick, String positionTypeName, int positionType) {
        this.isClick = isClick;
        this.positionTypeName = positionTypeName;
        this.positionType = positionType;

    }

    public PositionClickBean getPositionClickBean() {
        return positionClickBean;
    }

    public void setPositionClickBean(PositionClickBean positionClickBean) {
        this.positionClickBean = positionClickBean;
    }

    public PositionMapPointStatus(boolean isClick, PositionClickBean positionClickBean, String positionTypeName, int positionType) {
        this.isClick = isClick;
        this.positionClickBean = positionClickBean;
        this.positionTypeName = positionTypeName;
        this.positionType = positionType;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    /**
     * The constructor the fragment uses, since grouping needs orderIndex.
     */
    public PositionMapPointStatus(boolean isClick, int orderIndex, PositionClickBean positionClickBean, String positionTypeName, int positionType) {
        this.isClick = isClick;
        this.orderIndex = orderIndex;
        this.positionClickBean = positionClickBean;
        this.positionTypeName = positionTypeName;
        this.positionType = positionType;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean isShow) {
        this.isMore = isShow;
    }

}
