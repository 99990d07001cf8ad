/*
 * Holds a named node with a start and end index and a new BinaryMatrix built from the given one;
 * it passes false as the NamedNode flag.
 */
package app.model.node;

import crypto.gf2.BinaryMatrix;

public final class SingleNode extends NamedNode {
   public final int startIndex;
   public final int endIndex;
   public final BinaryMatrix ref;

   public SingleNode(int startIndex, int endIndex, BinaryMatrix ref, String name) {
      super(name, false, 0);
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.ref = new BinaryMatrix(ref);
   }
}
