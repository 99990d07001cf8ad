/*
 * Holds three menu key strings, for rides, wallet and contact, in that order.
 */
package app.ui3;

public abstract class MenuKeys {

    public static final String[] menuKeys = {
            "Menu_RIDES",
            "Menu_WALLET",
            "Menu_CONTACT"
    };
}
