/*
 * One entry of the list that HttpAPI.getPreCollectItems answers; its key is also the name under
 * which postPreCollectInfo and getPreCollectHistory carry the user's value.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean.userInfoCollect;

import java.io.Serializable;

/**
 * One item a live room collects from its viewers before playing: its key (the kind of item, see
 * UserInfoPreCollectPresenter's ITEM_TYPE_*), the row's title and the item's name for the hint.
 */
public class UserInfoCollectBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String title;
    private String name;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
