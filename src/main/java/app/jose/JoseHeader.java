package app.jose;

import java.util.Set;

/** A JOSE header: the parameters it marks critical ("crit"), or null when none. */
public class JoseHeader {
    public final Set<String> criticalParams;

    public JoseHeader(Set<String> criticalParams) {
        this.criticalParams = criticalParams;
    }
}
