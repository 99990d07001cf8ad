/*
 * Reads, writes and calls members of an object by name through reflection, lifting access checks.
 * Fields and methods are looked up from the object's runtime class up through its superclasses, so
 * the match nearest the object's class wins.
 */
package app.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches the private fields and methods of served library classes whose callbacks the dispatch
 * runnables carry (the library keeps these members private).
 */
public final class PrivateAccess {
    private PrivateAccess() {
    }

    public static Object get(Object target, String name) {
        try {
            return field(target.getClass(), name).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the declared method of that name taking args.length arguments. */
    public static Object call(Object target, String name, Object... args) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Matching uses the name and argument count only, so among overloads of equal
                // arity the first one getDeclaredMethods returns is taken, and that order is not
                // fixed.
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Unwraps the method's own exception: an unchecked one is rethrown as is,
                        // while a checked exception or an error is wrapped in
                        // IllegalStateException.
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                    }
                }
            }
        }
        throw new IllegalStateException("No method " + name + " in " + target.getClass().getName());
    }

    private static Field field(Class c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the field.
        throw new IllegalStateException("No field " + name);
    }
}
