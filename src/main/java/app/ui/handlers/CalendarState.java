package app.ui.handlers;

import android.view.View;

import calendar.CalendarDay;

import com.kizitonwose.calendarview.CalendarView;

import datetime.picker.DatePickerListener;

import io.ralbetia.padamvx.R;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * The date picker block: a month calendar from today on, where days are picked one at a time or,
 * with multiSelection, several at once. Picks are reported to the listener.
 */
public final class CalendarState {
    // Months shown after the current one, at least.
    public static final int MONTHS_AHEAD = 12;

    public final View view;
    public final ArrayList<LocalDate> selectedDays = new ArrayList<>();
    public final DatePickerListener dayViewState;
    public final DateTimeFormatter monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault());
    public boolean multiSelection;

    public CalendarState(Object host, View view, List<Date> dates, DatePickerListener listener) {
        this.view = view;
        this.dayViewState = listener;
        for (Date date : dates) {
            selectedDays.add(DateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault()).toLocalDate());
        }
    }

    public final CalendarView calendarView() {
        return (CalendarView) view.findViewById(R.id.calendar_view);
    }

    /**
     * Sets the calendar up from the current month on, opens it on the first picked day's month,
     * and wires the header, the month title and the expand arrow.
     */
    public final void render() {
        CalendarView calendarView = calendarView();
        LocalDate today = LocalDate.now();
        YearMonth minMonth = YearMonth.from(today);
        YearMonth maxMonth = minMonth.plusMonths(MONTHS_AHEAD);
        for (LocalDate day : selectedDays) {
            // A picked day further ahead (a booking's own day) stays within the calendar.
            maxMonth = YearMonth.from(day).isAfter(maxMonth) ? YearMonth.from(day) : maxMonth;
        }
        DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        DayOfWeek[] daysOfWeek = new DayOfWeek[7];
        for (int i = 0; i < 7; i++) {
            daysOfWeek[i] = firstDayOfWeek.plus(i);
        }
        calendarView.dayBinder = new MonthContainer(this, null, today, selectedDays);
        calendarView.monthHeaderBinder = new DaysOfWeekBinder(daysOfWeek);
        calendarView.monthScrollListener = new MonthTitleFunction(this, minMonth, maxMonth);
        calendarView.setup(minMonth, maxMonth, firstDayOfWeek);
        YearMonth shown = selectedDays.isEmpty() ? minMonth : YearMonth.from(selectedDays.get(0));
        calendarView.t(shown.isBefore(minMonth) ? minMonth : shown);
        view.findViewById(R.id.imageView_arrow_expand)
                .setOnClickListener(new MultiClickListener(this, new Ref.BooleanRef(), maxMonth, 0));
    }

    /**
     * A tap on a day of its own month, today or later: toggles it in multi-selection, else makes
     * it the only picked day. The listener hears of each pick and unpick.
     */
    public final void onDayClicked(CalendarDay day) {
        if (day.owner != 2 || day.date.isBefore(LocalDate.now())) {
            return;
        }
        if (selectedDays.contains(day.date)) {
            if (multiSelection) {
                selectedDays.remove(day.date);
                calendarView().notifyCalendarChanged();
                dayViewState.onDayUnselected(day);
            }
            return;
        }
        if (!multiSelection) {
            selectedDays.clear();
        }
        selectedDays.add(day.date);
        calendarView().notifyCalendarChanged();
        dayViewState.onDaySelected(day);
    }

    /** Shows one week row per page. */
    public final void collapse() {
        calendarView().setMaxRowCount(1);
    }

    /** Shows whole months. */
    public final void expand() {
        calendarView().setMaxRowCount(6);
    }
}
