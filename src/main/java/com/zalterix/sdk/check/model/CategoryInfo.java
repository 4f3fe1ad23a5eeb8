/*
 * Holds one node of a check template tree as parsed data plus two plain flags, with no logic of
 * its own. childItems nests the next level down as more CategoryInfo nodes, so walking a template
 * means recursing through getChildItems. The result and score are kept as text codes, while type,
 * isComplete and evaluateStatus are ints that start at 0. open starts false and enable starts
 * true.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a check template: a category (type 1), a sub-category (2) or a check item (3), with its children, the result (isQualified "1" passed, "2" failed, "3" not applicable) and the score (goal).
 */
public class CategoryInfo implements Serializable {

    private String pid;
    private String name;
    /**
     * A new node has type 0, which is none of the three kinds until it is set.
     */
    private int type;
    private String parentItemId;
    private String firstPid;
    private String secondPid;
    private String thirdPid;
    /**
     * Kept as a string, so compare it with "1", "2" or "3" using equals rather than as a number;
     * it stays null until set.
     */
    private String isQualified;
    /**
     * The score is text, so parse it before any sums; it stays null until set.
     */
    private String goal;
    private String property;
    private String routingIndex;
    private int isComplete;
    private int evaluateStatus;
    /**
     * Starts as an empty list, so a node built without children returns an empty list rather than
     * null; setChildItems can still store null.
     */
    private ArrayList<CategoryInfo> childItems = new ArrayList<>();
    private boolean open;
    /**
     * Defaults to true, unlike the other flags, which start false or 0.
     */
    private boolean enable = true;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParentItemId() {
        return parentItemId;
    }

    public void setParentItemId(String parentItemId) {
        this.parentItemId = parentItemId;
    }

    public String getFirstPid() {
        return firstPid;
    }

    public void setFirstPid(String firstPid) {
        this.firstPid = firstPid;
    }

    public String getSecondPid() {
        return secondPid;
    }

    public void setSecondPid(String secondPid) {
        this.secondPid = secondPid;
    }

    public String getThirdPid() {
        return thirdPid;
    }

    public void setThirdPid(String thirdPid) {
        this.thirdPid = thirdPid;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getRoutingIndex() {
        return routingIndex;
    }

    public void setRoutingIndex(String routingIndex) {
        this.routingIndex = routingIndex;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    /**
     * Returns the live list, so changes made through it change this node.
     */
    public ArrayList<CategoryInfo> getChildItems() {
        return childItems;
    }

    /**
     * Stores the caller's list by reference; later changes to that list show up here.
     */
    public void setChildItems(ArrayList<CategoryInfo> childItems) {
        this.childItems = childItems;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


}
