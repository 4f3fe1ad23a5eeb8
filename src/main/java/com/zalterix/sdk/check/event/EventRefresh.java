package com.zalterix.sdk.check.event;

import com.zalterix.sdk.check.model.TemplatBean;

import java.io.Serializable;

/**
 * Java serialization of this event succeeds only while bean is null or itself serializable.
 */
public class EventRefresh implements Serializable {

    /**
     * Null until setBean is called.
     */
    TemplatBean.DatasBean bean;

    public TemplatBean.DatasBean getBean() {
        return bean;
    }

    public void setBean(TemplatBean.DatasBean bean) {
        this.bean = bean;
    }
}
