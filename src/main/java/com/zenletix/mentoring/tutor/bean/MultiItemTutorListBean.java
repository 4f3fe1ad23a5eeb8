package com.zenletix.mentoring.tutor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Wraps a TutorListBean with a row type so one adapter can draw in-progress and graduated students
 * differently.
 */
public class MultiItemTutorListBean implements MultiItemEntity{

    /**
     * The fragment uses TUTOR_PROGRESSING for "my students" and TUTOR_COMPLETED for graduated
     * students.
     */
    public static final int TUTOR_PROGRESSING=1;
    public static final int TUTOR_COMPLETED=2;

    private int itemType;
    private TutorListBean tutorListBean;

    public MultiItemTutorListBean(int itemType,TutorListBean tutorListBean) {
        this.itemType = itemType;
        this.tutorListBean = tutorListBean;
    }

    public TutorListBean getTutorListBean() {
        return tutorListBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
