package enums;

/**
 * Kinds stored as ints from 1 (the enum constants' ordinals plus one).
 */
public final class FormularKind {

    /** The first count kinds: 1, 2, ... count. */
    public static int[] values(int count) {
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }
}
