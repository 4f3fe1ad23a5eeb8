package com.zenletix.bean;

/**
 * Event carrying a new head picture value.
 */
public class EventHeadPic {
    String newHeadPic;

    public EventHeadPic(String newHeadPic) {
        this.newHeadPic = newHeadPic;
    }

    public String getNewHeadPic() {
        return newHeadPic;
    }

    public void setNewHeadPic(String newHeadPic) {
        this.newHeadPic = newHeadPic;
    }
}
