package app.crypto;

import java.security.SecureRandom;

/**
 * Block-cipher padding: adds padding from offset to the end of the block and counts the padding
 * bytes of a padded block.
 */
public interface PaddingScheme {
    void initialize(SecureRandom random);

    int addPadding(byte[] block, int offset);

    int padCount(byte[] block) throws org.bouncycastle.crypto.InvalidCipherTextException;
}
