package com.zenletix.module.positionmap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data for the whole position map. PositionMapFragment reads the current position, the optional
 * free positions and the auto-promote list.
 */
public class PositionMapBean implements Serializable{
    private static final long serialVersionUID = 2250122634197545407L;
    /** 点位展示等级*/
    private int positionShowLevel;
    /** 不显示已察之位，1不显示 */
    private int notShowFreePosition;
    /** 当前在用岗位*/
    private CurrentPositionMapBean currentPositionMap;
    /** 已察之位*/
    private List<FreePositionMapBean> freePositionMap;
    /** 自动晋升岗位*/
    private List<AutopromotePositionMapBean> autopromotePositionMap;
    /** 潜力达成岗位*/
    private List<PromotePositionMapBean> promotePositionMap;

    /**
     * setDatas treats any value above 9 as 9 when deciding how many points stay lit.
     */
    public int getPositionShowLevel() {
        return positionShowLevel;
    }

    public void setPositionShowLevel(int positionShowLevel) {
        this.positionShowLevel = positionShowLevel;
    }

    /**
     * Only the value 1 hides the free-position points; any other value shows them.
     */
    public int getNotShowFreePosition() {
        return notShowFreePosition;
    }

    public void setNotShowFreePosition(int notShowFreePosition) {
        this.notShowFreePosition = notShowFreePosition;
    }

    public CurrentPositionMapBean getCurrentPositionMap() {
        return currentPositionMap;
    }

    public void setCurrentPositionMap(CurrentPositionMapBean currentPositionMap) {
        this.currentPositionMap = currentPositionMap;
    }

    public List<FreePositionMapBean> getFreePositionMap() {
        return freePositionMap;
    }

    public void setFreePositionMap(List<FreePositionMapBean> freePositionMap) {
        this.freePositionMap = freePositionMap;
    }

    public List<AutopromotePositionMapBean> getAutopromotePositionMap() {
        return autopromotePositionMap;
    }

    public void setAutopromotePositionMap(List<AutopromotePositionMapBean> autopromotePositionMap) {
        this.autopromotePositionMap = autopromotePositionMap;
    }

    public List<PromotePositionMapBean> getPromotePositionMap() {
        return promotePositionMap;
    }

    public void setPromotePositionMap(List<PromotePositionMapBean> promotePositionMap) {
        this.promotePositionMap = promotePositionMap;
    }

    /**
     * 已察之位
     */
    public static class FreePositionMapBean extends PositionClickBean implements Serializable{
        /**
         * The nested subclasses add no fields. They only give each list its own element type,
         * which openPromotionPosition relies on when it iterates AutopromotePositionMapBean.
         */
        private static final long serialVersionUID = 15891L;
    }

    /**
     * 自动晋升岗位
     */
    public static class AutopromotePositionMapBean extends PositionClickBean implements Serializable{
        private static final long serialVersionUID = 15892L;
    }

    /**
     *  潜力达成岗位
     */
    public static class PromotePositionMapBean extends PositionClickBean implements Serializable{
        private static final long serialVersionUID = 15893L;
    }

    /**
     * 当前在用岗位
     */
    public static class CurrentPositionMapBean extends PositionClickBean implements Serializable{
        private static final long serialVersionUID = 1589L;
    }
}
