/*
 * Builds a lookup array, filled once in the static initializer, that turns each NotificationKind
 * ordinal into a 1-based case label for switch statements. Each write sits in its own try, so a
 * NoSuchFieldError leaves that slot at 0 while the remaining slots still fill.
 */
package app.home.ui;

import display.DisplayMode;
import inapp.NotificationKind;

public abstract class EnumSwitchMaps {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$inapp$NotificationKind;

    static {
        // The array is sized by the enum's current constant count. The index is the ordinal and
        // the value is the label, so ordinal 2 maps to label 3; a 0 means no label.
        int[] kindMapping = new int[NotificationKind.values().length];
        try {
            kindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$inapp$NotificationKind = kindMapping;
        int[] modeMapping = new int[DisplayMode.values().length];
        try {
            modeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
