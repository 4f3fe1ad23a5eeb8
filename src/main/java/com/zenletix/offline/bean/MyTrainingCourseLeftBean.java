/*
 * Built in code rather than parsed: the constructor sets every field and only isbold can change
 * afterwards, so moving the chosen day means clearing it on one bean and setting it on another.
 */
package com.zenletix.offline.bean;

/** A day in the left column of a training's plan: its label, date, done and total items, and whether it is the chosen day. */
public class MyTrainingCourseLeftBean {
    private String showTime;
    private String startTime;
    /**
     * completedNumber counts the finished items out of total; both are stored as given, with no
     * check between them.
     */
    private int completedNumber;
    private int total;
    private boolean isbold;

    public MyTrainingCourseLeftBean(String showTime, String startTime, int completedNumber, int total, boolean isbold) {
        this.showTime = showTime;
        this.startTime = startTime;
        this.completedNumber = completedNumber;
        this.total = total;
        this.isbold = isbold;
    }

    public String getShowTime() { return showTime; }
    public String getStartTime() { return startTime; }
    public int getCompletedNumber() { return completedNumber; }
    public int getTotal() { return total; }
    public boolean isIsbold() { return isbold; }
    public void setIsbold(boolean isbold) { this.isbold = isbold; }
}
