/*
 * Each instance owns its own ScopeCache. On class load, the static block gathers the base,
 * extended and extra scope values into one insertion-ordered set, keeping the first of any
 * duplicates.
 */
package app.scopes;

import app.cache.ScopeCache;
import app.scopesets.BaseScopes;
import app.scopesets.ExtendedScopes;
import app.scopesets.ExtraScopes;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ScopeRegistry {
    public final ScopeCache cache = new ScopeCache();

    static {
        Set scopesCopy = new LinkedHashSet<>();
        scopesCopy.addAll(BaseScopes.values);
        scopesCopy.addAll(ExtendedScopes.values);
        scopesCopy.addAll(ExtraScopes.values);
        Collections.unmodifiableSet(scopesCopy);
    }

}
