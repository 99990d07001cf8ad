package asn1.params;

import asn1.EncodableList;
import asn1.EncodableObject;
import asn1.EncodedOctetString;
import asn1.EncodedSequence;
import asn1.IntegerValue;
import asn1.OctetString;
import asn1.PrimitiveValue;
import asn1.Sequence;

import kotlinx.coroutines.flow.A_2;

public final class SignatureParams
    extends EncodableObject
{

    public byte[] salt;
    public int trailerField;

    public SignatureParams(
        byte[] salt,
        int trailerField)
    {
        this.salt = A_2.A(salt);
        this.trailerField = trailerField;
    }

    /**
     * An instance is returned as it is, null gives null, and anything else is parsed as a sequence
     * of salt and optional trailer field.
     */
    public static SignatureParams fromObject(Object o)
    {
        if (o instanceof SignatureParams)
        {
            return (SignatureParams)o;
        }
        else if (o != null)
        {
            Sequence seq = Sequence.from(o);

            SignatureParams params = new SignatureParams();

            params.salt = OctetString.from(seq.get(0)).octets;

            if (seq.size() == 2)
            {
                params.trailerField = IntegerValue.from(seq.get(1)).intValue();
            }
            else
            {
                // An absent trailer field means the default 12, which toPrimitive leaves out.
                params.trailerField = 12;
            }

            return params;

        }

        return null;
    }

    @Override
    public final PrimitiveValue toPrimitive()
    {
        EncodableList v = new EncodableList(2);

        v.add(new EncodedOctetString(this.salt));

        // 12 is the default and is omitted, so decoding and re-encoding keep the same element
        // count.
        if (this.trailerField != 12)
        {
            v.add(new IntegerValue(this.trailerField));
        }

        EncodedSequence sequence = new EncodedSequence(v);
        sequence.cachedLength = -1;
        return sequence;
    }

    public SignatureParams()
    {
    }
}
