/*
 * Runtime-retained annotation for methods that carries one int value, which reflection can read at
 * runtime.
 */
package com.zalterix.sdk.photoviewer.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {

    int value();
}
