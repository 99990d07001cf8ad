/*
 * Dismiss callback whose kind picks the action and whose target is the object it acts on. Kind 0
 * sets a RideDetailsPresenter's bottom-sheet behavior to state 3, and any other kind detaches a
 * SignInDialog's scroll-changed listener. The target must match the kind, since each branch casts
 * it.
 */
package app.booking.click;

import android.content.DialogInterface;

import ui.bottomsheet.BottomSheetContainer;
import app.ride.RideDetailsPresenter;
import ui.signin.SignInDialog;
import app.util.CommonUtilsKt;

public final class DismissListener
implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                BottomSheetContainer bottomSheetContainer = (RideDetailsPresenter)target;
                CommonUtilsKt.checkNotNullParameter(bottomSheetContainer, "$belleVexBottomSheet");
                bottomSheetContainer.getBottomSheetBehavior().setState(3);
                return;
            }
            default: {
                SignInDialog signInDialog = (SignInDialog)target;
                CommonUtilsKt.checkNotNullParameter(signInDialog, "this$0");
                // Removing the listener on dismiss keeps the root view's tree observer from
                // calling it after the dialog is gone.
                signInDialog.rootView.getViewTreeObserver().removeOnScrollChangedListener(signInDialog.scrollListener);
                return;
            }
        }
    }
}
