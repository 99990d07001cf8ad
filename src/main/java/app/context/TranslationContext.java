package app.context;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import androidx.appcompat.widget.V0_2;

import app.menu.ResourcesWrapper;

import runtime.UpdateListener;

import app.util.CommonUtilsKt;

import reflect.Checks;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

/**
 * Static state and context wrapping for over-the-air translations.
 */
public abstract class TranslationContext {

    /**
     * Keys are weak, so entries do not keep their contexts alive.
     */
    public static final WeakHashMap wrappedContexts = new WeakHashMap<>();

    /**
     * Base URL of the over-the-air translation service
     */
    public static final String baseUrl = "https://ota.phraseapp.com";

    public static final long timeoutMillis = 700L;

    public static Translator translator;

    public static UpdateListener updateListener;

    /**
     * Unwraps a wrapped Context
     *
     * @param base The wrapped context
     *
     * @return The wrapped context or null if not wrapped.
     */
    public static Context unwrap(final Context base) {

        // Stops at the first context in the chain that is a ResourcesWrapper or already has V0_2
        // resources. Returns null if the chain ends without one.
        if (base instanceof ResourcesWrapper || base.getResources() instanceof V0_2) {
            return base;
        }

        if (base instanceof ContextWrapper) {
            Context context = ((ContextWrapper) base).getBaseContext();
            if (context != null) {
                return unwrap(context);
            }
        }

        return null;
    }

    public static final Context wrapContext(Context context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        Context unwrapped = unwrap(context);

        // Wraps only when nothing in the chain is wrapped yet, so repeated calls do not stack
        // wrappers.
        if (unwrapped == null) {
            if (context instanceof ContextWrapper) {
                unwrapped = new ResourcesWrapper(context);
            } else {
                // Plain contexts get their resources field replaced in place. On any exception
                // unwrapped stays null and the given context is returned.
                try {
                    final Resources resources = context.getResources();
                    CommonUtilsKt.checkNotNullExpressionValue(resources, "context.resources");
                    final V0_2 wrappedResources = new V0_2(resources);

                    // Swap the context's resources for the wrapped ones via reflection
                    final Class<?> clazz = context.getClass();
                    Field field = Checks.resourcesField(clazz);
                    field.setAccessible(true);

                    field.set(context, wrappedResources);
                    field.setAccessible(false);

                    unwrapped = context;
                } catch (Exception ignored) {
                    // the unwrapped context is used as it is
                }
            }

        }

        // Never returns null; falls back to the given context.
        return (unwrapped == null) ? context : unwrapped;
    }
}
