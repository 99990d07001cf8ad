package jwk;

/** The JWK "key_ops" values. */
public enum JwkOperation {
    SIGN("sign"), VERIFY("verify"), ENCRYPT("encrypt"), DECRYPT("decrypt"), WRAP_KEY("wrapKey"),
    UNWRAP_KEY("unwrapKey"), DERIVE_KEY("deriveKey"), DERIVE_BITS("deriveBits");

    public final String value;

    JwkOperation(String value) {
        this.value = value;
    }
}
