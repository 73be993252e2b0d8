/*
 * Container that Java fills when ListenerPriority is repeated on one class; it is inherited by
 * subclasses and read through getAnnotationsByType.
 */
package dev.mme.core.implementables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface ListenerPriorities {
    ListenerPriority[] value();
}
