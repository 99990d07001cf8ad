/*
 * Exposes a list of items and binds one, chosen by position, to a component.
 */
package app.shortcut;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentBinder {

    List getItems ();

    void bind(Context context, ComponentName componentName, int position) throws Attachment;
}
