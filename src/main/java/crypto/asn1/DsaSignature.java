package crypto.asn1;

import crypto.der.AsnInteger;
import crypto.der.AsnObject;
import crypto.der.AsnSequence;
import crypto.der.DerSequence;
import crypto.der.Encodable;
import crypto.der.EncodableVector;
import crypto.der.Primitive;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * DSA signature encoded as a SEQUENCE of two INTEGERs, r first and then s.
 */
public final class DsaSignature extends AsnObject {
   public AsnInteger rValue;
   public AsnInteger sValue;

   public DsaSignature() {
   }

   public DsaSignature(BigInteger rValue, BigInteger sValue) {
      this.rValue = new AsnInteger(rValue);
      this.sValue = new AsnInteger(sValue);
   }

   /**
    * A DsaSignature is returned as is, and null gives null. Otherwise only the first two elements
    * are read, as r and s. A shorter sequence throws NoSuchElementException, and a non-integer
    * element throws ClassCastException.
    */
   public static DsaSignature getInstance(Encodable obj) {
      if (obj instanceof DsaSignature) {
         return (DsaSignature)obj;
      } else {
         if (obj != null) {
            AsnSequence seq = AsnSequence.getInstance(obj);
            DsaSignature sig = new DsaSignature();
            Enumeration e = seq.getObjects();
            sig.rValue = (AsnInteger)e.nextElement();
            sig.sValue = (AsnInteger)e.nextElement();
            return sig;
         }

         return null;
      }
   }

   @Override
   public Primitive toASN1Primitive() {
      EncodableVector v = new EncodableVector(2);
      v.add(this.rValue);
      v.add(this.sValue);
      DerSequence sequence = new DerSequence(v);
      sequence.cachedLength = -1;
      return sequence;
   }
}
