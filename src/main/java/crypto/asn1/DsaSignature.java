/*
 * Represents a DSA signature as the ASN.1 integer pair r and s, encoded as a DER SEQUENCE { r, s
 * }. getInstance reads such a sequence back into an instance, and toASN1Primitive writes the two
 * fields out in the same order.
 */
package crypto.asn1;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;

import java.math.BigInteger;
import java.util.Enumeration;

public final class DsaSignature extends ASN1Object {
   public ASN1Integer rValue;
   public ASN1Integer sValue;

   public DsaSignature() {
   }

   public DsaSignature(BigInteger rValue, BigInteger sValue) {
      this.rValue = new ASN1Integer(rValue);
      this.sValue = new ASN1Integer(sValue);
   }

   /**
    * Returns the argument itself if it is already a DsaSignature, and null for null. Otherwise the
    * first element becomes r and the second s. Fewer than two elements throws
    * NoSuchElementException, and a non-integer element throws ClassCastException.
    */
   public static DsaSignature getInstance(ASN1Encodable obj) {
      if (obj instanceof DsaSignature) {
         return (DsaSignature)obj;
      } else {
         if (obj != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(obj);
            DsaSignature sig = new DsaSignature();
            Enumeration e = seq.getObjects();
            sig.rValue = (ASN1Integer)e.nextElement();
            sig.sValue = (ASN1Integer)e.nextElement();
            return sig;
         }

         return null;
      }
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector v = new ASN1EncodableVector(2);
      v.add(this.rValue);
      v.add(this.sValue);
      // For r = 5 and s = 7 the DER bytes are 30 06 02 01 05 02 01 07.
      DERSequence sequence = new DERSequence(v);
      return sequence;
   }
}
