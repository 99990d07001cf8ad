/*
 * Wraps a provider so its value is computed once and cached, using double-checked locking on
 * volatile fields. get reads the cached value without locking; only while it still holds the
 * sentinel does it lock, recheck, call the wrapped provider, store the result and drop the
 * provider reference. The static helpers avoid wrapping something that already caches.
 */
package app.di;

import java.util.Objects;

import lazy.Lazy;

import provider.Provider;

public final class DoubleCheckProvider implements Provider, Lazy {
    /**
     * Sentinel distinct from any provided value, so a provider returning null is still cached as
     * null.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider provider;

    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    public static Lazy asDoubleCheck(Provider provider) {
        return provider instanceof Lazy ? (Lazy) provider : new DoubleCheckProvider(Objects.requireNonNull(provider));
    }

    /**
     * Returns the argument unchanged when it already is a DoubleCheckProvider, otherwise wraps it;
     * getClass fails fast on null.
     */
    public static Provider asProvider(ProviderSource provider) {
        provider.getClass();
        return (Object) provider instanceof DoubleCheckProvider ? provider : new DoubleCheckProvider(provider);
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    Object current = this.instance;
                    // The lock is reentrant, so a provider that calls back into this get may
                    // already have stored a value; a different second result signals a cycle, an
                    // identical one is accepted.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Releases the provider once the value is stored; it is never called again.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
