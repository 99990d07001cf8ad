/*
 * Holds four int constants in one static array, read by index.
 */
package app.ui3;

public abstract class ThemeAttrs {

    public static final int[] attrs = new int[]{
            2130903517,
            2130903869,
            2130904056,
            2130904067
    };
}
