package datetime.picker;

import calendar.CalendarDay;

/**
 * Callbacks for the date picker, each given the CalendarDay picked or unpicked.
 */
public abstract interface DatePickerListener {

   public abstract void onDaySelected(CalendarDay day);

   public abstract void onDayUnselected(CalendarDay day);
}
