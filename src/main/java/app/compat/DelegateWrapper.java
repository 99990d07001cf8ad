package app.compat;

import android.app.Activity;
import android.content.Context;
import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ForwardingAppCompatDelegate;

import app.context.TranslationContext;
import app.menu.MenuInflaterWrapper;

/**
 * The activity's delegate with runtime translations: the base context is wrapped for translated
 * resources, and inflated menus get their titles from them.
 */
public final class DelegateWrapper extends ForwardingAppCompatDelegate {
    private final Activity activity;

    public DelegateWrapper(AppCompatDelegate base, Activity activity) {
        super(base);
        this.activity = activity;
    }

    @Override
    public Context attachBaseContext2(Context context) {
        return TranslationContext.wrapContext(base.attachBaseContext2(context));
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflaterWrapper(activity, base.getMenuInflater());
    }
}
