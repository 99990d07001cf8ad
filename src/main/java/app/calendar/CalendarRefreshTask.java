/*
 * Runnable that, when run, calls g on what CalendarView.m returns for the held calendar view; both
 * switch branches make that same call, so mode does not change what happens.
 */
package app.calendar;

import com.kizitonwose.calendarview.CalendarView;

public final class CalendarRefreshTask implements Runnable {
    public final int mode;
    public final CalendarView calendarView;

    public CalendarRefreshTask(CalendarView calendarView, int mode) {
        this.mode = mode;
        this.calendarView = calendarView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CalendarView.m(calendarView).g();
                break;
            default:
                CalendarView.m(calendarView).g();
                break;
        }
    }
}
