/*
 * Implements raw int and long draws by delegating to a subclass-supplied Random, fetched again on
 * each call.
 */
package util.random;

import java.util.Random;

public abstract class BackedRandom extends RandomBase {
    @Override
    public final int nextInt2() {
        return backingRandom().nextInt();
    }

    @Override
    public final long nextLong2() {
        return backingRandom().nextLong();
    }

    public abstract Random backingRandom();
}
