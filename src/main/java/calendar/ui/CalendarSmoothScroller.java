package calendar.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.I_2;

import app.util.CommonUtilsKt;

import calendar.CalendarDay;

import com.kizitonwose.calendarview.ui.CalendarLayoutManager;

public final class CalendarSmoothScroller extends I_2 {
    public final CalendarLayoutManager layoutManager;
    public final CalendarDay pinnedDay = null;

    public CalendarSmoothScroller(CalendarLayoutManager calendarLayoutManager, int targetPosition) {
        // The context is checked in a static helper because nothing can run on this object before
        // super() returns.
        super(checkedContext(calendarLayoutManager));
        this.layoutManager = calendarLayoutManager;
        this.a = targetPosition;
    }

    // Reads the calendar view's context and checks it before it is handed to the scroller.
    private static Context checkedContext(CalendarLayoutManager calendarLayoutManager) {
        Context context = calendarLayoutManager.c.getContext();
        CommonUtilsKt.checkStateNotNull(context, "calView.context");
        return context;
    }

    /**
     * Returns the inherited distance unchanged unless pinnedDay is set; then the layout manager's
     * B value for that day and view is subtracted.
     */
    public final int f(View view, int preference) {
        CommonUtilsKt.checkArgumentNotNull(view, "view");
        int distance = super.f(view, preference);
        CalendarDay calendarDay = this.pinnedDay;
        if (calendarDay == null) {
            return distance;
        }
        return distance - CalendarLayoutManager.B(this.layoutManager, calendarDay, view);
    }

    /**
     * Same adjustment as f, applied to the value from the inherited g.
     */
    public final int g(View view, int preference) {
        CommonUtilsKt.checkArgumentNotNull(view, "view");
        int distance = super.g(view, preference);
        CalendarDay calendarDay = this.pinnedDay;
        if (calendarDay == null) {
            return distance;
        }
        return distance - CalendarLayoutManager.B(this.layoutManager, calendarDay, view);
    }

    public final int j() {
        return -1;
    }

    public final int k() {
        return -1;
    }
}
