package camera;

import java.util.HashMap;
import java.util.Map;

/** Keeps the previous sample of each pointer that is down, by pointer key. */
public final class CameraUpdateHolder {
    public final int capacity;
    public final Map entries;

    public CameraUpdateHolder(int capacity) {
        this.capacity = capacity;
        this.entries = new HashMap(capacity);
    }
}
