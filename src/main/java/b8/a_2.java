package b8;

import java.util.HashMap;

import kotlin.Pair;

/** Map building from pairs (the analytics events' property maps). */
public final class a_2 {
    private a_2() {
    }

    /** A map holding each pair's first as key and second as value, later pairs replacing earlier ones. */
    public static HashMap D(Pair... pairs) {
        HashMap map = new HashMap(pairs.length);
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
