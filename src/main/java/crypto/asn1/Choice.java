package crypto.asn1;

/** Marks an ASN.1 CHOICE type: it is encoded as the chosen alternative, with no tag of its own. */
public interface Choice extends org.bouncycastle.asn1.ASN1Choice {
}
