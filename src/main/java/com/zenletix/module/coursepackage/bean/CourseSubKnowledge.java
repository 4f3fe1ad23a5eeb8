package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;

/** What the server sends for this module: CourseSubKnowledge. */
public class CourseSubKnowledge implements Serializable {
}
