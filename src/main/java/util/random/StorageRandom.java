/*
 * Supplies BackedRandom with whatever Random the storage object holds, read again for every draw.
 */
package util.random;

import androidx.compose.ui.platform.D_2;

import java.util.Random;

public final class StorageRandom extends BackedRandom {
    public final D_2 storage = new D_2(4);

    @Override
    public final Random backingRandom() {
        Object o = this.storage.get();
        return (Random) o;
    }
}
