/*
 * Holds one calendar page: its month, its rows of day cells, and where the page falls among the
 * pages of the same month. The year and month numbers are read from yearMonth once, at
 * construction. Equality and hash code both rest on yearMonth, the first cell of the first week
 * and indexInSameMonth, so weekDays and its first week must not be empty.
 */
package calendar;

import org.threeten.bp.YearMonth;
import java.util.List;

/**
 * One page of the calendar: the month and its week rows. A month split over several pages has one
 * CalendarMonth per page, told apart by indexInSameMonth.
 */
public final class CalendarMonth {
    public final YearMonth yearMonth;
    public final List<List<CalendarDay>> weekDays;
    public final int indexInSameMonth;
    public final int numberOfSameMonth;
    public final int year;
    public final int month;

    public CalendarMonth(YearMonth yearMonth, List<List<CalendarDay>> weekDays, int indexInSameMonth, int numberOfSameMonth) {
        this.yearMonth = yearMonth;
        this.weekDays = weekDays;
        this.indexInSameMonth = indexInSameMonth;
        this.numberOfSameMonth = numberOfSameMonth;
        this.year = yearMonth.getYear();
        this.month = yearMonth.getMonthValue();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof CalendarMonth)) {
            return false;
        }
        CalendarMonth other = (CalendarMonth) obj;
        // A month split over two pages has two pages with the same yearMonth, told apart here by
        // indexInSameMonth, 0 against 1.
        return yearMonth.equals(other.yearMonth)
                && weekDays.get(0).get(0).equals(other.weekDays.get(0).get(0))
                && indexInSameMonth == other.indexInSameMonth;
    }

    public final int hashCode() {
        return (yearMonth.hashCode() * 31 + weekDays.get(0).get(0).hashCode()) * 31 + indexInSameMonth;
    }

    public final String toString() {
        return "CalendarMonth { yearMonth = " + yearMonth + ", indexInSameMonth = " + indexInSameMonth
                + ", numberOfSameMonth = " + numberOfSameMonth + " }";
    }
}
