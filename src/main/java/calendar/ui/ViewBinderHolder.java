package calendar.ui;

import androidx.recyclerview.widget.W_2;

public final class ViewBinderHolder implements W_2 {
    public final DayBinder binder;

    /**
     * Keeps the given day binder; the reference never changes afterwards.
     */
    public ViewBinderHolder(DayBinder dayBinder) {
        this.binder = dayBinder;
    }
}
