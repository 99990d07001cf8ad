/*
 * Creates an instance of a class by invoking a stored static method with that class and a
 * constructor id fixed at construction, after the inherited assertInstantiable check.
 */
package app.resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.ui.style.AndroidUtils;

/** Allocates through ObjectStreamClass.newInstance with Object's constructor id. */
public final class ObjectStreamConstructor extends AndroidUtils {
    private final int constructorId;
    private final Method newInstance;

    public ObjectStreamConstructor(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        assertInstantiable(c);
        // The null receiver marks a static call; the int id is boxed for invoke.
        return newInstance.invoke(null, c, constructorId);
    }

    @Override
    public void execute() {
    }
}
