/*
 * Holds one entry's text, drawable id and action string for CustomPopupWidow.
 */
package com.zalterix.sdk.ui.popup;

/**
 * An entry of a pop-up menu: its text, icon and the action name the listener gets.
 */
public class PopupBean {

    private String name;
    /**
     * Drawable resource id; 0 shows the entry without an icon.
     */
    private int icon;
    private String action;

    public PopupBean(String name, int icon, String action) {
        this.name = name;
        this.icon = icon;
        this.action = action;
    }

    public String getName() { return name; }
    public int getIcon() { return icon; }
    public String getAction() { return action; }
}
