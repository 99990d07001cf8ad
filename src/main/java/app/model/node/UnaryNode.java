/*
 * Holds an unnamed node on a DsaKey base given false and null, with a start and end index and a
 * new BinaryMatrix built from the given one.
 */
package app.model.node;

import crypto.gf2.BinaryMatrix;

import crypto.params.DsaKey;

public final class UnaryNode extends DsaKey {
   public final int startIndex;
   public final int endIndex;
   public final BinaryMatrix ref;

   public UnaryNode(int startIndex, int endIndex, BinaryMatrix ref) {
      super(false, null);
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.ref = new BinaryMatrix(ref);
   }
}
