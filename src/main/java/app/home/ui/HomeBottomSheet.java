package app.home.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The home screen's bottom sheet and its past-searches section. The history callback fills the
 * section, marks the history as shown and opens the sheet.
 */
public final class HomeBottomSheet {
    public final View sheetView;
    public final HistorySection historySection;
    public boolean isHistoryShown;

    public HomeBottomSheet(Context context, View sheetView, Object listener) {
        this.sheetView = sheetView;
        this.historySection = new HistorySection(context, listener, sheetView);
    }

    public final BottomSheetBehavior<View> behavior() {
        return BottomSheetBehavior.from(this.sheetView);
    }

    /**
     * The past-searches section: b the context, d the listener told of a tapped entry, e the
     * section's view, g the entries shown.
     */
    public static final class HistorySection {
        public Object b;
        public Object d;
        public Object e;
        public Object g;

        public HistorySection(Context context, Object listener, View view) {
            this.b = context;
            this.d = listener;
            this.e = view;
        }
    }
}
