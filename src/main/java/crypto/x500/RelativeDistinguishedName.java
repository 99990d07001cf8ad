/*
 * Wraps an ASN.1 set of attributes forming one relative distinguished name and decodes its members
 * into AttributeTypeAndValue objects on demand.
 */
package crypto.x500;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Object;

public final class RelativeDistinguishedName extends ASN1Object {
    public ASN1Set elements;

    /**
     * Unlike AttributeTypeAndValue.getInstance2, null input returns null instead of throwing.
     */
    public static RelativeDistinguishedName getInstance(Object obj) {
        if (obj instanceof RelativeDistinguishedName) return (RelativeDistinguishedName) obj;

        if (obj != null) {
            ASN1Set set = ASN1Set.getInstance(obj);
            RelativeDistinguishedName rdn = new RelativeDistinguishedName();
            rdn.elements = set;
            return rdn;
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        // The wrapped set is returned directly, without re-encoding.
        return elements;
    }

    /**
     * An empty set gives null; a multi-valued RDN yields only its first attribute, so callers
     * needing all attributes use getTypeAndValues.
     */
    public final AttributeTypeAndValue getFirst() {
        ASN1Encodable[] encodables = elements.toArray();
        if (encodables.length == 0) {
            return null;
        }
        return AttributeTypeAndValue.getInstance2(encodables[0]);
    }

    public final AttributeTypeAndValue[] getTypeAndValues() {
        ASN1Set set = elements;
        AttributeTypeAndValue[] typeAndValues = new AttributeTypeAndValue[set.size()];
        for (int i = 0; i != typeAndValues.length; i++) {
            typeAndValues[i] = AttributeTypeAndValue.getInstance2(set.getObjectAt(i));
        }
        return typeAndValues;
    }
}
