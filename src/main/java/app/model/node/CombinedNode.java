/*
 * Holds a named two-operand node: two indices, a field, a polynomial and one permutation, with
 * true passed to NamedNode. mergedRef is built in the constructor.
 */
package app.model.node;

import crypto.gf2.BinaryFiniteField;
import crypto.gf2.BinaryMatrix;
import algebra.Polynomial;
import crypto.gf2.Permutation;

import kotlinx.coroutines.flow.A_2;

import app.core3.ViewHolder;

public final class CombinedNode extends NamedNode {
   public final int leftIndex;
   public final int rightIndex;
   public final BinaryFiniteField leftRef;
   public final Polynomial rightRef;
   public final BinaryMatrix mergedRef;
   public final Permutation extraRef;

   public CombinedNode(
      int leftIndex,
      int rightIndex,
      BinaryFiniteField leftRef,
      Polynomial rightRef,
      Permutation extraRef,
      String name) {
      super(name, true, 0);
      // Unlike BinaryNode, the merged matrix is the result of A_2.d0 on leftRef and rightRef here
      // rather than a constructor argument.
      BinaryMatrix combined = A_2.d0(leftRef, rightRef);
      this.leftIndex = leftIndex;
      this.rightIndex = rightIndex;
      this.leftRef = leftRef;
      this.rightRef = rightRef;
      this.mergedRef = combined;
      this.extraRef = extraRef;
      new ViewHolder(leftRef, rightRef);
   }
}
