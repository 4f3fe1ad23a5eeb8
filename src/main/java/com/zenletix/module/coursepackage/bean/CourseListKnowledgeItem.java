package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;

/** What the server sends for this module: CourseListKnowledgeItem. */
public class CourseListKnowledgeItem implements Serializable {
    private String knowledgeListBean;

    public String getKnowledgeListBean() {
        return knowledgeListBean;
    }

}
