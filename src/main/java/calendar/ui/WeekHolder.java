package calendar.ui;

import android.widget.LinearLayout;

import app.collections.CollectionUtils;

import java.util.ArrayList;

import ranges.NumberProgression;
import ranges.NumberRange;
import ranges.ProgressionIterator;

public final class WeekHolder {
    public final ArrayList days;
    public LinearLayout weekLayout;

    /**
     * Creates one DayViewHolder per step of the range 1 to 7, all sharing the same DayConfig; the
     * loop value is unused.
     */
    public WeekHolder(DayConfig dayConfig) {
        NumberProgression dayRange = new NumberRange(1, 7, 1);
        ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(dayRange));
        ProgressionIterator dayIterator = dayRange.iterator();
        while (dayIterator.hasNext) {
            dayIterator.nextInt();
            arrayList.add(new DayViewHolder(dayConfig));
        }
        this.days = arrayList;
    }
}
