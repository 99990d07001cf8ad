/*
 * One-shot pre-draw listener: on the first pre-draw of anchorView it removes itself, and when the
 * behavior's a equals expandedComponentId it calls s with the child, the anchor, the child's L1.d
 * and false. Returning false cancels that draw pass.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import app.expandable.ExpandableView;

public final class ExpandableOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandedComponentId;
    public final ExpandableView child;

    public ExpandableOnPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandedComponentId, ExpandableView view) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandedComponentId = expandedComponentId;
        this.child = view;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = anchorView.getViewTreeObserver();
        observer.removeOnPreDrawListener(this);
        if (behavior.a == expandedComponentId) {
            // child must be a FloatingActionButton, since it is cast to one.
            ExpandableView fab = child;
            behavior.s((View) fab, anchorView, ((FloatingActionButton) fab).L1.d, false);
        }
        return false;
    }
}
