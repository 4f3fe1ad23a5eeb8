package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/** What the server sends for this module: MixTrainListBean. */
public class MixTrainListBean implements Serializable {

    public static class DatasBean implements java.io.Serializable {
    }
}
