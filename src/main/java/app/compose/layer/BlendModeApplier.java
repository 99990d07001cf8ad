/*
 * Sets a Paint's blend mode from an integer code converted by Checks.toBlendMode; INSTANCE is the
 * single shared instance and holds no state.
 */
package app.compose.layer;

import android.graphics.Paint;

import app.util.CommonUtilsKt;

import app.graphics.Checks;

public final class BlendModeApplier {
   public static final BlendModeApplier INSTANCE = new BlendModeApplier();

   public final void applyBlendMode(Paint paint, int blendMode) {
      CommonUtilsKt.checkNotNullParameter(paint, "paint");
      android.graphics.BlendMode mode = Checks.toBlendMode(blendMode);
      paint.setBlendMode(mode);
   }
}
