/*
 * Feeds the calendar's RecyclerView with one item per CalendarMonth in months. onCreateViewHolder
 * builds each item's views and a DayConfig from the calendar's current settings, and
 * onBindViewHolder binds the header, footer and week rows of the month at that position. The
 * lookup methods scan months to turn a month or day into an adapter position, and read the visible
 * pages from the layout manager. g compares the first visible page with visibleMonth, the only
 * state it keeps, and tells the scroll listener only on a change.
 */
package calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarDay;
import calendar.CalendarMonth;

import com.kizitonwose.calendarview.CalendarView;

import containers.MonthViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar's adapter: one item per month page. Each item is a vertical layout of the header,
 * the body of week rows and the footer; the body's rows are built by MonthViewHolder.
 */
public final class DayBinder extends RecyclerView.Adapter<MonthViewHolder> {
    public final CalendarView calView;
    public ViewConfig viewConfig;
    public List<CalendarMonth> months;
    /**
     * These ids are generated once per adapter and set on the header, body and footer of every
     * item it creates.
     */
    public final int headerViewId = View.generateViewId();
    public final int bodyViewId = View.generateViewId();
    public final int footerViewId = View.generateViewId();
    /**
     * The page last reported to the month scroll listener; it stays null until g reports one.
     */
    public CalendarMonth visibleMonth;

    public DayBinder(CalendarView calView, ViewConfig viewConfig, List<CalendarMonth> months) {
        this.calView = calView;
        this.viewConfig = viewConfig;
        this.months = months;
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // In a horizontal calendar each page takes the full width; in a vertical one the width
        // wraps the content. The height always wraps.
        root.setLayoutParams(new RecyclerView.LayoutParams(
                calView.orientation == RecyclerView.HORIZONTAL ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A resource id of 0 means no header, so the item then starts with the body.
        if (viewConfig.monthHeaderRes != 0) {
            View header = inflater.inflate(viewConfig.monthHeaderRes, root, false);
            header.setId(headerViewId);
            root.addView(header);
        }
        LinearLayout body = new LinearLayout(parent.getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body.setId(bodyViewId);
        root.addView(body);
        if (viewConfig.monthFooterRes != 0) {
            View footer = inflater.inflate(viewConfig.monthFooterRes, root, false);
            footer.setId(footerViewId);
            root.addView(footer);
        }
        // Day size, day layout and day binder are read from the calendar when the holder is made,
        // so later changes there reach only holders created afterwards.
        DayConfig dayConfig = new DayConfig(calView.dayWidth, calView.dayHeight, viewConfig.dayViewRes, calView.dayBinder);
        return new MonthViewHolder(this, root, dayConfig, calView.monthHeaderBinder, calView.monthFooterBinder);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        CalendarMonth month = months.get(position);
        if (holder.headerView != null && holder.startBinder != null) {
            // The header container is created on the holder's first bind and reused when the
            // holder is rebound to another month.
            if (holder.monthHeader == null) {
                holder.monthHeader = (MonthViewContainer) holder.startBinder.create(holder.headerView);
            }
            holder.startBinder.bindHeader(holder.monthHeader, month);
        }
        if (holder.footerView != null && holder.endBinder != null) {
            if (holder.monthFooter == null) {
                holder.monthFooter = (MonthViewContainer) holder.endBinder.create(holder.footerView);
            }
            // The footer is bound through the same bindHeader method as the header.
            holder.endBinder.bindHeader(holder.monthFooter, month);
        }
        ArrayList<WeekHolder> weeks = holder.weeks;
        // Holder rows beyond the month's weeks are hidden and their cells bound to null. For
        // example, a holder with six rows showing a five-week page hides row 5. Cells past the end
        // of a shorter week are also bound to null.
        for (int w = 0; w < weeks.size(); w++) {
            WeekHolder week = weeks.get(w);
            List<CalendarDay> days = w < month.weekDays.size() ? month.weekDays.get(w) : null;
            week.weekLayout.setVisibility(days == null ? View.GONE : View.VISIBLE);
            for (int d = 0; d < week.days.size(); d++) {
                ((DayViewHolder) week.days.get(d)).bind(days == null || d >= days.size() ? null : days.get(d));
            }
        }
    }

    /** Rebinds the cell showing this day, if any. */
    public final void reloadDay(CalendarDay day) {
        // Matching uses CalendarDay equality, so date and owner must both match. An in-date cell
        // does not match the same date shown as a day of its own month.
        for (int i = 0; i < months.size(); i++) {
            for (List<CalendarDay> week : months.get(i).weekDays) {
                if (week.contains(day)) {
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Returns the first page whose month matches, so a month split over pages yields its lowest
     * position; returns -1 when no page matches.
     */
    public final int getAdapterPosition(org.threeten.bp.YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).yearMonth.equals(month)) {
                return i;
            }
        }
        return -1;
    }

    public final int getAdapterPosition(CalendarDay day) {
        for (int i = 0; i < months.size(); i++) {
            for (List<CalendarDay> week : months.get(i).weekDays) {
                if (week.contains(day)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int findFirstVisibleMonthPosition() {
        // The layout manager must be a LinearLayoutManager. It returns RecyclerView.NO_POSITION,
        // -1, when nothing is laid out.
        return ((LinearLayoutManager) calView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public final int findLastVisibleMonthPosition() {
        return ((LinearLayoutManager) calView.getLayoutManager()).findLastVisibleItemPosition();
    }

    /** The first month shown, or null when nothing is laid out. */
    public final CalendarMonth findFirstVisibleMonth() {
        int position = findFirstVisibleMonthPosition();
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    /** The first day of its month shown in the first visible month page. */
    public final CalendarDay findFirstVisibleDay() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month == null) {
            return null;
        }
        for (List<CalendarDay> week : month.weekDays) {
            for (CalendarDay day : week) {
                // Owner 2 skips the previous month's in-dates at the start of the page.
                if (day.owner == 2) {
                    return day;
                }
            }
        }
        return null;
    }

    /** The last day of its month shown in the last visible month page. */
    public final CalendarDay findLastVisibleDay() {
        int position = findLastVisibleMonthPosition();
        if (position < 0 || position >= months.size()) {
            return null;
        }
        CalendarDay last = null;
        for (List<CalendarDay> week : months.get(position).weekDays) {
            for (CalendarDay day : week) {
                if (day.owner == 2) {
                    // This is overwritten on every match, so the last owner-2 cell in row order
                    // wins and the next month's out-dates are skipped.
                    last = day;
                }
            }
        }
        return last;
    }

    /**
     * Tells the month scroll listener when the first visible month changed; waits for running item
     * animations to finish first.
     */
    public final void g() {
        // Does nothing once the calendar shows a different adapter.
        if (calView.getAdapter() != this) {
            return;
        }
        if (calView.isAnimating()) {
            // While items animate, the check is put off: ViewBinderHolder is handed to the
            // animator as the listener it calls once its animations end.
            RecyclerView.ItemAnimator animator = calView.getItemAnimator();
            if (animator != null) {
                animator.isRunning(new ViewBinderHolder(this));
            }
            return;
        }
        CalendarMonth month = findFirstVisibleMonth();
        // Equality compares month, first cell and page index, so scrolling from one page of a
        // month to the next is reported again.
        if (month != null && !month.equals(visibleMonth)) {
            visibleMonth = month;
            if (calView.monthScrollListener != null) {
                calView.monthScrollListener.invoke(month);
            }
        }
    }
}
