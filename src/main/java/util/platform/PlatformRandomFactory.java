package util.platform;

import util.random.RandomBase;
import util.random.StorageRandom;

/** Makes the platform's default random: one java.util.Random per thread. */
public final class PlatformRandomFactory {
    public static final PlatformRandomFactory INSTANCE = new PlatformRandomFactory();

    public RandomBase create() {
        return new StorageRandom();
    }
}
