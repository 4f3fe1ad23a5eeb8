/*
 * Holds a display name and a marked flag, both read by NavgationDrownPopup.
 */
package com.zalterix.sdk.ui.pop;

/**
 * One entry of a drop-down menu; a marked entry shows a tick when chosen.
 */
public class PopupDownBean {

    private String name;
    /**
     * False with the one-argument constructor; NavgationDrownPopup shows the tick only when the
     * entry is also the current one.
     */
    private boolean marked;

    public PopupDownBean(String name) {
        this.name = name;
    }

    public PopupDownBean(String name, boolean marked) {
        this.name = name;
        this.marked = marked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
