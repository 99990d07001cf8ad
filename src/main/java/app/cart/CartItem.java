/*
 * Immutable cart line holding a name, quantity, price and selection flag; the constructor rejects
 * a null name through CommonUtilsKt.checkNotNullParameter before any field is set.
 */
package app.cart;

import app.util.CommonUtilsKt;

public final class CartItem {
    public final String name;
    public final int quantity;
    public final double price;
    public final boolean selected;

    public CartItem(String name, int quantity, double price, boolean selected) {
        CommonUtilsKt.checkNotNullParameter(name, "name");
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.selected = selected;
    }
}
