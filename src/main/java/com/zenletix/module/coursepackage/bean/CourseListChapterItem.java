/*
 * Wraps a CourseSubKnowledge as an outer, level-0 row of the chapter list. Its expandable child
 * list, inherited from AbstractExpandableItem, holds the CourseListKnowledgeItem rows that opening
 * it shows.
 */
package com.zenletix.module.coursepackage.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A chapter row of the course package's list; it opens to its knowledges. */
public class CourseListChapterItem extends AbstractExpandableItem<CourseListKnowledgeItem> implements MultiItemEntity {

    /**
     * TYPE 0 must differ from CourseListKnowledgeItem.TYPE, because the adapter maps each value to
     * its own layout.
     */
    public static final int TYPE = 0;

    private CourseSubKnowledge courseSubKnowledge;

    public CourseListChapterItem(CourseSubKnowledge courseSubKnowledge) {
        this.courseSubKnowledge = courseSubKnowledge;
    }

    public CourseSubKnowledge getCourseSubKnowledge() {
        return courseSubKnowledge;
    }

    @Override
    public int getLevel() {
        // Level 0 marks it as the outermost row, the one that holds knowledge rows.
        return 0;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
