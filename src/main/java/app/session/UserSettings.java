package app.session;

import java.util.HashMap;

/** The signed-in user's local settings, by key. */
public final class UserSettings {
    public final HashMap<String, Object> values = new HashMap<>();
}
