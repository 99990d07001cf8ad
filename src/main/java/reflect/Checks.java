package reflect;

import java.lang.reflect.Field;

/**
 * Reflection helpers of the translation wrapper.
 */
public final class Checks {

    /**
     * The field holding a context's Resources ("mResources"), looked up in the class and then in
     * its superclasses. Throws NoSuchFieldException when no class of the chain declares it.
     */
    public static Field resourcesField(Class<?> clazz) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField("mResources");
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException("mResources");
    }
}
