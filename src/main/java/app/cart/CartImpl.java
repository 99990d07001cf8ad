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
}
