/*
 * Wraps an int stroke join code. Equality and hash are the code itself, and the printed name is
 * Miter for 0, Round for 1, Bevel for 2 and Unknown for anything else.
 */
package app.compose.layer;

public final class StrokeJoin {
   public final int value;

   public StrokeJoin(int value) {
      this.value = value;
   }

   public static final boolean areEqual(int first, int second) {
      return first == second;
   }

   /**
    * For example, joinName(2) gives "Bevel" while capName(2) gives "Square", so join and cap codes
    * must not be mixed.
    */
   public static String joinName(int join) {
      String name;
      if (areEqual(join, 0)) {
         name = "Miter";
      } else if (areEqual(join, 1)) {
         name = "Round";
      } else {
         name = areEqual(join, 2) ? "Bevel" : "Unknown";
      }

      return name;
   }

   @Override
   public boolean equals(Object other) {
      boolean isSameClass = other instanceof StrokeJoin;
      boolean isSameValue = false;
      if (isSameClass) {
         int otherValue = ((StrokeJoin)other).value;
         isSameValue = this.value == otherValue;
      }

      return isSameValue;
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public String toString() {
      return joinName(this.value);
   }
}
