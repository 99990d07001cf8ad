/*
 * Reserves room for a divider to the right of each list item and draws it there. getItemOffsets
 * widens each item's right edge by the divider's intrinsic width, and onDraw paints exactly that
 * gap. Both use isLast, so the final item gets neither the space nor the divider. With a null
 * divider the decoration does nothing.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given divider after every item of a horizontal list but the last, as tall as the
 * item and as wide as the drawable.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, every view counts as last, so nothing is offset or drawn.
        return adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.divider != null && !isLast(view, parent)) {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The divider starts at the child's right edge, inside the gap that getItemOffsets
            // reserved.
            int left = child.getRight();
            this.divider.setBounds(left, child.getTop(), left + this.divider.getIntrinsicWidth(), child.getBottom());
            this.divider.draw(canvas);
        }
    }
}
