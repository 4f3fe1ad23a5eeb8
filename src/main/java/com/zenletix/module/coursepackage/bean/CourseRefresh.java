package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;

/** What the server sends for this module: CourseRefresh. */
public class CourseRefresh implements Serializable {
}
