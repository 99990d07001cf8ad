package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDay;
import calendar.CalendarMonth;
import calendar.ui.DayBinder;
import calendar.ui.MonthBinder;
import calendar.ui.ViewConfig;
import calendar.ui.ViewContainer;

import com.kizitonwose.calendarview.ui.CalendarLayoutManager;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A paged month calendar on a RecyclerView: one page per month (or per maxRowCount week rows of a
 * month), days laid out by week starting on firstDayOfWeek.
 */
public class CalendarView extends RecyclerView {
    public int dayViewResource;
    public int monthHeaderResource;
    public int monthFooterResource;
    public int orientation = RecyclerView.HORIZONTAL;
    public int maxRowCount = 6;
    public int dayWidth = -1;
    public int dayHeight = -2;
    public ViewContainer dayBinder;
    public MonthBinder monthHeaderBinder;
    public MonthBinder monthFooterBinder;
    public Function1 monthScrollListener;
    public YearMonth startMonth;
    public YearMonth endMonth;
    public DayOfWeek firstDayOfWeek;
    private final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
    private boolean snapAttached;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    // The attribute ids are in name order: day view, boundaries, in-dates, max rows, footer,
    // header, month view class, orientation, out-dates, scroll mode.
    private void readAttributes(Context context, AttributeSet attrs) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, app.calendar.CalendarAttributes.styleableAttributes, 0, 0);
        dayViewResource = a.getResourceId(0, dayViewResource);
        maxRowCount = a.getInt(3, maxRowCount);
        monthFooterResource = a.getResourceId(4, monthFooterResource);
        monthHeaderResource = a.getResourceId(5, monthHeaderResource);
        orientation = a.getInt(7, orientation);
        a.recycle();
    }

    public final int getMaxRowCount() {
        return maxRowCount;
    }

    /** Changes the rows per page (6 shows whole months, fewer pages a month week by week). */
    public final void setMaxRowCount(int rows) {
        if (maxRowCount != rows) {
            maxRowCount = rows;
            updateAdapterMonthConfig();
        }
    }

    /** Builds the pages from startMonth to endMonth and shows them. */
    public final void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        setLayoutManager(new CalendarLayoutManager(this, orientation));
        if (!snapAttached) {
            pagerSnapHelper.attachToRecyclerView(this);
            snapAttached = true;
        }
        setAdapter(new DayBinder(this, new ViewConfig(null, dayViewResource, monthHeaderResource, monthFooterResource), generateMonths()));
    }

    private void updateAdapterMonthConfig() {
        DayBinder adapter = (DayBinder) getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.months = generateMonths();
        adapter.visibleMonth = null;
        adapter.notifyDataSetChanged();
        post(new app.calendar.CalendarRefreshTask(this, 0));
    }

    /** Rebuilds every cell, e.g. after the selection changed. */
    public final void notifyCalendarChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public final void notifyDayChanged(CalendarDay day) {
        if (getAdapter() != null) {
            ((DayBinder) getAdapter()).reloadDay(day);
        }
    }

    /** Week rows of one month: in-dates (owner 1) before the first day, out-dates (owner 3) after the last. */
    public final List<List<CalendarDay>> weekDays(YearMonth month) {
        ArrayList<CalendarDay> days = new ArrayList<>();
        LocalDate first = month.atDay(1);
        int inDays = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        for (int i = inDays; i > 0; i--) {
            days.add(new CalendarDay(first.minusDays(i), 1));
        }
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            days.add(new CalendarDay(month.atDay(d), 2));
        }
        LocalDate last = month.atEndOfMonth();
        int outDay = 1;
        while (days.size() % 7 != 0) {
            days.add(new CalendarDay(last.plusDays(outDay++), 3));
        }
        ArrayList<List<CalendarDay>> weeks = new ArrayList<>();
        for (int i = 0; i < days.size(); i += 7) {
            weeks.add(new ArrayList<>(days.subList(i, i + 7)));
        }
        return weeks;
    }

    /** One page per maxRowCount week rows of each month from startMonth to endMonth. */
    public final List<CalendarMonth> generateMonths() {
        ArrayList<CalendarMonth> months = new ArrayList<>();
        if (startMonth == null) {
            return months;
        }
        for (YearMonth month = startMonth; month.compareTo(endMonth) <= 0; month = month.plusMonths(1)) {
            List<List<CalendarDay>> weeks = weekDays(month);
            int pages = (weeks.size() + maxRowCount - 1) / maxRowCount;
            for (int page = 0; page < pages; page++) {
                List<List<CalendarDay>> rows = new ArrayList<>(weeks.subList(page * maxRowCount, Math.min(weeks.size(), (page + 1) * maxRowCount)));
                months.add(new CalendarMonth(month, rows, page, pages));
            }
        }
        return months;
    }

    /** The adapter, to ask it for the visible month. */
    public static DayBinder m(CalendarView calendarView) {
        return (DayBinder) calendarView.getAdapter();
    }

    /** Scrolls to the page holding the date as a day of its own month. */
    public static void s(CalendarView calendarView, LocalDate date) {
        ((CalendarLayoutManager) calendarView.getLayoutManager()).scrollToDay(new CalendarDay(date, 2));
    }

    /** First visible day. */
    public final CalendarDay n() {
        DayBinder adapter = m(this);
        return adapter == null ? null : adapter.findFirstVisibleDay();
    }

    /** First visible month. */
    public final CalendarMonth o() {
        DayBinder adapter = m(this);
        return adapter == null ? null : adapter.findFirstVisibleMonth();
    }

    /** Last visible day. */
    public final CalendarDay p() {
        DayBinder adapter = m(this);
        return adapter == null ? null : adapter.findLastVisibleDay();
    }

    /** Scrolls at once to the month. */
    public final void t(YearMonth month) {
        ((CalendarLayoutManager) getLayoutManager()).scrollToMonth(month);
    }

    /** Scrolls smoothly to the month. */
    public final void v(YearMonth month) {
        ((CalendarLayoutManager) getLayoutManager()).smoothScrollToMonth(month);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getAdapter() != null) {
            m(this).g();
        }
    }

    /** Padding and margins of each month's root view, in pixels. */
    public int monthPaddingStart;
    public int monthPaddingEnd;
    public int monthPaddingTop;
    public int monthPaddingBottom;
    public int monthMarginStart;
    public int monthMarginEnd;
    public int monthMarginTop;
    public int monthMarginBottom;
}
