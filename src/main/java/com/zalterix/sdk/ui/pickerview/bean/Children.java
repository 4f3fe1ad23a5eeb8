package com.zalterix.sdk.ui.pickerview.bean;

import java.io.Serializable;

/**
 * One option of a picker: an id, a shown name, a value (type) and the index of its parent
 * option in a two-level picker.
 */
public class Children implements Serializable {

    private String id;
    private String name;
    private int type;
    private int parent;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getParent() { return parent; }
    public void setParent(int parent) { this.parent = parent; }

    @Override
    public String toString() {
        return name;
    }
}
