package androidx.appcompat.widget;

import android.content.res.Resources;

/**
 * Resources of a translated context: built on the base resources (same assets, metrics and
 * configuration), so the wrapped context reads its strings through this object.
 */
public class V0_2 extends Resources {
    public final Resources base;

    public V0_2(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }
}
