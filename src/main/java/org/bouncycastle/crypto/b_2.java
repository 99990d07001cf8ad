package org.bouncycastle.crypto;

import app.cache.bridge.MultiRoleHolder;

/**
 * A key pair generator: q generates a new pair (public and private key parameters).
 */
public interface b_2 {
    MultiRoleHolder q();
}
