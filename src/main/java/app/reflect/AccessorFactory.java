/*
 * Picks, once at class load, one of two ways to make reflective members accessible, based on
 * whether the runtime reports Java 9 or newer.
 */
package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessorFactory {
    public static final AccessorFactory accessor;

    static {
        AccessorFactory factory = JavaVersion.getMajorJavaVersion() >= 9 ? new ModernAccessor() : new LegacyAccessor();
        accessor = factory;
    }

    public abstract void makeAccessible(AccessibleObject object);
}
