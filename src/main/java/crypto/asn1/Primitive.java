package crypto.asn1;

/** An ASN.1 primitive over a Bouncy Castle one; two primitives match when their encodings are equal. */
public abstract class Primitive extends ValueObject {
    @Override
    public Primitive toPrimitive() {
        return this;
    }

    @Override
    public abstract org.bouncycastle.asn1.ASN1Primitive toASN1Primitive();

    public boolean matches(Primitive other) {
        return other != null && toASN1Primitive().equals(other.toASN1Primitive());
    }
}
