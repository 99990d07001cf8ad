/*
 * Fills a month header's day-of-week labels once. create wraps the header view in a DayViewHolder,
 * and bindHeader walks the children of its legend layout, giving the i-th child the short
 * localized name of dayOfWeeks[i], the header color and a 12sp size. The legend layout's tag works
 * as a done flag: it is set to the first bound month's yearMonth, so later binds of the same
 * header leave the labels as they are.
 */
package app.ui.handlers;

import org.threeten.bp.DayOfWeek;

import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;

import org.threeten.bp.temporal.ChronoField;

import androidx.core.view.ViewGroupKt;

import holders.DayViewHolder;

import containers.MonthViewContainer;

import calendar.CalendarMonth;

import calendar.ui.MonthBinder;

import views.ViewUtils;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Iterator;
import java.util.Locale;

/**
 * Binds the month header: fills its day labels with the short names of the days of the week.
 */
public final class DaysOfWeekBinder implements MonthBinder<MonthViewContainer> {

    /**
     * Names in label order; it needs at least as many entries as the legend layout has children,
     * or the array lookup in bindHeader throws.
     */
    public final DayOfWeek[] dayOfWeeks;

    public DaysOfWeekBinder(DayOfWeek[] dayOfWeeks) {
        super();
        this.dayOfWeeks = dayOfWeeks;
    }

    public final MonthViewContainer create(View view) {
        return new DayViewHolder(view);
    }

    public final void bindHeader(MonthViewContainer checks, CalendarMonth calendarMonth) {
        // The cast relies on create having built a DayViewHolder for this header.
        View container = ((DayViewHolder) checks).legendLayout;
        // The tag marks a header whose labels were already filled.
        if (container.getTag() == null) {
            container.setTag(calendarMonth.yearMonth);
            int index = 0;
            Sequence tvDays =
                    SequencesKt.map(ViewGroupKt.getChildren((ViewGroup) container), ViewToTextViewFunction.INSTANCE);
            for (Iterator iterator = tvDays.iterator(); iterator.hasNext();) {
                Object obj = iterator.next();
                int nextIndex = index + 1;
                // Guards the counter against int wraparound before it is used as an array index.
                if (index < 0) {
                    CommonUtilsKt.throwIndexOverflow();
                    throw null;
                }
                TextView tv = (TextView) obj;
                DayOfWeek dayOfWeek = dayOfWeeks[index];
                TextStyle textStyle = TextStyle.SHORT;
                Locale locale = Locale.getDefault();
                // The formatter holds only DAY_OF_WEEK in SHORT style for the default locale, so
                // MONDAY becomes "Mon" under an English locale.
                tv.setText(new DateTimeFormatterBuilder().appendText(ChronoField.DAY_OF_WEEK, textStyle).toFormatter(locale).format(dayOfWeek));
                ViewUtils.setTextColorRes(tv, R.color.day_header);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the labels are 12sp.
                tv.setTextSize(2, 12.0F);
                index = nextIndex;
            }
        }
    }
}
