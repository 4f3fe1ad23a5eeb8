/*
 * A serializable holder of one sort type, fixed at construction and afterwards only read back
 * through getSortType.
 */
package com.zenletix.module.simpleKnowledge.bean;

import java.io.Serializable;

/** What the server sends for this module: SimpleKnowledgeEvent. */
public class SimpleKnowledgeEvent implements Serializable {
    private int sortType;

    public SimpleKnowledgeEvent(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

}
