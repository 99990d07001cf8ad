package containers;

import android.view.View;
import android.widget.TextView;

import app.ui.handlers.CalendarState;

import calendar.CalendarDay;

import datetime.picker.DatePickerListener;

/**
 * One day cell of the date picker: its text view, the day bound to it, and a click that picks it.
 */
public final class DayViewContainer implements View.OnClickListener {
    public final CalendarState state;
    public final TextView textView;
    public final DatePickerListener listener;
    public CalendarDay day;

    public DayViewContainer(CalendarState state, View view, DatePickerListener listener) {
        this.state = state;
        this.textView = (TextView) view;
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (day != null) {
            state.onDayClicked(day);
        }
    }
}
