/*
 * Forwards every draw, including nextNonNegativeLong, to the shared platformRandom;
 * RandomBase.defaultRandom holds an instance.
 */
package util.random;

import java.io.Serializable;

public final class SerializableRandom extends RandomBase implements Serializable {
    @Override
    public final int nextInt2() {
        return RandomBase.platformRandom.nextInt2();
    }

    @Override
    public final long nextLong2() {
        return RandomBase.platformRandom.nextLong2();
    }

    @Override
    public final long nextNonNegativeLong() {
        return RandomBase.platformRandom.nextNonNegativeLong();
    }
}
