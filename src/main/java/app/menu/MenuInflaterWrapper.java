/*
 * Menu inflater that hands inflation to a wrapped inflater, then passes the same menu resource and
 * the filled menu to a MultiRoleDelegate built from the context through applyMenuTitles.
 */
package app.menu;

import app.core3.MultiRoleDelegate;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

public final class MenuInflaterWrapper extends MenuInflater {
    public final MenuInflater inflater;
    public final MultiRoleDelegate menuHelper;

    public MenuInflaterWrapper(Context context, MenuInflater baseInflater) {
        super(context);
        CommonUtilsKt.checkNotNullParameter(context, "context");
        this.inflater = baseInflater;
        this.menuHelper = new MultiRoleDelegate(context);
    }

    @Override
    public final void inflate(int menuRes, Menu menu) {
        CommonUtilsKt.checkNotNullParameter(menu, "menu");
        this.inflater.inflate(menuRes, menu);
        // Runs after inflation so the items already exist when titles are applied.
        this.menuHelper.applyMenuTitles(menuRes, menu);
    }
}
