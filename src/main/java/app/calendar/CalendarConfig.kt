package app.calendar

import calendar.BoundaryMode
import calendar.MonthLabelMode
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

/**
 * What the month pages are built from: the month range, the first day of the week, the rows per
 * page, whether in-dates (MonthLabelMode: all months, first month, none) and out-dates
 * (BoundaryMode: end of row, end of grid, none) are shown, and whether each month is paged on its own.
 */
class CalendarConfig(
    val outDateStyle: BoundaryMode,
    val inDateStyle: MonthLabelMode,
    val maxRowCount: Int,
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val hasBoundaries: Boolean
)
