/*
 * Holds the object identifier for the FRP256v1 curve parameter spec.
 */
package app.crypto.curves;

import asn1.ObjectIdentifier;

public interface CurveOids {
    public static final ObjectIdentifier FRP256v1_PARAM_SPEC = new ObjectIdentifier("1.2.250.1.223.101.256.1");
}
