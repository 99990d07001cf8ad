/*
 * Models one ASN.1 attribute as an object identifier paired with an arbitrary value, convertible
 * from and to a two-element DER sequence.
 */
package crypto.x500;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Object;

public final class AttributeTypeAndValue extends ASN1Object {
    public ASN1ObjectIdentifier type;
    public ASN1Encodable value;

    /**
     * Returns an existing instance unchanged. Otherwise element 0 becomes the type and element 1
     * the value, so a first element that is not an identifier throws ClassCastException. Null
     * throws IllegalArgumentException.
     */
    public static AttributeTypeAndValue getInstance2(ASN1Encodable object) {
        if (object instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) object;
        }

        if (object != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(object);
            AttributeTypeAndValue attr = new AttributeTypeAndValue();
            attr.type = (ASN1ObjectIdentifier) seq.getObjectAt(0);
            attr.value = seq.getObjectAt(1);
            return attr;
        }

        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // Writes type before value, the order getInstance2 reads them back in.
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(type);
        v.add(value);

        DERSequence sequence = new DERSequence(v);
        return sequence;
    }
}
