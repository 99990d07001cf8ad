package dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom-sheet dialog the sign-in sheet and the ticket-info sheet are shown in (its sheet view
 * is R.id.design_bottom_sheet).
 */
public class SelectionDialog extends BottomSheetDialog {
    public SelectionDialog(Context context) {
        super(context);
    }
}
