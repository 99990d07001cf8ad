/*
 * Acts as a delegate whose role is picked by its kind. Kind 23 fills target with an unmodifiable
 * map that holds a zeroed counter for every pairing of discard reason and data category. As a
 * window-insets listener, it treats target as a CoordinatorLayout and offers changed insets to
 * children that fit system windows. The constructor ignores its second argument and sets target
 * only for kind 23, so for the listener role target must be assigned before any insets arrive.
 */
package app.core3;

import io.sentry.DataCategory;
import io.sentry.clientreport.ClientReportKey;
import io.sentry.clientreport.DiscardReason;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.viewcompat.WindowInsetsHelper;

import java.util.Collections;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Parts of MultiRoleDelegate moved verbatim: case 23 of MultiRoleDelegate(int, int) (Sentry's
 * lost-event counters, keyed by ClientReportKey, which the Sentry library keeps package-private)
 * and the CoordinatorLayout window-insets listener (it writes CoordinatorLayout's private inset
 * fields). Nothing builds a MultiRoleDelegate of these kinds.
 */
final class MultiRoleDelegateMoved implements OnApplyWindowInsetsListener {
    public int kind;
    public Object target;

    MultiRoleDelegateMoved(int type, int ignored) {
        kind = type;
        switch (type){
            case 23: {
                // Each pairing gets its counter up front, starting at 0; for example, 3 reasons
                // and 4 categories give 12 entries.
                ConcurrentHashMap<ClientReportKey, AtomicLong> lostEventCounts = new ConcurrentHashMap<>();
                for (DiscardReason reason : DiscardReason.values()) {
                    for (DataCategory category : DataCategory.values()) {
                        lostEventCounts.put(new ClientReportKey(reason.getReason(), category.getCategory()), new AtomicLong(0L));
                    }
                }
                // The unmodifiable view fixes the key set, but the AtomicLong values stay mutable.
                this.target = Collections.unmodifiableMap(lostEventCounts);
                break;
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // Work is done only when the insets differ from the layout's stored field; equal insets
        // pass through unchanged and no layout is requested.
        if (!java.util.Objects.equals(coordinatorLayout.K1, insets)) {
            coordinatorLayout.K1 = insets;
            coordinatorLayout.L1 = insets.getSystemWindowInsetTop() > 0;
            // Drawing stays enabled while the top system inset is positive or a background is set.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.L1 && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat impl = insets;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = WindowInsetsHelper.trackedViews;
                    if (ViewCompat.getFitsSystemWindows(childAt)) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) childAt.getLayoutParams();
                        if (layoutParams.getBehavior() != null) {
                            // Each behaviour gets the insets left by the previous one; once one
                            // consumes them, the remaining children are skipped.
                            impl = layoutParams.getBehavior().onApplyWindowInsets(coordinatorLayout, childAt, impl);
                            if (impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            // The possibly consumed insets are returned, and a relayout is requested for the new
            // values.
            insets = impl;
            coordinatorLayout.requestLayout();
        }
        return insets;
    }
}
