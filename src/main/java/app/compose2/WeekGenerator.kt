package app.compose2

import calendar.BoundaryMode
import calendar.CalendarDay
import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

object WeekGenerator {
    /**
     * The week rows of one month: owner 1 in-dates before the first day (when generateInDates),
     * owner 2 the month's own days, owner 3 out-dates filling the last row (END_OF_ROW) or the
     * rows up to six (END_OF_GRID).
     */
    @JvmStatic
    fun weekDays(month: YearMonth, firstDayOfWeek: DayOfWeek, generateInDates: Boolean, outDateStyle: BoundaryMode): List<List<CalendarDay>> {
        val days = ArrayList<CalendarDay>()
        val first = month.atDay(1)
        if (generateInDates) {
            val inDays = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            for (i in inDays downTo 1) {
                days.add(CalendarDay(first.minusDays(i.toLong()), 1))
            }
        }
        for (d in 1..month.lengthOfMonth()) {
            days.add(CalendarDay(month.atDay(d), 2))
        }
        val weeks = days.chunked(7).map { it.toMutableList() }.toMutableList()
        if (outDateStyle != BoundaryMode.NONE) {
            var next = month.atEndOfMonth().plusDays(1L)
            while (weeks.last().size < 7) {
                weeks.last().add(CalendarDay(next, 3))
                next = next.plusDays(1L)
            }
            if (outDateStyle == BoundaryMode.END_OF_GRID) {
                while (weeks.size < 6) {
                    weeks.add((0 until 7).map { CalendarDay(next.plusDays(it.toLong()), 3) }.toMutableList())
                    next = next.plusDays(7L)
                }
            }
        }
        return weeks
    }
}
