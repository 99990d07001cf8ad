/*
 * Binds one calendar day cell, and is reused as the calendar scrolls. Both dateView and
 * containerView must be set first, as MonthViewHolder does; otherwise throwUninitializedProperty
 * is called. On the first bind, a DayViewContainer is created from the config's binder, which must
 * be a MonthContainer, and the text view's original colors and background are saved. Every bind
 * sets the container's id from the date's hash and hides the cell when the day is null. For a real
 * day it restores the saved look, writes the day number, greys out days outside the start and end
 * bounds, and sets selected or hovered state.
 */
package calendar.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.handlers.CalendarState;
import app.ui.handlers.MonthContainer;
import app.util.CommonUtilsKt;

import calendar.CalendarDay;

import containers.DayViewContainer;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

import views.ViewUtils;

public final class DayViewHolder {
    public FrameLayout containerView;
    public final DayConfig config;
    public View dateView;
    public CalendarDay day;
    public DayViewContainer viewContainer;
    /**
     * Saved once from the freshly created container, before any styling, so each later bind can
     * undo styling left by a previously bound day.
     */
    private ColorStateList defaultTextColors;
    private Drawable defaultBackground;

    public DayViewHolder(DayConfig dayConfig) {
        this.config = dayConfig;
    }

    public final void bind(CalendarDay calendarDay) {
        this.day = calendarDay;
        // Runs only on the first bind; later binds reuse this container and the saved defaults.
        if (this.viewContainer == null) {
            ViewContainer viewContainer = this.config.viewBinder;
            View view = this.dateView;
            if (view != null) {
                // Throws ClassCastException unless the config's viewBinder is a MonthContainer.
                MonthContainer monthContainer = (MonthContainer) viewContainer;
                monthContainer.getClass();
                CalendarState calendarState = monthContainer.holder;
                this.viewContainer =
                        new DayViewContainer(calendarState, view, calendarState.dayViewState);
                this.defaultTextColors = this.viewContainer.textView.getTextColors();
                this.defaultBackground = this.viewContainer.textView.getBackground();
            } else {
                CommonUtilsKt.throwUninitializedProperty("dateView");
                throw null;
            }
        }
        LocalDate date;
        if (calendarDay != null) {
            date = calendarDay.date;
        } else {
            date = null;
        }
        int hashCode;
        // A null day or date gives id 0; setId is called only when the current id differs.
        if (date == null) {
            hashCode = 0;
        } else {
            hashCode = date.hashCode();
        }
        FrameLayout container = this.containerView;
        if (container == null) {
            CommonUtilsKt.throwUninitializedProperty("containerView");
            throw null;
        } else if (container.getId() != hashCode) {
            FrameLayout idTarget = this.containerView;
            if (idTarget != null) {
                idTarget.setId(hashCode);
            } else {
                CommonUtilsKt.throwUninitializedProperty("containerView");
                throw null;
            }
        }
        // Each visibility is set only when it changes.
        if (calendarDay != null) {
            FrameLayout visibleContainer = this.containerView;
            if (visibleContainer == null) {
                CommonUtilsKt.throwUninitializedProperty("containerView");
                throw null;
            } else if (visibleContainer.getVisibility() != View.VISIBLE) {
                FrameLayout visibleTarget = this.containerView;
                if (visibleTarget != null) {
                    visibleTarget.setVisibility(View.VISIBLE);
                } else {
                    CommonUtilsKt.throwUninitializedProperty("containerView");
                    throw null;
                }
            }
            ViewContainer binder = this.config.viewBinder;
            DayViewContainer dayViewContainer = this.viewContainer;
            if (dayViewContainer != null) {
                MonthContainer monthContainer = (MonthContainer) binder;
                monthContainer.getClass();
                // The container's day is updated before styling, so it always refers to the day
                // being shown.
                dayViewContainer.day = calendarDay;
                LocalDate localDate = calendarDay.date;
                String valueOf = String.valueOf(localDate.getDayOfMonth());
                TextView textView = dayViewContainer.textView;
                textView.setText(valueOf);
                // Resets color, background and enabled state first, so a reused cell does not keep
                // a previous day's grey or disabled look.
                textView.setTextColor(this.defaultTextColors);
                textView.setBackground(this.defaultBackground);
                textView.setEnabled(true);
                int month = localDate.getMonthValue();
                CalendarState calendarState = monthContainer.holder;
                int dayOfMonth = calendarDay.day;
                LocalDate startDate = monthContainer.startDate;
                if (startDate != null) {
                    calendarState.getClass();
                    // The month and the year are compared. In the start date's month, days
                    // after its day number are greyed out and disabled.
                    if (Month.of(month) == startDate.getMonth()
                            && localDate.getYear() == startDate.getYear()
                            && dayOfMonth > startDate.getDayOfMonth()) {
                        ViewUtils.setTextColorRes(textView, android.R.color.darker_gray);
                        textView.setBackground(null);
                        textView.setEnabled(false);
                    }
                }
                LocalDate endDate = monthContainer.endDate;
                if (endDate != null) {
                    calendarState.getClass();
                    // Mirrors the start check: with an end date on day 5, days 1 to 4 of that
                    // month and year are greyed and disabled. A day can meet both checks.
                    if (Month.of(month) == endDate.getMonth()
                            && localDate.getYear() == endDate.getYear()
                            && dayOfMonth < endDate.getDayOfMonth()) {
                        ViewUtils.setTextColorRes(textView, android.R.color.darker_gray);
                        textView.setBackground(null);
                        textView.setEnabled(false);
                    }
                }
                // Only owner 2 days get selection state. The days-set check comes first, so a day
                // that is both in days and equal to endDate shows as selected, not hovered.
                if (calendarDay.owner == 2) {
                    if (monthContainer.days.contains(localDate)) {
                        textView.setHovered(false);
                        textView.setSelected(true);
                        return;
                    } else if (CommonUtilsKt.areEqualNullable(endDate, localDate)) {
                        textView.setHovered(true);
                        textView.setSelected(false);
                        return;
                    } else {
                        textView.setHovered(false);
                        textView.setSelected(false);
                        return;
                    }
                } else {
                    // Days with any other owner are greyed but stay enabled, and their selected
                    // and hovered flags are left as they were.
                    ViewUtils.setTextColorRes(textView, android.R.color.darker_gray);
                    textView.setBackground(null);
                    return;
                }
            } else {
                CommonUtilsKt.throwUninitializedProperty("viewContainer");
                throw null;
            }
        } else {
            // A null day only hides the container; the text view keeps whatever it showed last.
            FrameLayout hiddenContainer = this.containerView;
            if (hiddenContainer == null) {
                CommonUtilsKt.throwUninitializedProperty("containerView");
                throw null;
            } else if (hiddenContainer.getVisibility() != View.GONE) {
                FrameLayout hiddenTarget = this.containerView;
                if (hiddenTarget != null) {
                    hiddenTarget.setVisibility(View.GONE);
                } else {
                    CommonUtilsKt.throwUninitializedProperty("containerView");
                    throw null;
                }
            }
        }
    }
}
