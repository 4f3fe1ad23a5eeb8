package com.zenletix.ui.positionmap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full map payload. Every list and currentPositionMap are dereferenced without null checks by the
 * fragment, so all must be present, even if empty.
 */
public class PositionMapBean implements Serializable {

    private CurrentPositionMapBean currentPositionMap;
    private List<FreePositionMapBean> freePositionMap;
    private List<AutopromotePositionMapBean> autopromotePositionMap;
    private List<PromotePositionMapBean> promotePositionMap;
    /**
     * How many auto-promote points beyond the current one stay clickable; values above 9 are
     * treated as 9 by the fragment.
     */
    private int positionShowLevel;

    public int getPositionShowLevel() {
        return positionShowLevel;
    }

    public void setPositionShowLevel(int positionShowLevel) {
        this.positionShowLevel = positionShowLevel;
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
     * The four subclasses add nothing; they only give each list its own element type for
     * deserialization.
     */
    public static class CurrentPositionMapBean extends PositionClickBean{
    }

    public static class FreePositionMapBean extends PositionClickBean{
    }

    public static class AutopromotePositionMapBean extends PositionClickBean{
    }

    public static class PromotePositionMapBean extends PositionClickBean{
    }
}
