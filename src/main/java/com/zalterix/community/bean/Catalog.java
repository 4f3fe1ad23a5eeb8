/*
 * Carries a catalog's id and display name. It is Serializable, so it can travel in an Intent extra
 * or a Bundle.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * A community catalog (the sign a post or question is filed under).
 */
public class Catalog implements Serializable {

    private String id;
    private String catalogName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
