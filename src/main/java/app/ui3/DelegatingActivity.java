/*
 * Makes every activity of this type use a DelegateWrapper around its AppCompat delegate, keeping
 * one wrapper per activity in TranslationContext.wrappedContexts. It also calls
 * EnumUtils.applyConfiguration after each configuration change.
 */
package app.ui3;

import android.content.res.Configuration;

import app.compat.CompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.compat.DelegateWrapper;

import app.context.TranslationContext;
import app.util.CommonUtilsKt;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.common.EnumUtils;

public abstract class DelegatingActivity extends CompatActivity {

    @Override
    public final AppCompatDelegate getDelegate() {
        AppCompatDelegate delegate = super.getDelegate();
        CommonUtilsKt.checkNotNullExpression(delegate, "super.getDelegate()");
        final DelegatingActivity delegatingActivity = this;
        final WeakHashMap wrappedContexts = TranslationContext.wrappedContexts;
        // The map holds the activity weakly and the wrapper through a WeakReference. A cleared
        // reference gives null and falls through to building a new wrapper around the current
        // super delegate.
        final Reference reference = (WeakReference) wrappedContexts.get(delegatingActivity);
        DelegateWrapper wrapped = null;
        if (reference != null) {
            wrapped = (DelegateWrapper) reference.get();
        }
        if (wrapped != null) {
            return wrapped;
        }
        final DelegateWrapper created = new DelegateWrapper(delegate, this);
        wrappedContexts.put(delegatingActivity, new WeakReference<DelegateWrapper>(created));
        return created;
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        CommonUtilsKt.checkNotNullParameter(configuration, "newConfig");
        // The superclass handles the change first; applyConfiguration then runs on the updated
        // activity.
        super.onConfigurationChanged(configuration);
        EnumUtils.applyConfiguration(this);
    }
}
