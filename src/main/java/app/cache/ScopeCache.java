package app.cache;

import java.util.HashMap;

/** Values computed per scope, kept until cleared. */
public final class ScopeCache {
    public final HashMap<String, Object> values = new HashMap<>();
}
