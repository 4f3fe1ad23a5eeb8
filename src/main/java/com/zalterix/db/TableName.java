/*
 * Names the table of a bean class. SQLiteDatabase.tableName reads it at runtime, which needs the
 * runtime retention.
 */
package com.zalterix.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table of a bean class; without it the table is named after the class's full name with
 * dots as underscores.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TableName {
    /**
     * Put into SQL unquoted, so it must be a plain SQLite identifier.
     */
    String name();
}
