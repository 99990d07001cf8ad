package app.image;

import android.graphics.Color;

/**
 * Where a loaded image came from: the memory cache, the disk cache or the network; color marks
 * the corner of a drawable in debug mode.
 */
public enum CacheLevel {
    MEMORY(Color.GREEN),
    DISK(Color.BLUE),
    NETWORK(Color.RED);

    public final int color;

    CacheLevel(int color) {
        this.color = color;
    }
}
