/*
 * Holds the index answer's fields, with a plain getter and setter for each and no logic of its
 * own. Every check on these values falls to the code that reads them.
 */
package com.zenletix.bean;

import com.zenletix.module.index.bean.CarouselsBean;
import com.zenletix.module.index.bean.FunctionsBean;

import java.util.List;

/**
 * The organisation's index as the server sends it (the index info answer): its banner pictures,
 * its function grid and its columns.
 */
public class IndexBean {

    private String id;
    private String name;
    /**
     * The deleted and released flags stay ints as sent. Unlike UserDepsBean's isQueryAll, nothing
     * here turns them into yes or no.
     */
    private int isDeleted;
    private int isReleased;
    /**
     * All three lists stay null until set, so a reader must test for null before looping over
     * them.
     */
    private List<FunctionsBean> functions;
    private List<CarouselsBean> carousels;
    private List<ColumnBeansBean> columnBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsReleased() {
        return isReleased;
    }

    public void setIsReleased(int isReleased) {
        this.isReleased = isReleased;
    }

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    public void setFunctions(List<FunctionsBean> functions) {
        this.functions = functions;
    }

    public List<CarouselsBean> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<CarouselsBean> carousels) {
        this.carousels = carousels;
    }

    public List<ColumnBeansBean> getColumnBeans() {
        return columnBeans;
    }

    public void setColumnBeans(List<ColumnBeansBean> columnBeans) {
        this.columnBeans = columnBeans;
    }
}
