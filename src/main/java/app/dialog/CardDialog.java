package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom-sheet dialog opened from a ride card. */
public class CardDialog extends BottomSheetDialog {
    public CardDialog(Context context) {
        super(context);
    }
}
