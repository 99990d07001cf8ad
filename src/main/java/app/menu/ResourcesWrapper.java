package app.menu;

import kotlin.Lazy;
import app.compose2.DispatchThunk;
import app.util.CommonUtilsKt;
import app.util.TextRangeUtil;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

/**
 * Context wrapper whose getResources returns resources built on first use, not the base context's
 * own.
 */
public final class ResourcesWrapper extends ContextWrapper {
    public final Lazy resources;

    public ResourcesWrapper(Context base) {
        CommonUtilsKt.checkNotNullParameter(base, "base");
        super(base);
        // Resources are built lazily, so the thunk may call back into this wrapper after the
        // constructor has finished.
        this.resources = TextRangeUtil.lazy(new DispatchThunk(25, this));
    }

    // Gives the lazily built resources access to the wrapped context's own resources
    public static final Resources getBaseResources(ResourcesWrapper wrapper) {
        return wrapper.superGetResources();
    }

    @Override
    public final Resources getResources() {
        return (Resources)resources.getValue();
    }

    /**
     * Bypasses the overridden getResources, so the lazy value can read the base resources without
     * recursing into itself.
     */
    private Resources superGetResources() {
        return super.getResources();
    }
}
