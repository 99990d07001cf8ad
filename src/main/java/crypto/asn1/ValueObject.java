package crypto.asn1;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;

/** An ASN.1 object: its Bouncy Castle primitive is the one of [toPrimitive]. */
public abstract class ValueObject extends ASN1Object implements Encodable {
    @Override
    public abstract Primitive toPrimitive();

    @Override
    public ASN1Primitive toASN1Primitive() {
        return toPrimitive().toASN1Primitive();
    }
}
