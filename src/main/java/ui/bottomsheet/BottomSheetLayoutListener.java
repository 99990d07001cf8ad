/*
 * Global layout listener that recomputes its container's peek height on every layout pass; the
 * container registers it on its inner content view.
 */
package ui.bottomsheet;

import android.view.ViewTreeObserver;

import app.util.CommonUtilsKt;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomSheetContainer container;

    public BottomSheetLayoutListener(BottomSheetContainer bottomSheetContainer) {
        this.container = bottomSheetContainer;
    }

    @Override
    public final void onGlobalLayout() {
        BottomSheetContainer bottomSheetContainer = this.container;
        // Checks that the container is non-null before delegating to updatePeekHeight.
        CommonUtilsKt.checkNotNullParameter(bottomSheetContainer, "this$0");
        bottomSheetContainer.updatePeekHeight();
    }
}
