package app.cart;

import app.callback.Cart;

import java.util.ArrayList;

/**
 * The server endpoints: primaryZones holds the built-in ones, secondaryZones the ones the user
 * added.
 */
public final class CartImpl implements Cart {
    public final ArrayList primaryZones = new ArrayList();
    public final ArrayList secondaryZones = new ArrayList();

    /** The built-in endpoints (server settings). */
    public final ArrayList getBuiltInEndpoints() {
        return primaryZones;
    }

    /** The endpoints the user added (server settings). */
    public final ArrayList getEndpoints() {
        return secondaryZones;
    }

    /** Replaces the user-added endpoints with endpoints. */
    public final void setEndpoints(ArrayList endpoints) {
        secondaryZones.clear();
        secondaryZones.addAll(endpoints);
    }

    public final void removeEndpoint(Object endpoint) {
        secondaryZones.remove(endpoint);
    }
}
