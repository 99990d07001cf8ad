/*
 * Declares constant ASN.1 object identifiers under the 1.3.14 arc. As interface fields they are
 * implicitly public static final and are built once, in declaration order, when the interface is
 * first initialized.
 */
package crypto.asn1;

import asn1.ObjectIdentifier;

public interface OiwObjectIdentifiers {
   /**
    * Declared first, so createDesEcb runs before any other constant here is built; the field holds
    * 1.3.14.3.2.6.
    */
   ObjectIdentifier desECB = createDesEcb();

   // Builds the identifiers 1.3.14.3.2.2 to 1.3.14.3.2.4 without keeping them.
   static ObjectIdentifier createDesEcb() {
      new ObjectIdentifier("1.3.14.3.2.2");
      new ObjectIdentifier("1.3.14.3.2.3");
      new ObjectIdentifier("1.3.14.3.2.4");
      return new ObjectIdentifier("1.3.14.3.2.6");
   }

   ObjectIdentifier desCBC = new ObjectIdentifier("1.3.14.3.2.7");
   ObjectIdentifier desOFB = new ObjectIdentifier("1.3.14.3.2.8");
   ObjectIdentifier desCFB = new ObjectIdentifier("1.3.14.3.2.9");


   ObjectIdentifier desEDE = new ObjectIdentifier("1.3.14.3.2.17");

   ObjectIdentifier idSHA1 = new ObjectIdentifier("1.3.14.3.2.26");

   ObjectIdentifier dsaWithSHA1 = new ObjectIdentifier("1.3.14.3.2.27");

   ObjectIdentifier jsSHA1WithRSA = new ObjectIdentifier("1.3.14.3.2.29");

   ObjectIdentifier jsElGamal = new ObjectIdentifier("1.3.14.7.2.1.1");
}
