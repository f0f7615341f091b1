// Stand-in for xUtils 3 (org.xutils.db.annotation.Table): written for this project from its callers.
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a table of the local database.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    /** table name */
    String name();

    /** SQL run once right after the table is created */
    String onCreated() default "";
}
