/*
 * Holds one tab's settings for BottomNavigationBar, which reads them through package-private
 * getters each time it redraws a tab. The constructor fixes the icon kind: the int form fills only
 * the resource and the String form only the URL. setIsUseNetIcon must therefore match the
 * constructor used. Otherwise the bar finds a 0 resource or a null URL and leaves the icon empty.
 */
package com.zalterix.base.frame.bottomnavigation;

/**
 * One tab of {@link BottomNavigationBar}: a title, an active and an inactive icon (drawable
 * resources, or image URLs when {@link #setIsUseNetIcon(boolean)} is set), the title colours of
 * both states and an optional badge.
 */
public class BottomNavigationItem {
    private final String title;
    private int activeIconResource;
    private int inactiveIconResource;
    private String activeIconUrl;
    private String inactiveIconUrl;
    private boolean isUseNetIcon = false;
    private int activeColor;
    private int inActiveColor;
    /**
     * These flags are needed because every int is a valid colour, 0 included, so the colour value
     * alone cannot show whether it was set.
     */
    private boolean activeColorSet = false;
    private boolean inActiveColorSet = false;
    private BadgeItem badgeItem;

    public BottomNavigationItem(int iconResource, String title) {
        this.activeIconResource = iconResource;
        this.title = title;
    }

    public BottomNavigationItem(String iconUrl, String title) {
        this.activeIconUrl = iconUrl;
        this.title = title;
    }

    public BottomNavigationItem setInactiveIconResource(int inactiveIconResource) {
        this.inactiveIconResource = inactiveIconResource;
        return this;
    }

    public BottomNavigationItem setInactiveIconPressUrl(String inactiveIconUrl) {
        this.inactiveIconUrl = inactiveIconUrl;
        return this;
    }

    public BottomNavigationItem setIsUseNetIcon(boolean isUseNetIcon) {
        this.isUseNetIcon = isUseNetIcon;
        return this;
    }

    public BottomNavigationItem setActiveColor(int activeColor) {
        this.activeColor = activeColor;
        this.activeColorSet = true;
        return this;
    }

    public BottomNavigationItem setInActiveColor(int inActiveColor) {
        this.inActiveColor = inActiveColor;
        this.inActiveColorSet = true;
        return this;
    }

    public BottomNavigationItem setBadgeItem(BadgeItem badgeItem) {
        this.badgeItem = badgeItem;
        return this;
    }

    String getTitle() {
        return title;
    }

    boolean isUseNetIcon() {
        return isUseNetIcon;
    }

    int getIconResource(boolean active) {
        // An item without a separate inactive icon uses the same icon in both states.
        return active || inactiveIconResource == 0 ? activeIconResource : inactiveIconResource;
    }

    String getIconUrl(boolean active) {
        // Falls back to the active URL only when the inactive one is null. An empty inactive URL
        // is returned as it is, and the bar then skips loading.
        return active || inactiveIconUrl == null ? activeIconUrl : inactiveIconUrl;
    }

    /**
     * An unset colour gives the caller's fallback, which the bar supplies as its own active or
     * inactive default.
     */
    int getColor(boolean active, int fallback) {
        if (active) {
            return activeColorSet ? activeColor : fallback;
        }
        return inActiveColorSet ? inActiveColor : fallback;
    }

    BadgeItem getBadgeItem() {
        return badgeItem;
    }
}
