/*
 * Month helpers on threeten types: the following month, and the year-month a date lies in.
 */
package app.dateutil

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

object CalendarExtensions {
    @JvmStatic
    fun next(month: YearMonth): YearMonth = month.plusMonths(1L)

    @JvmStatic
    fun yearMonth(date: LocalDate): YearMonth = YearMonth.of(date.year, date.month)
}
