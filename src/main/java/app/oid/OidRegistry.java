/*
 * Declares two object identifier constants, implicitly public, static and final as interface
 * fields.
 */
package app.oid;

import asn1.ObjectIdentifier;

public interface OidRegistry {
    ObjectIdentifier primaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    ObjectIdentifier secondaryOid = new ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
