package com.zenletix.module.play.bean;

import com.zenletix.module.coursepackage.bean.CoursePackageDetail;

import java.io.Serializable;

/**
 * Wraps one CoursePackageDetail. Serializing this object fails if that field is set and its class
 * is not Serializable.
 */
public class EventDirList implements Serializable {

    private static final long serialVersionUID = 225001569745407L;
    private CoursePackageDetail coursePackageDetail;


    public EventDirList(CoursePackageDetail coursePackageDetail) {
        this.coursePackageDetail = coursePackageDetail;
    }

    public CoursePackageDetail getCoursePackageDetail() {
        return coursePackageDetail;
    }

    public void setCoursePackageDetail(CoursePackageDetail coursePackageDetail) {
        this.coursePackageDetail = coursePackageDetail;
    }
}
