/*
 * Static helpers that forward single property writes to an android.graphics.RenderNode, plus a
 * factory for BlendModeColorFilter.
 */
package app.compose.layer;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.RenderNode;

public abstract class RenderNodeProperties {
   /**
    * RenderNode setters return whether the value changed; only this helper passes that result
    * back, and the setter helpers below drop it.
    */
   public static final boolean enableOverlappingRendering(RenderNode node) {
      boolean result = node.setHasOverlappingRendering(true);
      return result;
   }

   public static final BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
      return new BlendModeColorFilter(color, blendMode);
   }

   // Intentionally empty.
   public static final void noOp() {
   }

   public static final void setAlpha(RenderNode node, float value) {
      node.setAlpha(value);
   }

   public static final void setCameraDistance(RenderNode node, float value) {
      node.setCameraDistance(value);
   }

   public static final void setPivotX(RenderNode node, float value) {
      node.setPivotX(value);
   }

   public static final void setRotationX(RenderNode node, float value) {
      node.setRotationX(value);
   }

   public static final void setScaleX(RenderNode node, float value) {
      node.setScaleX(value);
   }

   public static final void setScaleY(RenderNode node, float value) {
      node.setScaleY(value);
   }
}
