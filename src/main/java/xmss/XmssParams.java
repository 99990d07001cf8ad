/*
 * Derives the count of Winternitz hash chains, len, from the digest's output size, with w fixed at
 * 16.
 */
package xmss;

import org.bouncycastle.crypto.Digest;

/** Winternitz one-time signature parameters over a digest (w = 16). */
public final class XmssParams {
    public final Digest digest;
    public final int digestSize;
    public final int winternitzParameter;
    public final int len;

    public XmssParams(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        this.winternitzParameter = 16;
        // This is floor(log2 w), 4 for w = 16.
        int logW = 31 - Integer.numberOfLeadingZeros(winternitzParameter);
        int len1 = (8 * digestSize + logW - 1) / logW;
        // With a 32-byte digest: len1 = (256 + 3) / 4 = 64, 64 * 15 = 960 whose floor log2 is 9, 9
        // / 4 + 1 = 3, so len = 67.
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * (winternitzParameter - 1))) / logW + 1;
        this.len = len1 + len2;
    }
}
