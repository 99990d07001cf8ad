package app.holder;

import android.content.ComponentName;

import app.session.SessionCallback;

/** A session with the component that serves it and the callback that hears from it. */
public class ComponentBase {
    public final SessionCallback callback;
    public final ComponentName componentName;

    public ComponentBase(SessionCallback callback, ComponentName componentName) {
        this.callback = callback;
        this.componentName = componentName;
    }
}
