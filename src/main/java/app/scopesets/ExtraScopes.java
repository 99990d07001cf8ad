package app.scopesets;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set of authorization scopes the registry joins with the others. */
public final class ExtraScopes {
    public static final Set<String> values = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList("offline_access")));

    private ExtraScopes() {
    }
}
