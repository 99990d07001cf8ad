/*
 * Builds three static tables at class load for the single FRP256v1 curve: lowercase name to OID,
 * OID to display name, and OID to its parameter holder.
 */
package app.crypto.curves;

import asn1.ObjectIdentifier;

import java.util.Hashtable;

import org.bouncycastle.util.Strings;

public abstract class CurveRegistry {
    public static final Hashtable curvesByName;
    public static final Hashtable namesByCurve;
    public static final Hashtable paramsByCurve;

    static {
        CurveParams frp256v1Holder = new CurveParams(0);
        curvesByName = new Hashtable();
        paramsByCurve = new Hashtable();
        namesByCurve = new Hashtable();
        ObjectIdentifier oid = CurveOids.FRP256v1_PARAM_SPEC;
        // Name keys are lowercased, so a lookup must lowercase the name first.
        curvesByName.put(Strings.toLowerCase("FRP256v1"), oid);
        namesByCurve.put(oid, "FRP256v1");
        paramsByCurve.put(oid, frp256v1Holder);
    }
}
