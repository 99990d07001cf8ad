/*
 * Sets the calendar's title and month arrows for a given CalendarMonth, returning Unit so it can
 * serve as a Kotlin callback. The title comes from holder.monthTitleFormatter plus a year suffix.
 * That suffix is worked out one way for the full month layout and another way for the collapsed
 * week layout. The text then gets its first letter capitalised, a bold face and the header color.
 * Afterwards the month the calendar view reports through `o` decides whether each arrow is hidden
 * at minDate or maxDate or gets a MonthNavListener that steps one month back or forward.
 */
package app.ui.handlers;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

import org.threeten.bp.format.DateTimeFormatter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import app.util.CommonUtilsKt;

import calendar.CalendarDay;
import calendar.CalendarMonth;

import views.ViewUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kizitonwose.calendarview.CalendarView;

import io.ralbetia.padamvx.R;

import java.util.List;
import java.util.Locale;

public final class MonthTitleFunction implements Function1 {

    public final CalendarState holder;
    public final YearMonth minDate;
    public final YearMonth maxDate;

    public MonthTitleFunction(CalendarState holder, YearMonth minDate, YearMonth maxDate) {
        super();
        this.holder = holder;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final Object invoke(Object month) {
        CalendarMonth calendarMonth = (CalendarMonth) month;
        String yearText;
        String titleText;
        CalendarState holder = this.holder;
        YearMonth maxDate = this.maxDate;
        YearMonth minDate = this.minDate;
        // A max row count of 6 is taken as the full month layout; any other count goes to the week
        // branch, which builds the title from the first and last visible days.
        boolean v7zoomOut = ((CalendarView) holder.view.findViewById(R.id.calendar_view)).getMaxRowCount() == 6;
        DateTimeFormatter calendarDayFormat = holder.monthTitleFormatter;
        if (v7zoomOut) {
            YearMonth yearMonth = calendarMonth.yearMonth;

            yearText = String.valueOf(yearMonth.getYear());
            // The same formatter handles a YearMonth here and LocalDates in the week branch.
            titleText = calendarDayFormat.format(yearMonth);
        } else {
            List dateIterator = calendarMonth.weekDays;
            // Takes the first day of the first week row and the last day of the last row; these
            // weeks can reach into neighbouring months.
            LocalDate first = ((CalendarDay) CollectionsKt.first((List) CollectionsKt.first(dateIterator))).date;
            LocalDate last = ((CalendarDay) CollectionsKt.last((List) CollectionsKt.last(dateIterator))).date;
            // When both ends fall in one month, the title comes from the first date alone.
            // Otherwise it is a range "first - last", and the year part becomes "Y1 - Y2" only
            // when the range crosses a year boundary.
            if (CommonUtilsKt.areEqualNullable(YearMonth.from(first), YearMonth.from(last))) {
                yearText = String.valueOf(YearMonth.from(first).getYear());
                titleText = calendarDayFormat.format(first);
            } else {
                titleText = calendarDayFormat.format(first) + " - " + calendarDayFormat.format(last);
                yearText = first.getYear() == last.getYear()
                        ? String.valueOf(YearMonth.from(first).getYear())
                        : YearMonth.from(first).getYear() + " - " + YearMonth.from(last).getYear();
            }
        }

        String monthTitle = yearText;
        // The year text always follows the formatted part, after a single space.
        titleText = titleText + " " + monthTitle;

        final TextView titleTextView = (TextView) holder.view.findViewById(R.id.tv_month_title);
        Locale locale = Locale.getDefault();
        // Upper-case the first character, preferring its title-case form.
        if (titleText.length() > 0) {
            char firstChar = titleText.charAt(0);
            if (Character.isLowerCase(firstChar)) {
                StringBuilder builder = new StringBuilder();
                // Title case differs from upper case only for some characters, such as the digraph
                // ǆ (title case ǅ, upper case Ǆ); for all others the locale-aware uppercase of the
                // first character is used.
                char titleCaseChar = Character.toTitleCase(firstChar);
                if (titleCaseChar != Character.toUpperCase(firstChar)) {
                    builder.append(titleCaseChar);
                } else {
                    builder.append(titleText.substring(0, 1).toUpperCase(locale));
                }
                builder.append(titleText.substring(1));
                titleText = builder.toString();
            }
        }
        titleTextView.setText(titleText);
        TextView titleView = (TextView) holder.view.findViewById(R.id.tv_month_title);
        CommonUtilsKt.setBoldTypeface(titleView);
        TextView monthTitleView = (TextView) holder.view.findViewById(R.id.tv_month_title);
        ViewUtils.setTextColorRes(monthTitleView, R.color.day_header);

        // The arrows follow the month the view reports through `o`, not the month passed in; when
        // that is null, the arrows are left unchanged.
        CalendarMonth currentCalendarMonth = ((CalendarView) holder.view.findViewById(R.id.calendar_view)).o();
        if (currentCalendarMonth != null) {
            // View.INVISIBLE keeps the arrow's space in the layout, so the title does not shift at
            // the bounds.
            if (CommonUtilsKt.areEqualNullable(currentCalendarMonth.yearMonth, minDate)) {
                ((ImageView) holder.view.findViewById(R.id.ib_month_left)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) holder.view.findViewById(R.id.ib_month_left)).setVisibility(View.VISIBLE);
                ((ImageView) holder.view.findViewById(R.id.ib_month_left))
                        .setOnClickListener(new MonthNavListener(holder, currentCalendarMonth, 0));
            }
            if (CommonUtilsKt.areEqualNullable(currentCalendarMonth.yearMonth, maxDate)) {
                ((ImageView) holder.view.findViewById(R.id.ib_month_right)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) holder.view.findViewById(R.id.ib_month_right)).setVisibility(View.VISIBLE);
                ((ImageView) holder.view.findViewById(R.id.ib_month_right))
                        .setOnClickListener(new MonthNavListener(holder, currentCalendarMonth, 1));
            }
        }
        // Function1 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
