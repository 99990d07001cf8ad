/*
 * Click listener that routes a tap to a SignInDialog according to a mode fixed at construction. In
 * mode 0, a sign-in click event is sent under the dialog's current screenName when an analytics
 * tracker is set, and then the dialog switches to its sign-in panel. Every other mode only
 * dismisses the dialog. The dialog attaches mode 1 to a button in its layout, and mode 0 to the
 * page link shown with the sign-up panel.
 */
package ui.signin;

import android.view.View;

import app.account3.Analytics;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInDialog owner;

    public SignInClickListener(SignInDialog signInDialog, int mode) {
        this.mode = mode;
        this.owner = signInDialog;
    }

    // Mode 0 opens the sign-in view, any other mode dismisses the dialog.
    @Override
    public final void onClick(View view) {
        int currentMode = this.mode;
        SignInDialog signInDialog = this.owner;
        switch (currentMode) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(signInDialog, "this$0");
                AnalyticsTracker analyticsTracker = Analytics.userProfile;
                // With no tracker the click event is skipped, but the panel still switches.
                if (analyticsTracker != null) {
                    String str = signInDialog.screenName;
                    String string = signInDialog.context.getString(2131886610);
                    CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.string.SIGN_IN)");
                    AnalyticsTracker.trackClickSimple(analyticsTracker, str, string);
                }
                signInDialog.showSignInView();
                return;
            default:
                CommonUtilsKt.checkNotNullParameter(signInDialog, "this$0");
                signInDialog.dialog.dismiss();
                return;
        }
    }
}
