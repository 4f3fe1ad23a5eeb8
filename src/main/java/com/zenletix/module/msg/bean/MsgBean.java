package com.zenletix.module.msg.bean;

import java.io.Serializable;

/** What the server sends for this module: MsgBean. */
public class MsgBean implements Serializable {
}
