/*
 * Holds a two-operand node: a start and end index, a field, a polynomial, a matrix and two
 * permutations, on a DsaKey base given true and null.
 */
package app.model.node;

import crypto.gf2.BinaryFiniteField;
import crypto.gf2.BinaryMatrix;
import algebra.Polynomial;
import crypto.gf2.Permutation;

import kotlinx.coroutines.flow.A_2;

import crypto.params.DsaKey;

import app.core3.ViewHolder;

public final class BinaryNode extends DsaKey {
   public final int startIndex;
   public final int endIndex;
   public final BinaryFiniteField leftRef;
   public final Polynomial rightRef;
   public final BinaryMatrix mergedRef;
   public final Permutation firstRef;
   public final Permutation secondRef;

   /**
    * The first int argument is endIndex and the second is startIndex, the reverse of the field
    * order. mergedRef is stored exactly as the caller passes it.
    */
   public BinaryNode(
       int endIndex,
       int startIndex,
       BinaryFiniteField leftRef,
       Polynomial rightRef,
       Permutation firstRef,
       Permutation secondRef,
       BinaryMatrix mergedRef) {
      super(true, null);
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.leftRef = leftRef;
      this.rightRef = rightRef;
      this.mergedRef = mergedRef;
      this.firstRef = firstRef;
      this.secondRef = secondRef;
      A_2.d0(leftRef, rightRef);
      new ViewHolder(leftRef, rightRef);
   }
}
