/*
 * Subclasses supply raw int and long draws; nextNonNegativeLong builds on nextLong2.
 */
package util.random;

import util.platform.PlatformRandomFactory;

public abstract class RandomBase {
    public static final RandomBase platformRandom = PlatformRandomFactory.INSTANCE.create();

    public static final SerializableRandom defaultRandom = new SerializableRandom();

    public abstract int nextInt2();

    public abstract long nextLong2();

    public long nextNonNegativeLong() {
        long r;
        // rejection sampling keeps the result uniformly distributed
        for (;;) {
            // The shift gives [0, MAX]; only r = MAX yields mod 0 with diff overflowing to -3, so
            // it is redrawn and results stay in [0, MAX-1].
            r = nextLong2() >>> 1;
            long mod = r % Long.MAX_VALUE;
            long diff = r - mod + (Long.MAX_VALUE - 1);
            if (diff >= 0) {
                return mod;
            }
        }
    }
}
