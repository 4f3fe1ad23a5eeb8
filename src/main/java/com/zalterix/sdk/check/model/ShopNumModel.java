/*
 * Plain serializable holder of two counts, shops waiting for a check and shops done, read and
 * written only through its getters and setters.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;

/**
 * How many shops are waiting for a check and how many are done.
 */
public class ShopNumModel implements Serializable {

    private int waitNum;
    private int doneNum;

    public int getWaitNum() { return waitNum; }
    public void setWaitNum(int waitNum) { this.waitNum = waitNum; }
    public int getDoneNum() { return doneNum; }
    public void setDoneNum(int doneNum) { this.doneNum = doneNum; }
}
