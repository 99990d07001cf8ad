/*
 * Holds a CalendarState, a start and end LocalDate and a list of days for a calendar view; it only
 * stores them, with no checks or behaviour.
 */
package app.ui.handlers;

import org.threeten.bp.LocalDate;

import calendar.ui.ViewContainer;

import java.util.ArrayList;
import java.util.List;

public final class MonthContainer implements ViewContainer {

    public final CalendarState holder;
    public final LocalDate startDate;
    public final LocalDate endDate;
    public final List days;

    public MonthContainer(
        CalendarState holder, LocalDate startDate, LocalDate endDate, ArrayList days
    ) {
        this.holder = holder;
        this.startDate = startDate;
        this.endDate = endDate;
        this.days = days;
    }

}
