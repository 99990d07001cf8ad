package calendar;

import org.threeten.bp.LocalDate;

/**
 * One cell of the calendar grid. Owner 1 is a day of the previous month shown before the month
 * (in-date), 2 a day of the month itself, 3 a day of the next month shown after it (out-date).
 */
public final class CalendarDay {
    public final LocalDate date;
    public final int owner;
    public final int day;

    public CalendarDay(LocalDate date, int owner) {
        this.date = date;
        this.owner = owner;
        this.day = date.getDayOfMonth();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) obj;
        return date.equals(other.date) && owner == other.owner;
    }

    public final int hashCode() {
        return (date.hashCode() + owner) * 31;
    }

    public final String toString() {
        return "CalendarDay { date =  " + date + ", owner = " + owner + "}";
    }
}
