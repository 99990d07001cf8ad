/*
 * Calls DayBinder.g() once RecyclerView reports that its item animations have finished.
 */
package calendar.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBinderHolder implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    public final DayBinder binder;

    public ViewBinderHolder(DayBinder dayBinder) {
        this.binder = dayBinder;
    }

    @Override
    public final void onAnimationsFinished() {
        binder.g();
    }
}
