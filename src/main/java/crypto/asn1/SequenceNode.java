package crypto.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

import java.util.Enumeration;

/** An ASN.1 SEQUENCE. */
public class SequenceNode extends Primitive {
    public final ASN1Sequence sequence;

    public SequenceNode(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** The object as a sequence: a sequence itself, the primitive of an encodable, or parsed (a byte array or a Bouncy Castle sequence). */
    public static SequenceNode getInstance(Object o) {
        if (o == null || o instanceof SequenceNode) {
            return (SequenceNode) o;
        }
        if (o instanceof Encodable) {
            Object p = ((Encodable) o).toPrimitive();
            if (p != o) {
                return getInstance(p);
            }
        }
        return new SequenceNode(ASN1Sequence.getInstance(o));
    }

    public int size() {
        return sequence.size();
    }

    public Enumeration getObjects() {
        return sequence.getObjects();
    }

    /** The DER form of the sequence. */
    public Primitive toDerObject() {
        return new SequenceValue(sequence.toArray());
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
