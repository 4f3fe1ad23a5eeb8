package com.zenletix.module.positionmap.data;

import com.zenletix.module.positionmap.bean.PositionClickBean;

/**
 * One drawn point: the bean it shows, its type (setDatas uses 1 free, 2 current, 3 auto-promote),
 * whether it is lit, and whether more positions share its slot.
 */
public class PositionMapPointStatus {

    //点位是否解锁
    private boolean isClick;
    //点位顺序
    private int orderIndex;
    //点位实际对应的数据
    private PositionClickBean positionClickBean;
    //点位标题
    private String positionTypeName;
    //点位类型
    private int positionType;
    //点位是否更多数据
    private boolean isMore;

    /**
     * A false value means the point is locked. Auto-promote taps then show the tips dialog instead
     * of opening the detail page.
     */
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
     * This constructor leaves positionClickBean null and orderIndex 0; setDatas only uses the
     * five-argument one.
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

    public PositionMapPointStatus(boolean isClick, int orderIndex, PositionClickBean positionClickBean, String positionTypeName, int positionType) {
        this.isClick = isClick;
        this.orderIndex = orderIndex;
        this.positionClickBean = positionClickBean;
        this.positionTypeName = positionTypeName;
        this.positionType = positionType;
    }

    /**
     * True when further auto-promote positions with the same orderIndex were folded into this
     * point.
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
