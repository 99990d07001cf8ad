package app.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * From Java 9 on, setAccessible may be refused across modules. The override flag of the object is
 * then set through sun.misc.Unsafe where the runtime still exposes it, and setAccessible is the
 * fallback.
 */
public final class ModernAccessor extends AccessorFactory {
    private static final Class<?> unsafeClass;
    private static final Object theUnsafe;
    private static final Field overrideField;

    static {
        Class<?> clazz = null;
        Object unsafe = null;
        Field override = null;
        try {
            clazz = Class.forName("sun.misc.Unsafe");
            Field field = clazz.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            unsafe = field.get(null);
            override = AccessibleObject.class.getDeclaredField("override");
        } catch (Exception ignored) {
            // Unsafe or the override field is not reachable on this runtime.
        }
        unsafeClass = clazz;
        theUnsafe = unsafe;
        overrideField = override;
    }

    @Override
    public void makeAccessible(AccessibleObject object) {
        if (!makeAccessibleWithUnsafe(object)) {
            object.setAccessible(true);
        }
    }

    private static boolean makeAccessibleWithUnsafe(AccessibleObject object) {
        if (theUnsafe == null || overrideField == null) {
            return false;
        }
        try {
            Method offsetMethod = unsafeClass.getMethod("objectFieldOffset", Field.class);
            long offset = (Long) offsetMethod.invoke(theUnsafe, overrideField);
            Method putBoolean = unsafeClass.getMethod("putBoolean", Object.class, long.class, boolean.class);
            putBoolean.invoke(theUnsafe, object, offset, true);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
