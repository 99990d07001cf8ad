/*
 * Draws vertical lines at the left edge of the RecyclerView, over its items, one per entry in
 * items. Each line spans the layout manager's padded content height. The single paint is set up in
 * the constructor and then reset for width and color on every draw pass.
 */
package carousel.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import colorutil.ColorHelper;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CarouselDividerDecoration extends RecyclerView.ItemDecoration {

   public final Paint paint = new Paint();
   public final List items = Collections.unmodifiableList(new ArrayList());


   public CarouselDividerDecoration() {
      this.paint.setStrokeWidth(5.0F);
      this.paint.setColor(-65281);
   }

   @Override
   public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
      Paint paint = this.paint;
      // getDimension returns pixels, so this width replaces the constructor's 5.0 on every draw.
      paint.setStrokeWidth(recyclerView.getResources().getDimension(2131099909));
      Iterator iterator = this.items.iterator();

      // One vertical line is drawn per entry, colored as a blend of magenta and blue.
      while(iterator.hasNext()) {
         iterator.next();
         float weight = 0.0F;
         // With weight 0, inverseWeight is 1, so each channel below works out to start*1 + end*0,
         // which is the start color's own value; e.g. a start alpha of 255 stays 255.
         float inverseWeight = 1.0F - 0.0F;
         ThreadLocal buffer = ColorHelper.buffer;
         int startAlpha = Color.alpha(-65281);
         int endAlpha = Color.alpha(-16776961);
         float startRed = (float)Color.red(-65281);
         float endRed = (float)Color.red(-16776961);
         int startGreen = Color.green(-65281);
         int endGreen = Color.green(-16776961);
         int startBlue = Color.blue(-65281);
         paint.setColor(Color.argb((int)((float)startAlpha * inverseWeight + (float)endAlpha * weight), (int)(startRed * inverseWeight + endRed * weight), (int)((float)startGreen * inverseWeight + (float)endGreen * weight), (int)((float)startBlue * inverseWeight + (float)Color.blue(-16776961) * weight)));
         // Both casts need a CarouselLayoutManager on the RecyclerView; any other manager makes
         // them throw ClassCastException.
         float top = (float)((CarouselLayoutManager)recyclerView.getLayoutManager()).getPaddingTop();
         RecyclerView.LayoutManager layoutManager = (CarouselLayoutManager)recyclerView.getLayoutManager();
         float bottom = (float)(layoutManager.getHeight() - layoutManager.getPaddingBottom());
         // x is 0 at both ends, so the line runs down the left edge from the top padding to the
         // height minus the bottom padding.
         canvas.drawLine(0.0F, top, 0.0F, bottom, paint);
      }

   }
}
