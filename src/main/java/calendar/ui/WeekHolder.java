/*
 * Holds one calendar week: seven DayViewHolders sharing a single DayConfig, plus the row layout
 * that MonthViewHolder builds and stores in weekLayout.
 */
package calendar.ui;

import android.widget.LinearLayout;


import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class WeekHolder {
    public final ArrayList days;
    public LinearLayout weekLayout;

    public WeekHolder(DayConfig dayConfig) {
        // IntRange(1, 7) is inclusive, giving exactly seven day cells; only the count of values
        // matters.
        IntProgression dayRange = new IntRange(1, 7);
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dayRange, 10));
        IntIterator dayIterator = dayRange.iterator();
        while (dayIterator.hasNext()) {
            dayIterator.nextInt();
            arrayList.add(new DayViewHolder(dayConfig));
        }
        this.days = arrayList;
    }
}
