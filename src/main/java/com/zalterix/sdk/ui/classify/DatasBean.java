package com.zalterix.sdk.ui.classify;

import java.io.Serializable;

/**
 * One catalogue of the knowledge classification: its id, name and parent catalogue.
 */
public class DatasBean implements Serializable {

    private String id;
    private String catalogname;
    private String parentid;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCatalogname() { return catalogname; }
    public void setCatalogname(String catalogname) { this.catalogname = catalogname; }
    public String getParentid() { return parentid; }
    public void setParentid(String parentid) { this.parentid = parentid; }
}
