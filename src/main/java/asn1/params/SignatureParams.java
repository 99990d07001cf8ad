/*
 * Models an ASN.1 sequence of a salt octet string and an optional integer trailer field, parsed by
 * fromObject and written as DER by toASN1Primitive. Both directions share one rule: a trailer of
 * 12 is never written, and an absent one reads back as 12, so values round-trip.
 */
package asn1.params;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.util.Arrays;

public final class SignatureParams
    extends ASN1Object
{

    public byte[] salt;
    public int trailerField;

    public SignatureParams(
        byte[] salt,
        int trailerField)
    {
        // Stores a copy, so later edits to the caller's array don't change this object.
        this.salt = Arrays.clone(salt);
        this.trailerField = trailerField;
    }

    public static SignatureParams fromObject(Object o)
    {
        if (o instanceof SignatureParams)
        {
            return (SignatureParams)o;
        }
        else if (o != null)
        {
            ASN1Sequence seq = ASN1Sequence.getInstance(o);

            SignatureParams params = new SignatureParams();

            params.salt = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();

            // Only a two-element sequence supplies the trailer, and intValueExact throws if that
            // integer does not fit in an int.
            if (seq.size() == 2)
            {
                params.trailerField = ASN1Integer.getInstance(seq.getObjectAt(1)).intValueExact();
            }
            else
            {
                // An absent trailer field means the default 12, which toASN1Primitive leaves out.
                params.trailerField = 12;
            }

            return params;

        }

        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        v.add(new DEROctetString(this.salt));

        // Example: a trailerField of 12 encodes as a one-element sequence holding only the salt,
        // while 20 adds a second INTEGER element.
        if (this.trailerField != 12)
        {
            v.add(new ASN1Integer(this.trailerField));
        }

        return new DERSequence(v);
    }

    public SignatureParams()
    {
    }
}
