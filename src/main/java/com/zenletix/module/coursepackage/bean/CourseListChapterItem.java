package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;

/** What the server sends for this module: CourseListChapterItem. */
public class CourseListChapterItem implements Serializable {
    private String addSubItem;

    public String addSubItem() {
        return addSubItem;
    }

}
