package app.time

/** A calendar date and a month of the year, as ThreeTenBP's (the app's minSdk has no java.time). */
typealias CalendarDate = org.threeten.bp.LocalDate
typealias MonthOfYear = org.threeten.bp.Month
