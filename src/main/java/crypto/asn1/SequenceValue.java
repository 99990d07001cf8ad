package crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;

/** A DER-encoded ASN.1 SEQUENCE of the given elements, in order. */
public class SequenceValue extends SequenceNode {
    public SequenceValue(ASN1Encodable[] elements) {
        super(new DERSequence(elements));
    }
}
