/*
 * Holds a shared p1_2 built from three nulls and a mutable cached slot.
 */
package app.coroutine.lambda;

import androidx.appcompat.widget.p1_2;

public abstract class ConstantsHolder {

    public static final p1_2 EMPTY = new p1_2(null, null, null);
    public static p1_2 cached;
}
