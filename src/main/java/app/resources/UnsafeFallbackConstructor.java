package app.resources;

import app.ui.style.AndroidUtils;

/** Used when no allocator is available: every allocation fails. */
public final class UnsafeFallbackConstructor extends AndroidUtils {
    @Override
    public Object newInstance(Class c) {
        throw new UnsupportedOperationException("Cannot allocate " + c);
    }

    @Override
    public void execute() {
    }
}
