/*
 * Holds a transform origin in one long. The high 32 bits are the float bits of x and the low 32
 * bits those of y. Equality compares the raw bits, and hashCode XORs the two halves as
 * Long.hashCode does.
 */
package app.compose.layer;

public final class TransformOrigin {
   public static final int UNSPECIFIED = 0;
   /**
    * Float.floatToIntBits(0.5F) is 0x3F000000, so CENTER is 0x3F0000003F000000; the mask on the
    * low half stops a negative y from sign-extending over x.
    */
   public static final long CENTER;
   public final long packedValue;

   public TransformOrigin(long packedValue) {
      this.packedValue = packedValue;
   }

   @Override
   public boolean equals(Object other) {
      boolean isSameClass = other instanceof TransformOrigin;
      boolean isSameValue = false;
      if (isSameClass) {
         long otherValue = ((TransformOrigin)other).packedValue;
         isSameValue = this.packedValue == otherValue;
      }

      return isSameValue;
   }

   @Override
   public int hashCode() {
      long value = this.packedValue;
      // Folds the halves together: CENTER hashes to 0x3F000000 ^ 0x3F000000 = 0.
      return (int)(value ^ value >>> 32);
   }

   @Override
   public String toString() {
      return "TransformOrigin(packedValue=" + this.packedValue + ")";
   }

   static {
      // Packs 0.5 for x into the high 32 bits and 0.5 for y into the low 32 bits.
      CENTER = (long) Float.floatToIntBits(0.5F) << 32 | Float.floatToIntBits(0.5F) & 0xffffffffL;
   }
}
