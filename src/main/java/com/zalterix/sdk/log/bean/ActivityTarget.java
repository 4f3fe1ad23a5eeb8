/*
 * Runtime retention lets this annotation be read by reflection from a screen class while the app
 * runs. Every element defaults to an empty string, so a screen may set only the values it needs.
 */
package com.zalterix.sdk.log.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen whose opening is logged (see LogUtils.initApplication): the values go into the
 * log entry of the visit.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityTarget {

    String activityName() default "";

    String activityMark() default "";

    String description() default "";

    String logcontent() default "";

    String positionid() default "";

    String referstr1() default "";
}
