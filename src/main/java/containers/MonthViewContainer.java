package containers;

import android.view.View;

/**
 * Holds the view of a month header or footer, made by the month binder for each month view.
 */
public class MonthViewContainer {
    public final View view;

    public MonthViewContainer(View view) {
        this.view = view;
    }
}
