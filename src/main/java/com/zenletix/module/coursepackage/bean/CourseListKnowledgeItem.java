/*
 * Wraps one KnowledgeListBean of a CourseSubKnowledge as a child row, whose title and study
 * schedule the adapter shows. It serializes fully only if that bean is serializable too, or null.
 */
package com.zenletix.module.coursepackage.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** A knowledge row of the course package's chapter list (under its CourseListChapterItem). */
public class CourseListKnowledgeItem implements MultiItemEntity, Serializable {

    /**
     * TYPE 1 selects the knowledge layout registered in CourseListChapterAdapter.
     */
    public static final int TYPE = 1;

    private CourseSubKnowledge.KnowledgeListBean knowledgeListBean;

    public CourseListKnowledgeItem(CourseSubKnowledge.KnowledgeListBean knowledgeListBean) {
        this.knowledgeListBean = knowledgeListBean;
    }

    public CourseSubKnowledge.KnowledgeListBean getKnowledgeListBean() {
        return knowledgeListBean;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
