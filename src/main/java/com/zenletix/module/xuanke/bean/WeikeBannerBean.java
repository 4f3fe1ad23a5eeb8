package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeBannerBean. */
public class WeikeBannerBean implements Serializable {
    private java.util.List<Object> datas;

    public java.util.List<Object> getDatas() {
        return datas;
    }

}
