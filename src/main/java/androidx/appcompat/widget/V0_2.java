package androidx.appcompat.widget;

import android.content.res.Resources;

/**
 * The resources the app reads its texts through once its context is wrapped for over-the-air
 * translations (see app.context.TranslationContext). They share the packaged assets; without
 * downloaded translations every text is the packaged one.
 */
public class V0_2 extends Resources {
    public final Resources base;

    public V0_2(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
    }
}
