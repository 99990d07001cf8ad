package jwk;

/** A JWK key type ("kty"): EC, RSA, oct or OKP. */
public final class JwkKeyType {
    public static final JwkKeyType EC = new JwkKeyType("EC");
    public static final JwkKeyType RSA = new JwkKeyType("RSA");
    public static final JwkKeyType OCT = new JwkKeyType("oct");
    public static final JwkKeyType OKP = new JwkKeyType("OKP");

    public final String value;

    public JwkKeyType(String value) {
        this.value = value;
    }

    public static JwkKeyType parse(String s) {
        if (s == null) {
            throw new IllegalArgumentException("The key type to parse must not be null");
        }
        if (s.equals(EC.value)) return EC;
        if (s.equals(RSA.value)) return RSA;
        if (s.equals(OCT.value)) return OCT;
        if (s.equals(OKP.value)) return OKP;
        return new JwkKeyType(s);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JwkKeyType && value.equals(((JwkKeyType) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
