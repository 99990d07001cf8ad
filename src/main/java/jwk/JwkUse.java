package jwk;

/** A JWK "use" value: "sig", "enc" or another. */
public final class JwkUse {
    public static final JwkUse SIGNATURE = new JwkUse("sig");
    public static final JwkUse ENCRYPTION = new JwkUse("enc");

    public final String value;

    public JwkUse(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JwkUse && value.equals(((JwkUse) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
