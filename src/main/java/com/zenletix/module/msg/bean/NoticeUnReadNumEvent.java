/*
 * Holds one unread count, read through getNum; no setter exists, so nothing shown here assigns
 * num.
 */
package com.zenletix.module.msg.bean;

import java.io.Serializable;

/** What the server sends for this module: NoticeUnReadNumEvent. */
public class NoticeUnReadNumEvent implements Serializable {
    private int num;

    public int getNum() {
        return num;
    }

}
