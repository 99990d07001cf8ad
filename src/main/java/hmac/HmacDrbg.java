/*
 * Produces pseudorandom bytes from an HMAC keyed with key, chaining value through it. All fields
 * must be set before generate or reseed runs. Reseed mixes fresh entropy into key and value;
 * generate derives output from value and then updates both. reseedCounter counts the generate
 * calls since the last reseed.
 */
package hmac;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.prng.EntropySource;
import org.bouncycastle.crypto.prng.drbg.SP80090DRBG;
import org.bouncycastle.util.Arrays;

/** HMAC-DRBG (NIST SP 800-90A); the factory fills the fields and instantiates it. */
public final class HmacDrbg implements SP80090DRBG {
    /**
     * This is 1 << 47. Once the counter passes it, generate returns -1 and writes nothing until a
     * reseed.
     */
    private static final long RESEED_MAX = 1L << (48 - 1);
    private static final int MAX_BITS_REQUEST = 1 << (19 - 1);

    public byte[] key;
    public byte[] value;
    public long reseedCounter;
    public EntropySource entropySource;
    public Mac mac;
    public int securityStrength;

    public final byte[] getEntropy() {
        byte[] entropy = entropySource.getEntropy();
        // Entropy is counted in whole bytes: strength 256 needs 32 bytes and 128 needs 16.
        if (entropy.length < (securityStrength + 7) / 8) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        return entropy;
    }

    /** One round of the update function, with v appended to V. */
    public final void update(byte[] seedMaterial, byte v) {
        mac.init(new KeyParameter(key));
        mac.update(value, 0, value.length);
        mac.update(v);
        if (seedMaterial != null) {
            mac.update(seedMaterial, 0, seedMaterial.length);
        }
        mac.doFinal(key, 0);
        mac.init(new KeyParameter(key));
        mac.update(value, 0, value.length);
        mac.doFinal(value, 0);
    }

    /**
     * Without seed material only the 0x00 round runs; with it, a second round with 0x01 follows.
     */
    private void update(byte[] seedMaterial) {
        update(seedMaterial, (byte) 0);
        if (seedMaterial != null) {
            update(seedMaterial, (byte) 1);
        }
    }

    @Override
    public int getBlockSize() {
        return value.length * 8;
    }

    @Override
    public int generate(byte[] output, byte[] additionalInput, boolean predictionResistant) {
        int numberOfBits = output.length * 8;
        if (numberOfBits > MAX_BITS_REQUEST) {
            throw new IllegalArgumentException("Number of bits per request limited to " + MAX_BITS_REQUEST);
        }
        if (reseedCounter > RESEED_MAX) {
            return -1;
        }
        // The additional input goes into the reseed, so it is cleared to keep it from being mixed
        // in again below.
        if (predictionResistant) {
            reseed(additionalInput);
            additionalInput = null;
        }
        if (additionalInput != null) {
            update(additionalInput);
        }
        byte[] rv = new byte[output.length];
        // With a 32-byte value and 70 output bytes, m is 2: two full blocks fill 64 bytes and one
        // more block supplies the last 6.
        int m = output.length / value.length;
        mac.init(new KeyParameter(key));
        for (int i = 0; i < m; i++) {
            mac.update(value, 0, value.length);
            mac.doFinal(value, 0);
            System.arraycopy(value, 0, rv, i * value.length, value.length);
        }
        if (m * value.length < rv.length) {
            mac.update(value, 0, value.length);
            mac.doFinal(value, 0);
            System.arraycopy(value, 0, rv, m * value.length, rv.length - m * value.length);
        }
        // The state changes after each output, so a later request never reuses the same key and
        // value.
        update(additionalInput);
        reseedCounter++;
        System.arraycopy(rv, 0, output, 0, output.length);
        return numberOfBits;
    }

    @Override
    public void reseed(byte[] additionalInput) {
        update(Arrays.concatenate(getEntropy(), additionalInput));
        reseedCounter = 1;
    }
}
