package routing;

import app.screen.NamedDestination;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A navigation route: screens opened one after the other, the last one on top.
 */
public final class GfPoly {
    public final List<NamedDestination> destinations;

    public GfPoly(NamedDestination... destinations) {
        this.destinations = Collections.unmodifiableList(Arrays.asList(destinations));
    }
}
