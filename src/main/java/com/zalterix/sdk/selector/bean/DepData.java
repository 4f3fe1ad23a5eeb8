/*
 * A serializable node of the selector's tree: parentId links a node to its parent, and the
 * presenters build both the tree and the path shown above the list from these links.
 */
package com.zalterix.sdk.selector.bean;

import java.io.Serializable;

/**
 * A department (or shop area) of the organisation: its id, name and parent.
 */
public class DepData implements Serializable {

    private String id;
    private String ouName;
    private String parentId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOuName() { return ouName; }
    public void setOuName(String ouName) { this.ouName = ouName; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
}
