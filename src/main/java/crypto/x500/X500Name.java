/*
 * Represents an X.500 distinguished name as RelativeDistinguishedName entries plus their encoded
 * sequence, with equality fallback and display handed to an X500NameStyle. The two-argument
 * constructor parses a sequence into RDNs, and the factory methods reuse or rewrap existing names.
 * hashCode is computed once from every attribute type and value and cached.
 */
package crypto.x500;



import crypto.asn1.Choice;
import crypto.asn1.Encodable;
import crypto.asn1.Primitive;
import crypto.asn1.SequenceNode;
import crypto.asn1.SequenceValue;
import crypto.asn1.ValueObject;

import crypto.x500.style.DefaultStyle;

import java.util.Enumeration;

import kotlinx.coroutines.flow.A_2;

public final class X500Name extends ValueObject implements Choice {
    public static final DefaultStyle DEFAULT_STYLE = DefaultStyle.INSTANCE;
    public X500NameStyle style;
    public int hashValue;
    public boolean hashCalculated;
    public RelativeDistinguishedName[] rdns;
    public SequenceValue sequence;



    public X500Name(SequenceNode sequenceNode) {
        this(DEFAULT_STYLE, sequenceNode);
    }

    /**
     * An existing name is rewrapped, not reparsed: the copy shares its rdns array and sequence,
     * takes the given style and starts with an empty hash cache.
     */
    public static X500Name getInstanceWithStyle(X500NameStyle style, Object o) {
        if (o instanceof X500Name) {
            X500Name other = (X500Name) o;
            X500Name name = new X500Name();
            name.style = style;
            name.rdns = other.rdns;
            name.sequence = other.sequence;
            return name;
        } else if (o != null) {
            return new X500Name(style, SequenceNode.getInstance(o));
        } else {
            return null;
        }
    }

    /**
     * An X500Name is returned as is, keeping its style; other input is parsed with DEFAULT_STYLE.
     */
    public static X500Name getInstance(Object o) {
        if (o instanceof X500Name) {
            return (X500Name) o;
        } else if (o != null) {
            return new X500Name(SequenceNode.getInstance(o));
        } else {
            return null;
        }
    }

    @Override
    public final Primitive toPrimitive() { return this.sequence; }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;

        if (! (o instanceof X500Name || o instanceof SequenceNode)) return false;

        Primitive derO = ((Encodable) o).toPrimitive();
        // Identical encodings are equal without consulting the style.
        if (sequence.matches(derO)) return true;

        X500Name name;
        try {
            // Otherwise the other side is reparsed with the default style and judged by this
            // name's style; any exception counts as not equal.
            name = new X500Name(SequenceNode.getInstance(((Encodable) o).toPrimitive()));
            return style.namesEqual(this, name);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (hashCalculated) {
            return hashValue;
        }

        hashCalculated = true;
        // Throws NullPointerException before hashing when no style is set.
        style.getClass();

        int hc = 0;
        RelativeDistinguishedName[] nameRDNs = getRDNs();

        // XOR makes the hash independent of RDN and attribute order.
        for (int i = 0; i != nameRDNs.length; i++) {
            if (nameRDNs[i].elements.size() > 1) {
                AttributeTypeAndValue[] typeAndValues = nameRDNs[i].getTypeAndValues();

                for (int j = 0; j != typeAndValues.length; j++) {
                    hc ^= typeAndValues[j].type.getId().hashCode();
                    hc ^= A_2.x(typeAndValues[j].value).hashCode();
                }
            } else {
                hc ^= nameRDNs[i].getFirst().type.getId().hashCode();
                hc ^= A_2.x(nameRDNs[i].getFirst().value).hashCode();
            }
        }

        hashValue = hc;
        return hc;
    }

    public final RelativeDistinguishedName[] getRDNs() {
        // Callers get a copy of the array, so they cannot replace this name's entries; the RDN
        // objects are shared.
        return this.rdns.clone();
    }

    @Override
    public final String toString() {
        return style.toDisplayString(this);
    }

    public X500Name(X500NameStyle style, SequenceNode seq) {
        this.style = style;
        this.rdns = new RelativeDistinguishedName[seq.size()];
        // the stored sequence is only reused when every element already was an RDN
        boolean derOnly = true;
        int index = 0;
        // getInstance returns the same object only for an element that is already an RDN.
        Enumeration enumeration = seq.getObjects();
        while (enumeration.hasMoreElements()) {
            Object object = enumeration.nextElement();
            RelativeDistinguishedName nextObject = RelativeDistinguishedName.getInstance(object);
            boolean wasDer = derOnly;
            boolean sameObject = object == nextObject;

            derOnly = wasDer & sameObject;
            this.rdns[index] = nextObject;
            index++;
        }
        if (derOnly)
            this.sequence = (SequenceValue) seq.toDerObject();
        else
            this.sequence = new SequenceValue(this.rdns);
    }

    /**
     * Leaves every field null; getInstanceWithStyle fills them itself.
     */
    public X500Name() {
    }
}
