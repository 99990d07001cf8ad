/*
 * Builds one month's view tree once, when the holder is created. It makes six WeekHolders, each
 * with seven DayViewHolders. For each week it adds a horizontal LinearLayout of FrameLayout cells
 * to the body layout found by the adapter's bodyViewId, and each cell wraps a day view inflated
 * from the DayConfig resource. It also keeps the header and footer views and the start and end
 * month binders. The dateView and containerView it assigns on every DayViewHolder are what
 * DayViewHolder.bind requires.
 */
package calendar.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtilsKt;

import containers.MonthViewContainer;

import text.StringFormatter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class MonthViewHolder extends RecyclerView.ViewHolder {
    public final MonthBinder endBinder;
    public final View footerView;
    public final View headerView;
    public final LinearLayout linearLayout;
    public MonthViewContainer monthFooter;
    public MonthViewContainer monthHeader;
    public final MonthBinder startBinder;
    public final ArrayList weeks;

    public MonthViewHolder(
            DayBinder dayBinder,
            ViewGroup viewGroup,
            DayConfig dayConfig,
            MonthBinder startMonthBinder,
            MonthBinder endMonthBinder) {
        // The passed ViewGroup becomes this holder's item view, and all id lookups below search
        // inside it.
        super(viewGroup);
        CommonUtilsKt.checkNotNullParameter(dayBinder, "adapter");
        this.startBinder = startMonthBinder;
        this.endBinder = endMonthBinder;
        // IntRange(1, 6) is inclusive, so every month gets six week rows whether or not it needs
        // them all; the loop value is not used.
        IntProgression weekRange = new IntRange(1, 6);
        // IntRange is not a Collection, so the default of 10 is used; it only sets the initial
        // capacity.
        ArrayList weekList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weekRange, 10));
        IntIterator weekIterator = weekRange.iterator();
        while (weekIterator.hasNext()) {
            weekIterator.nextInt();
            weekList.add(new WeekHolder(dayConfig));
        }
        this.weeks = weekList;
        // findViewById returns null when the id is absent, so headerView and footerView can be
        // null; only the body view is checked.
        this.headerView = viewGroup.findViewById(dayBinder.headerViewId);
        this.footerView = viewGroup.findViewById(dayBinder.footerViewId);
        View bodyView = viewGroup.findViewById(dayBinder.bodyViewId);
        CommonUtilsKt.checkNotNullExpressionValue(bodyView, "rootLayout.findViewById(adapter.bodyViewId)");
        // The body view must be a LinearLayout, or this cast throws.
        this.linearLayout = (LinearLayout) bodyView;
        for (WeekHolder weekHolder : (ArrayList<WeekHolder>) this.weeks) {
            LinearLayout linearLayout = this.linearLayout;
            weekHolder.getClass();
            CommonUtilsKt.checkNotNullParameter(linearLayout, "parent");
            Context context = linearLayout.getContext();
            LinearLayout weekLayout = new LinearLayout(context);
            // WRAP_CONTENT in both directions, with orientation 0 meaning horizontal, so the days
            // sit side by side.
            weekLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            weekLayout.setOrientation(0);
            ArrayList list = weekHolder.days;
            // The weight sum equals the number of days, seven, and each cell below has weight 1,
            // so each cell takes one seventh of the spare width.
            weekLayout.setWeightSum((float) list.size());
            weekLayout.setClipChildren(false);
            for (DayViewHolder dayViewHolder : (ArrayList<DayViewHolder>) list) {
                dayViewHolder.getClass();
                DayConfig cellConfig =
                        dayViewHolder.config;
                View inflatedView = StringFormatter.inflate(weekLayout, cellConfig.dayViewRes);
                ViewGroup.LayoutParams layoutParams = inflatedView.getLayoutParams();
                // MATCH_PARENT both ways makes the day view fill its FrameLayout cell.
                layoutParams.height = -1;
                layoutParams.width = -1;
                inflatedView.setLayoutParams(layoutParams);
                dayViewHolder.dateView = inflatedView;
                Context cellContext = weekLayout.getContext();
                FrameLayout frameLayout = new FrameLayout(cellContext);
                // Cell size comes from DayConfig, with weight 1.0 for sharing space.
                frameLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(
                                cellConfig.width, cellConfig.height, 1.0f));
                View view = dayViewHolder.dateView;
                if (view != null) {
                    frameLayout.addView(view);
                    // containerView is assigned only here, after the date view is inside it.
                    dayViewHolder.containerView = frameLayout;
                    weekLayout.addView(frameLayout);
                } else {
                    CommonUtilsKt.throwUninitializedProperty("dateView");
                    throw null;
                }
            }
            weekHolder.weekLayout = weekLayout;
            // Weeks are appended in list order, so row order on screen matches the weeks list.
            linearLayout.addView(weekLayout);
        }
    }
}
