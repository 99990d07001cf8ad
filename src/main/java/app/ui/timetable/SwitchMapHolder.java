/*
 * Lookup array sized to FormularKind's constant count, where index 0 maps to 1 and every other
 * index stays 0.
 */
package app.ui.timetable;

import app.credits.FormularKind;

public abstract class SwitchMapHolder {
    public static final int[] map;

    static {
        int[] values = new int[FormularKind.values().length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        map = values;
    }
}
