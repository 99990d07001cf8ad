/*
 * Wraps one colour packed in a long and writes it into a paint holder. applyTo sets the paint's
 * alpha to opaque, stores the colour with its alpha scaled by the requested factor, and removes
 * any shader. Equality, hashing and the text form all go through the CollectionUtils colour
 * helpers.
 */
package app.compose.layer;

import android.graphics.Paint;

import app.util.CommonUtilsKt;

import app.common.HashUtils;

public final class SolidColor {
   public final long value;

   public SolidColor(long value) {
      this.value = value;
   }

   public void applyTo(float alpha, EventType paintContainer) {
      Paint paint = paintContainer.paint;
      CommonUtilsKt.checkNotNullParameter(paint, "<this>");
      // Math.rint(255.0F) gives 255, the opaque maximum for Paint alpha.
      int fullAlpha = (int) (float)Math.rint(255.0F);
      paint.setAlpha(fullAlpha);
      long finalColor = this.value;
      // Exact comparison, so rescaling is skipped only for exactly 1.0; if alphaOf returns 0.8 and
      // alpha is 0.5, the colour is rebuilt with 0.4.
      if (alpha != 1.0F) {
         finalColor = CollectionUtils.withAlpha(finalColor, CollectionUtils.alphaOf(finalColor) * alpha);
      }

      paintContainer.setColor(finalColor);
      // The shader is cleared on both the holder and its Paint so they agree; a shader left on the
      // Paint would be drawn in place of the colour.
      if (paintContainer.shader != null) {
         paintContainer.shader = null;
         paint = paintContainer.paint;
         CommonUtilsKt.checkNotNullParameter(paint, "<this>");
         paint.setShader(null);
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean isSameClass = other instanceof SolidColor;
      boolean isSameObject = false;
      if (isSameClass) {
         long otherValue = ((SolidColor)other).value;
         isSameObject = CollectionUtils.isSameColor(this.value, otherValue);
      }

      return isSameObject;
   }

   @Override
   public int hashCode() {
      // Reading the field initialises the class.
      int stable = CollectionUtils.stable;
      return HashUtils.hashOf(this.value);
   }

   @Override
   public String toString() {
      return "SolidColor(value=" + CollectionUtils.colorToString(this.value) + ")";
   }
}
