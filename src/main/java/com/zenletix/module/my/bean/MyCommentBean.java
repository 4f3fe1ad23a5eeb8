package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyCommentBean. */
public class MyCommentBean implements Serializable {

    public static class DatasBean implements java.io.Serializable {
    }
}
