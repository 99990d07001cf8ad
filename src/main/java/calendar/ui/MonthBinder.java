package calendar.ui;

import android.view.View;

import calendar.CalendarMonth;

/**
 * Makes the container of a month header or footer view, and binds it to each month shown.
 */
public interface MonthBinder<T> {
    T create(View view);

    void bindHeader(T container, CalendarMonth month);
}
