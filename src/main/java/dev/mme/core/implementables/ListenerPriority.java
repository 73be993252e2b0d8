/*
 * Gives a class a dispatch priority for one listener interface; ImplementableManager calls higher
 * values first, and any interface without an entry gets the default 0.
 */
package dev.mme.core.implementables;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
@Repeatable(ListenerPriorities.class)
public @interface ListenerPriority {
    Class<?> listener();
    int priority() default 0;
}
