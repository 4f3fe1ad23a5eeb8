/*
 * Holds a check in progress as parsed data: an id, int codes, text fields and two lists of
 * CategoryInfo template nodes, items and list, both empty by default. Nothing here ties the two
 * lists together or keeps isComplete within its stated values. Every setter stores what it is
 * given, and lists are stored by reference.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The check of a shop under way: its template items, whether it is complete (0 and 1 open, 2 done) and its summary.
 */
public class CheckShopRunModel implements Serializable {

    private String pid;
    private int type;
    /**
     * Because 0 and 1 both mean open, test for done with isComplete == 2, not with != 0.
     */
    private int isComplete;
    private int standard;
    /**
     * Kept as the received text; nothing here parses it as a date.
     */
    private String endTime;
    private String projectSummary;
    private String reexamineResult;
    /**
     * Both lists start empty, so a model with neither one set still iterates without a null check;
     * the setters replace them by reference.
     */
    private ArrayList<CategoryInfo> items = new ArrayList<>();
    private ArrayList<CategoryInfo> list = new ArrayList<>();

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProjectSummary() {
        return projectSummary;
    }

    public void setProjectSummary(String projectSummary) {
        this.projectSummary = projectSummary;
    }

    public String getReexamineResult() {
        return reexamineResult;
    }

    public void setReexamineResult(String reexamineResult) {
        this.reexamineResult = reexamineResult;
    }

    public ArrayList<CategoryInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<CategoryInfo> items) {
        this.items = items;
    }

    public ArrayList<CategoryInfo> getList() {
        return list;
    }

    public void setList(ArrayList<CategoryInfo> list) {
        this.list = list;
    }


}
