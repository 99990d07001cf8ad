/*
 * Wraps an int stroke cap code. Equality and hash are the code itself, and the printed name is
 * Butt for 0, Round for 1, Square for 2 and Unknown for anything else.
 */
package app.compose.layer;

public final class StrokeCap {
   public static final int BUTT = 0;
   public final int value;

   public StrokeCap(int value) {
      this.value = value;
   }

   public static final boolean areEqual(int first, int second) {
      return first == second;
   }

   /**
    * For example, capName(1) returns "Round" and capName(7) returns "Unknown".
    */
   public static String capName(int cap) {
      String name;
      if (areEqual(cap, 0)) {
         name = "Butt";
      } else if (areEqual(cap, 1)) {
         name = "Round";
      } else {
         name = areEqual(cap, 2) ? "Square" : "Unknown";
      }

      return name;
   }

   @Override
   public boolean equals(Object other) {
      boolean isSameClass = other instanceof StrokeCap;
      boolean isSameValue = false;
      if (isSameClass) {
         int otherValue = ((StrokeCap)other).value;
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
      return capName(this.value);
   }
}
