package holders;

import android.view.View;

import containers.MonthViewContainer;

/**
 * Month header of the date picker: its root is the row of day-of-week labels.
 */
public final class DayViewHolder extends MonthViewContainer {
    public final View legendLayout;

    public DayViewHolder(View view) {
        super(view);
        this.legendLayout = view;
    }
}
