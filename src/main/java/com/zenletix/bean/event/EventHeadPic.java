package com.zenletix.bean.event;

/**
 * Event carrying the new head picture value, possibly null.
 */
public class EventHeadPic {
    String newHeadPic;
    public EventHeadPic(String newHeadPic)
    {
        this.newHeadPic = newHeadPic;
    }

    public String getNewHeadPic() {
        return newHeadPic;
    }

    public void setNewHeadPic(String newHeadPic) {
        this.newHeadPic = newHeadPic;
    }
}
