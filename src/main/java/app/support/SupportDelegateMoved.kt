/*
 * Builds the week rows of one month's calendar grid as lists of CalendarDay, seven entries per
 * full row. Days of the month are marked 2. With isHalfDays they are grouped by the key
 * it.date.d(firstDayOfWeek) gives, and a short first row is front-filled with the last days of the
 * previous month, marked 1; otherwise the days are cut into runs of seven. END_OF_ROW and
 * END_OF_GRID then pad the last row with days of the next month, marked 3, and END_OF_GRID adds
 * rows until there are six.
 */
package app.support

// Moved verbatim from SupportDelegate.kt's companion object: the month-grid builder of the copied
// calendar library (obfuscated ThreeTenBP names Fa.*/Ja.*). Nothing calls it; it stays out of the build.
import calendar.BoundaryMode
import calendar.CalendarDay

object SupportDelegateMoved {
        @JvmStatic
        fun buildEmojiRows(
            month: Fa.j_2,
            firstOfWeek: Fa.b_2,
            isHalfDays: Boolean,
            boundaryMode: BoundaryMode
        ): ArrayList<List<CalendarDay>> {
            val emojiPerMonth = (1..month.l()).map { day ->
                CalendarDay(
                    Fa.e_2.w(month.c, month.d, day),
                    2
                )
            }.toMutableList()

            val emojiRows = ArrayList<List<CalendarDay>>()
            if (isHalfDays) {
                val firstDayOfWeek = Ja.s_2.a(firstOfWeek, 1).x
                // groupBy keeps keys in first-seen order, so the rows follow the days' order, one
                // row per key.
                val weekMap = emojiPerMonth.groupBy { it.date.d(firstDayOfWeek) }

                emojiRows.addAll(ArrayList(weekMap.values.toMutableList()))

                val emojiInFirstRow = emojiRows.first()
                if (emojiInFirstRow.size < 7) {
                    val previousMonth = month.p(-1L)
                    val previousMonthLength = (1..previousMonth.l()).toList()
                    val emojiCountToDraw = 7 - emojiInFirstRow.size

                    // Example: a first row of 4 days needs 3 more, and takeLast(3) of a 30-day
                    // previous month gives days 28, 29 and 30, placed before the first row's days.
                    val dayToDraw = previousMonthLength.takeLast(emojiCountToDraw)
                    val emojiOfPreviousMonth = dayToDraw.map { day ->
                        CalendarDay(
                            Fa.e_2.x(
                                previousMonth.c,
                                Fa.h_2.m(previousMonth.d),
                                day
                            ),
                            1
                        )
                    }

                    emojiRows[0] = (emojiOfPreviousMonth + emojiInFirstRow).toMutableList()
                }
            } else {
                // Example: 31 days give rows of 7, 7, 7, 7 and 3; removeAll drops the seven just
                // taken, which are distinct days.
                while (emojiPerMonth.isNotEmpty()) {
                    val subList = emojiPerMonth.take(7).toMutableList()
                    emojiRows.add(subList)
                    emojiPerMonth.removeAll(subList)
                }
            }

            // Add any first next-month or last after-month days necessary
            if (boundaryMode == BoundaryMode.END_OF_ROW || boundaryMode == BoundaryMode.END_OF_GRID) {
                val nextMonth = month.p(1L)
                val lastRow = emojiRows.last()

                // Example: a last row of 3 days gets next-month days 1 to 4.
                if (lastRow.size < 7) {
                    // pad end of last row with leading dates of next month
                    val emojiNeededCount = 7 - lastRow.size
                    val emojisToUse = (1..emojiNeededCount).map { day ->
                        CalendarDay(
                            Fa.e_2.x(
                                nextMonth.c,
                                Fa.h_2.m(nextMonth.d),
                                day
                            ),
                            3
                        )
                    }
                    emojiRows[emojiRows.lastIndex] = (lastRow + emojisToUse).toMutableList()
                }

                // Only END_OF_GRID adds rows; END_OF_ROW stops after padding the last row.
                if (boundaryMode == BoundaryMode.END_OF_GRID && emojiRows.size < 6) {
                    while (emojiRows.size < 6) {
                        // Each added row continues from the grid's last entry: after a full
                        // month-day row (owner 2) it holds next-month days 1 to 7, otherwise that
                        // entry's day plus 1 to 7. Example: a last entry of next-month day 4 gives
                        // 5 to 11, and the row after that 12 to 18.
                        val rowToClone = emojiRows.last().last()
                        val newRow = ArrayList<CalendarDay>()
                        for (i in 1..7) {
                            val value: Int =
                                if (rowToClone.owner == 2)
                                    i
                                else
                                    rowToClone.day + i
                            newRow.add(
                        CalendarDay(
                                    Fa.e_2.x(
                                        nextMonth.c,
                                        Fa.h_2.m(nextMonth.d),
                                        value
                                ),
                                3
                            ))
                        }
                        emojiRows.add(newRow)
                    }
                }
            }

            return emojiRows
        }
}
