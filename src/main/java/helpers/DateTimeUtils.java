package helpers;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the date and time picker.
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** The day's calendar date at the time of day of time (hours and minutes; seconds cleared). */
    public static Date combine(Date day, Date time) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTime(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
