package crypto.x500;

import crypto.asn1.Encodable;
import crypto.asn1.ElementList;
import crypto.asn1.ObjectIdentifier;
import crypto.asn1.Primitive;
import crypto.asn1.SequenceNode;
import crypto.asn1.SequenceValue;
import crypto.asn1.ValueObject;

public final class AttributeTypeAndValue extends ValueObject {
    public ObjectIdentifier type;
    public Encodable value;

    /**
     * An existing instance is returned as is. Otherwise element 0 must be an ObjectIdentifier, or
     * the cast throws.
     */
    public static AttributeTypeAndValue getInstance2(Encodable object) {
        if (object instanceof AttributeTypeAndValue) {
            return (AttributeTypeAndValue) object;
        }

        if (object != null) {
            SequenceNode seq = SequenceNode.getInstance(object);
            AttributeTypeAndValue attr = new AttributeTypeAndValue();
            attr.type = (ObjectIdentifier) seq.getObjectAt(0);
            attr.value = seq.getObjectAt(1);
            return attr;
        }

        // Unlike RelativeDistinguishedName.getInstance, null input throws instead of returning
        // null.
        throw new IllegalArgumentException("null value in getInstance()");
    }

    @Override
    public Primitive toPrimitive() {
        ElementList v = new ElementList(2);

        // Type before value, the same order getInstance2 reads them back.
        v.add(type);
        v.add(value);

        SequenceValue sequence = new SequenceValue(v);
        sequence.cachedLength = -1;
        return sequence;
    }
}
