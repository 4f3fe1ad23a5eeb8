package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: NewIndexFrameBean. */
public class NewIndexFrameBean implements Serializable {

    public static class ContentsBean implements java.io.Serializable {
    }
}
