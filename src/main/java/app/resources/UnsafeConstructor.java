/*
 * Creates an instance of a class by invoking a stored allocateInstance method on a stored receiver
 * object, after the inherited assertInstantiable check on the class.
 */
package app.resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.ui.style.AndroidUtils;

/** Allocates through sun.misc.Unsafe.allocateInstance, without running a constructor. */
public final class UnsafeConstructor extends AndroidUtils {
    private final Object unsafe;
    private final Method allocateInstance;

    public UnsafeConstructor(Object unsafe, Method allocateInstance) {
        this.unsafe = unsafe;
        this.allocateInstance = allocateInstance;
    }

    @Override
    public Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException {
        assertInstantiable(c);
        // Unlike the static calls of the other allocators, this one passes unsafe as the receiver.
        return allocateInstance.invoke(unsafe, c);
    }

    @Override
    public void execute() {
    }
}
