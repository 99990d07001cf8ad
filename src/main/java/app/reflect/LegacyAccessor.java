package app.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Before Java 9 plain setAccessible opens any member.
 */
public final class LegacyAccessor extends AccessorFactory {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
