/*
 * Wraps an org.reflections scanner over the dev.mme package and adds static helpers that read,
 * write and call members through setAccessible. getSubTypesOf hands back fresh HashSets, and
 * getInstances turns such found classes into their static INSTANCE objects. Field lookups walk up
 * the superclass chain. Failed reads come back as null, while failed writes and calls throw.
 */
package dev.mme.utils;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the mod's own classes by type and reaches fields and methods regardless of access.
 */
public class Reflections {
    /**
     * Built when the class loads, which scans dev.mme once; the private constructor allows no
     * other root.
     */
    public static final Reflections DEFAULT = new Reflections("dev.mme");

    private final org.reflections.Reflections scanner;

    private Reflections(String rootPackage) {
        this.scanner = new org.reflections.Reflections(rootPackage);
    }

    public <T> Set<Class<? extends T>> getSubTypesOf(Class<T> type) {
        // Copied into a new HashSet, so a caller changing the result never touches the scanner's
        // own set.
        return new HashSet<>(scanner.getSubTypesOf(type));
    }

    @SuppressWarnings("unchecked")
    public <T> Set<Class<? extends T>> getSubTypesOf(TypeToken<T> type) {
        Set<Class<? extends T>> result = new HashSet<>();
        // Subtypes are found by raw class only, so the cast is unchecked: for a TypeToken of
        // List<String>, a class implementing List<Integer> is returned too.
        for (Class<?> subType : getSubTypesOf(type.getRawType())) {
            result.add((Class<? extends T>) subType);
        }
        return result;
    }

    // The static INSTANCE of each class, private ones included; classes without one are skipped.
    @SuppressWarnings("unchecked")
    public static <T> List<T> getInstances(Collection<Class<? extends T>> classes) {
        List<T> instances = new ArrayList<>();
        for (Class<? extends T> clazz : classes) {
            Field field = getDeclaredField(clazz, "INSTANCE");
            // Skips a missing field, an instance field, or one whose declared type is not the
            // class or a subtype of it. An INSTANCE declared as Object is skipped even when it
            // holds the right object. The lookup walks superclasses, so an inherited INSTANCE
            // counts if its declared type fits.
            if (field == null || !Modifier.isStatic(field.getModifiers()) || !clazz.isAssignableFrom(field.getType())) continue;
            Object instance = getFieldOrNull(null, field);
            // A null value, from an unset field or a failed read, is left out, so the list can be
            // shorter than classes.
            if (instance != null) instances.add((T) instance);
        }
        return instances;
    }

    @Nullable
    public static Field getDeclaredField(Class<?> clazz, String name) {
        // Stops at the first class up the chain that declares the name, so a subclass field hides
        // a same-named one above it; interfaces are never searched.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) { }
        }
        return null;
    }

    @Nullable
    public static Object getFieldOrNull(Object object, Field field) {
        try {
            field.setAccessible(true);
            // A null object works only for static fields; for an instance field, get throws
            // NullPointerException, which the RuntimeException catch turns into null.
            return field.get(object);
        } catch (IllegalAccessException | RuntimeException e) {
            // Any failure, including a receiver of the wrong type, ends as null, which cannot be
            // told apart from a field that holds null.
            return null;
        }
    }

    @Nullable
    public static Object getFieldOrNull(Object object, String name) {
        // Looks the field up from the runtime class, so superclass fields are found too; a null
        // object throws NullPointerException here.
        return getFieldOrNull(object.getClass(), object, name);
    }

    @Nullable
    public static Object getFieldOrNull(Class<?> clazz, Object object, String name) {
        Field field = getDeclaredField(clazz, name);
        return field == null ? null : getFieldOrNull(object, field);
    }

    public static void setFieldForced(Object object, Field field, Object value) {
        try {
            field.setAccessible(true);
            // Only IllegalAccessException is wrapped; a value of the wrong type throws
            // IllegalArgumentException as it is.
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setFieldForced(Object object, String name, Object value) {
        Field field = getDeclaredField(object.getClass(), name);
        if (field == null) throw new IllegalArgumentException("No field " + name + " in " + object.getClass());
        setFieldForced(object, field, value);
    }

    // Finds a method without parameters up the class chain, protected and private ones included.
    @Nullable
    public static Object invokeMethod(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // With no parameter types given, only the parameterless overload matches; a method
                // that takes arguments counts as not found and the search moves up.
                Method method = c.getDeclaredMethod(name);
                method.setAccessible(true);
                // A void method gives null.
                return method.invoke(object);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException | InvocationTargetException e) {
                // An exception thrown by the called method arrives as a RuntimeException wrapping
                // the InvocationTargetException that holds it.
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No method " + name + " in " + object.getClass());
    }
}
