package datetime.picker;

import calendar.CalendarDay;

/**
 * Callbacks for date and time changes, each given a CalendarDay.
 */
public abstract interface DatePickerListener {

   public abstract void onDateChanged(CalendarDay day);

   public abstract void onTimeChanged(CalendarDay day);
}
