/*
 * Click handler for the month arrows. It keeps the month that was current when it was built, plus
 * a direction. On click it looks up the calendar view in holder.view and passes its `v` method the
 * yearMonth one month before (direction 0) or one month after (any other value).
 * MonthTitleFunction creates it with 0 for the left arrow and 1 for the right.
 */
package app.ui.handlers;

import org.threeten.bp.YearMonth;

import calendar.CalendarMonth;

import android.view.View;

import com.kizitonwose.calendarview.CalendarView;

import io.ralbetia.padamvx.R;

public final class MonthNavListener implements View.OnClickListener {

    public final int direction;
    public final CalendarState holder;
    public final CalendarMonth month;

    public MonthNavListener(CalendarState holder, CalendarMonth month, int direction) {
        this.direction = direction;
        this.holder = holder;
        this.month = month;
    }

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        CalendarMonth month = this.month;
        CalendarState holder = this.holder;
        switch (direction) {
            case 0:
                CalendarView calendarView = (CalendarView) holder.view.findViewById(R.id.calendar_view);
                YearMonth yearMonth = month.yearMonth;
                // plusMonths(-1) rolls the year, so January becomes December of the previous year.
                calendarView.v(yearMonth.plusMonths(-1L));
                return;
            default:
                ((CalendarView) holder.view.findViewById(R.id.calendar_view)).v(month.yearMonth.plusMonths(1L));
                return;
        }
    }
}
