/*
 * Lays the month pages out in a line along the calendar's orientation, never reversed, and moves
 * to the page of a month or a day. Each scroll asks the calendar's adapter for the page's
 * position, and -1 means no page, so the call returns without moving. Instant jumps then post a
 * CalendarRefreshTask to the calendar, kind 0 for months and 1 for days, while smooth scrolls go
 * through CalendarSmoothScroller. B measures where a day's cell sits inside a page's view.
 */
package com.kizitonwose.calendarview.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import calendar.CalendarDay;
import calendar.ui.CalendarSmoothScroller;
import calendar.ui.DayBinder;

import com.kizitonwose.calendarview.CalendarView;

/**
 * Lays out the month pages in the calendar's orientation and scrolls to a month page.
 */
public final class CalendarLayoutManager extends LinearLayoutManager {
    public final CalendarView c;

    public CalendarLayoutManager(CalendarView calView, int orientation) {
        super(calView.getContext(), orientation, false);
        this.c = calView;
    }

    /**
     * The cast runs on each call, so setup must have set the adapter before any scroll.
     */
    private DayBinder adapter() {
        return (DayBinder) c.getAdapter();
    }

    public final void scrollToMonth(org.threeten.bp.YearMonth month) {
        int position = adapter().getAdapterPosition(month);
        if (position == -1) {
            return;
        }
        // Offset 0 puts the page's start at the list's start edge.
        scrollToPositionWithOffset(position, 0);
        c.post(new app.calendar.CalendarRefreshTask(c, 0));
    }

    public final void smoothScrollToMonth(org.threeten.bp.YearMonth month) {
        int position = adapter().getAdapterPosition(month);
        if (position == -1) {
            return;
        }
        startSmoothScroll(new CalendarSmoothScroller(this, position));
    }

    public final void scrollToDay(CalendarDay day) {
        int position = adapter().getAdapterPosition(day);
        if (position == -1) {
            return;
        }
        scrollToPositionWithOffset(position, 0);
        c.post(new app.calendar.CalendarRefreshTask(c, 1));
    }

    /**
     * Offset of the day's cell inside its month view, along the scroll direction; 0 when the
     * cell is not found.
     */
    public static int B(CalendarLayoutManager layoutManager, CalendarDay day, View itemView) {
        // Day cells are found by an id equal to their date's hashCode.
        View dayView = itemView.findViewById(day.date.hashCode());
        if (dayView == null) {
            return 0;
        }
        Rect rect = new Rect();
        dayView.getDrawingRect(rect);
        ((android.view.ViewGroup) itemView).offsetDescendantRectToMyCoords(dayView, rect);
        return layoutManager.getOrientation() == VERTICAL ? rect.top : rect.left;
    }
}
