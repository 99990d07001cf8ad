/*
 * Holds lookup tables indexed by enum ordinal. $EnumSwitchMapping$0 gives a case number for each
 * Paint.Cap (BUTT 1, ROUND 2, SQUARE 3), and $EnumSwitchMapping$1 does the same for each
 * Paint.Join (MITER 1, BEVEL 2, ROUND 3). Ordinals left unset read as 0, which matches none of
 * these numbers.
 */
package app.compose.layer;

import android.graphics.Paint;

public abstract class PaintEnumSwitchMaps {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      // The Paint.Style mapping is built but not kept.
      (new int[Paint.Style.values().length])[Paint.Style.STROKE.ordinal()] = 1;
      int[] capMapping = new int[Paint.Cap.values().length];
      capMapping[Paint.Cap.BUTT.ordinal()] = 1;
      capMapping[Paint.Cap.ROUND.ordinal()] = 2;
      capMapping[Paint.Cap.SQUARE.ordinal()] = 3;
      $EnumSwitchMapping$0 = capMapping;
      int[] joinMapping = new int[Paint.Join.values().length];
      joinMapping[Paint.Join.MITER.ordinal()] = 1;
      joinMapping[Paint.Join.BEVEL.ordinal()] = 2;
      joinMapping[Paint.Join.ROUND.ordinal()] = 3;
      $EnumSwitchMapping$1 = joinMapping;
   }
}
