/*
 * A final ComponentBase subclass that only passes its session callback and component name to the
 * parent constructor.
 */
package app.holder;

import android.content.ComponentName;

import app.session.SessionCallback;

public final class ComponentSession extends ComponentBase {

    public ComponentSession(SessionCallback callback, ComponentName componentName) {
        super(callback, componentName);
    }
}
