/*
 * One entry of the episode window: the label shown and whether it is the playing episode, which
 * SelectedAdapter highlights.
 */
package com.zalterix.sdk.course.bplayer.bean;

public class SelectBean implements java.io.Serializable {
    private String name;
    /**
     * Starts false; a new entry is not highlighted until setCurrent(true).
     */
    private boolean current;

    public SelectBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
