/*
 * Fills, once at class load, a table that maps OutcomeEventType ordinals 0, 1 and 2 to the case
 * labels 1, 2 and 3.
 */
package outcome;

import eventtype.OutcomeEventType;

public abstract class OutcomeTypeSwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$eventtype$OutcomeEventType;

    static {
        int[] iArr = new int[OutcomeEventType.values().length];
        iArr[0] = 1;
        iArr[1] = 2;
        iArr[2] = 3;
        $SwitchMap$eventtype$OutcomeEventType = iArr;
    }
}
