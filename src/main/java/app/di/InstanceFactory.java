/*
 * Provider that returns the single object it was built with; the factory method of rejects null,
 * while the constructor accepts any value.
 */
package app.di;

import lazy.Lazy;

public final class InstanceFactory implements ProviderSource, Lazy {

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    public static InstanceFactory of(Object obj) {
        if (obj == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(obj);
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
