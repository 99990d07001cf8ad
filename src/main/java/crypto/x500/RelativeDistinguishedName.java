package crypto.x500;

import crypto.asn1.ElementSet;
import crypto.asn1.Encodable;
import crypto.asn1.Primitive;
import crypto.asn1.ValueObject;

public final class RelativeDistinguishedName extends ValueObject {
    public ElementSet elements;

    /**
     * Returns null for null input rather than throwing.
     */
    public static RelativeDistinguishedName getInstance(Object obj) {
        if (obj instanceof RelativeDistinguishedName) return (RelativeDistinguishedName) obj;

        if (obj != null) {
            ElementSet set = ElementSet.getInstance(obj);
            RelativeDistinguishedName rdn = new RelativeDistinguishedName();
            rdn.elements = set;
            return rdn;
        }

        return null;
    }

    @Override
    public Primitive toPrimitive() {
        // The set itself is the encoding, with no wrapper.
        return elements;
    }

    public final AttributeTypeAndValue getFirst() {
        Encodable[] encodables = elements.elements;
        // An empty set yields null, not an exception.
        if (encodables.length == 0) {
            return null;
        }
        return AttributeTypeAndValue.getInstance2(encodables[0]);
    }

    /**
     * Builds a new array on each call, converting every set element in order.
     */
    public final AttributeTypeAndValue[] getTypeAndValues() {
        ElementSet set = elements;
        AttributeTypeAndValue[] typeAndValues = new AttributeTypeAndValue[set.elements.length];
        for (int i = 0; i != typeAndValues.length; i++) {
            typeAndValues[i] = AttributeTypeAndValue.getInstance2(set.elements[i]);
        }
        return typeAndValues;
    }
}
