/*
 * Creates an instance of a class by invoking a stored static method with that class and
 * Object.class, once the inherited assertInstantiable check has passed.
 */
package app.resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.ui.style.AndroidUtils;

/** Allocates through ObjectInputStream.newInstance, running Object's constructor. */
public final class ObjectInputStreamConstructor extends AndroidUtils {
    private final Method newInstance;

    public ObjectInputStreamConstructor(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        assertInstantiable(c);
        // The null receiver marks a static call.
        return newInstance.invoke(null, c, Object.class);
    }

    @Override
    public void execute() {
    }
}
