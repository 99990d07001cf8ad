/*
 * Smooth-scrolls a CalendarLayoutManager to the position given in the constructor and snaps the
 * target to the start edge on both axes. When pinnedDay is set, both distance methods subtract
 * CalendarLayoutManager.B's value from the base class's distance. pinnedDay is a final field set
 * to null, so as written they return the base distance.
 */
package calendar.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import app.util.CommonUtilsKt;

import calendar.CalendarDay;

import com.kizitonwose.calendarview.ui.CalendarLayoutManager;

public final class CalendarSmoothScroller extends LinearSmoothScroller {
    public final CalendarLayoutManager layoutManager;
    public final CalendarDay pinnedDay = null;

    public CalendarSmoothScroller(CalendarLayoutManager calendarLayoutManager, int targetPosition) {
        // The context is fetched in a static helper because super() must be the first statement,
        // so no instance code can run before it.
        super(checkedContext(calendarLayoutManager));
        this.layoutManager = calendarLayoutManager;
        // Setting the target here makes the scroller ready to pass to startSmoothScroll.
        setTargetPosition(targetPosition);
    }

    // Reads the calendar view's context and checks it before it is handed to the scroller.
    private static Context checkedContext(CalendarLayoutManager calendarLayoutManager) {
        Context context = calendarLayoutManager.c.getContext();
        CommonUtilsKt.checkNotNullExpressionValue(context, "calView.context");
        return context;
    }

    public final int calculateDyToMakeVisible(View view, int preference) {
        CommonUtilsKt.checkNotNullParameter(view, "view");
        int distance = super.calculateDyToMakeVisible(view, preference);
        CalendarDay calendarDay = this.pinnedDay;
        if (calendarDay == null) {
            return distance;
        }
        // Example: a base distance of 120 and a value of 40 from B scroll by 80.
        return distance - CalendarLayoutManager.B(this.layoutManager, calendarDay, view);
    }

    /**
     * Same adjustment as calculateDyToMakeVisible, applied to calculateDxToMakeVisible.
     */
    public final int calculateDxToMakeVisible(View view, int preference) {
        CommonUtilsKt.checkNotNullParameter(view, "view");
        int distance = super.calculateDxToMakeVisible(view, preference);
        CalendarDay calendarDay = this.pinnedDay;
        if (calendarDay == null) {
            return distance;
        }
        return distance - CalendarLayoutManager.B(this.layoutManager, calendarDay, view);
    }

    public final int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START: the target's top edge aligns with the list's
        // top.
        return -1;
    }

    public final int getHorizontalSnapPreference() {
        // SNAP_TO_START again, here aligning the target's left edge with the list's left.
        return -1;
    }
}
