package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.bottomsheet.BottomSheetContainer;

/**
 * Bottom-sheet callback; kind 1 drives a BottomSheetContainer: expanding creates its content,
 * collapsing destroys it once, and sliding fades the outer background in and the tab out.
 */
public final class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final BottomSheetContainer container;

    public BottomSheetCallback(int kind, BottomSheetContainer container) {
        this.kind = kind;
        this.container = container;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            container.dismissed = false;
            container.onCreateContent();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED && !container.dismissed) {
            container.dismissed = true;
            container.onDestroyContent();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // slideOffset runs from 0 (collapsed) to 1 (expanded).
        container.outerContentView.getBackground().setAlpha((int) (255 * slideOffset));
        container.tabImage.setAlpha(1.0f - slideOffset);
        container.onSlide(slideOffset, slideOffset >= 1.0f, slideOffset <= 0.0f);
    }
}
