package com.zenletix.activity;

import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zenletix.module.coursepackage.activity.CoursePackageActivity;

/**
 * Alert back listener whose single button closes the course package activity.
 */
class CoursePackageActivity$1 extends AlertBackLinstenerImpl
{

    final CoursePackageActivity activity;

    CoursePackageActivity$1(CoursePackageActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void oneBtn()
    {
        activity.finish();
    }
}
