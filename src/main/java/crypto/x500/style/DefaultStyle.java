/*
 * Compares and prints X.500 names by their RDN arrays. namesEqual walks both arrays in step,
 * position by position. toDisplayString walks one array and builds the string. The class keeps no
 * state, so the shared INSTANCE can be used from anywhere.
 */
package crypto.x500.style;

import crypto.x500.AttributeTypeAndValue;
import crypto.x500.RelativeDistinguishedName;
import crypto.x500.X500Name;
import crypto.x500.X500NameStyle;

import kotlinx.coroutines.flow.A_2;

import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

/**
 * The default name style: names are equal when their RDNs hold the same attribute types with the
 * same canonical values, in the same order; the display form is RFC 4514's ("CN=x,O=y", multi-valued
 * RDNs joined with '+').
 */
public final class DefaultStyle implements X500NameStyle {
    public static final DefaultStyle INSTANCE = new DefaultStyle();

    @Override
    public boolean namesEqual(X500Name name1, X500Name name2) {
        RelativeDistinguishedName[] rdns1 = name1.getRDNs();
        RelativeDistinguishedName[] rdns2 = name2.getRDNs();
        // Differing RDN counts end the comparison before any value is looked at, and two names
        // with no RDNs compare equal.
        if (rdns1.length != rdns2.length) {
            return false;
        }
        for (int i = 0; i != rdns1.length; i++) {
            AttributeTypeAndValue[] values1 = rdns1[i].getTypeAndValues();
            AttributeTypeAndValue[] values2 = rdns2[i].getTypeAndValues();
            // Attribute order inside an RDN matters: the same attributes listed in another order
            // compare unequal.
            if (values1.length != values2.length) {
                return false;
            }
            for (int j = 0; j != values1.length; j++) {
                // Values are compared only after both go through A_2.x, not as their raw ASN.1
                // objects.
                if (!values1[j].type.equals(values2[j].type)
                        || !A_2.x(values1[j].value).equals(A_2.x(values2[j].value))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toDisplayString(X500Name name) {
        StringBuilder buf = new StringBuilder();
        RelativeDistinguishedName[] rdns = name.getRDNs();
        for (int i = 0; i != rdns.length; i++) {
            if (i != 0) {
                buf.append(',');
            }
            AttributeTypeAndValue[] values = rdns[i].getTypeAndValues();
            for (int j = 0; j != values.length; j++) {
                if (j != 0) {
                    buf.append('+');
                }
                // A type with no short name in BCStyle is printed as its dotted OID instead.
                String symbol = BCStyle.INSTANCE.oidToDisplayName(values[j].type);
                buf.append(symbol != null ? symbol : values[j].type.getId());
                buf.append('=');
                buf.append(IETFUtils.valueToString(values[j].value));
            }
        }
        return buf.toString();
    }
}
