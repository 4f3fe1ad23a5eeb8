package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;

/** What the server sends for this module: CoursePackageDetail. */
public class CoursePackageDetail implements Serializable {
}
