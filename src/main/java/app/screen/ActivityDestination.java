/*
 * Maps a route name to an activity class: getName gives the name the destination is looked up by,
 * and createIntent builds an explicit Intent that starts that class from a non-null context.
 */
package app.screen;

import android.content.Context;
import android.content.Intent;

import app.util.CommonUtilsKt;

public final class ActivityDestination implements NamedDestination {
    public final Class activityClass;
    public final String routeName;

    public ActivityDestination(Class cls, String str) {
        this.activityClass = cls;
        this.routeName = str;
    }

    public final Intent createIntent(Context context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        return new Intent(context, this.activityClass);
    }

    @Override
    public final String getName() {
        return this.routeName;
    }
}
