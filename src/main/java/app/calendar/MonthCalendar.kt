package app.calendar

import com.kizitonwose.calendarview.CalendarView

/** The month pages of a [CalendarView]; each month's root view is styled from the view's month padding and margins. */
class MonthCalendar(val calendarView: CalendarView)
