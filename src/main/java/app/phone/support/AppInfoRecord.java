/*
 * Immutable record of a name, a timestamp, three integer dimensions, a tag set and an extras map,
 * all set once in the constructor.
 */
package app.phone.support;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class AppInfoRecord {

    public final String name;
    public final long timestamp;
    public final int width;
    public final int height;
    public final int depth;
    public final HashSet tags;
    public final HashMap extras;

    public AppInfoRecord(String name, long timestamp, int width, int height, int depth, LinkedHashSet tags, LinkedHashMap extras) {
        this.name = name;
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.depth = depth;
        // The passed LinkedHashSet and LinkedHashMap references are stored directly, so insertion
        // order is kept and later changes to those collections show through this record.
        this.tags = tags;
        this.extras = extras;
    }
}
