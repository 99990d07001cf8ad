/*
 * Asks for confirmation before a debug-settings option takes effect. On click, if the clicked view
 * is not selected, it calls showConfirmDialog on the stored activity with the stored title and
 * message, a DebugSettingsOptionAction built for that view, and a NoOpAction. The type code picks
 * the variant: 0 passes action code 0 with NoOpAction.ZERO_INSTANCE, and any other value passes 1
 * with NoOpAction.ONE_INSTANCE.
 */
package app.debug;

import android.view.View;

import app.util.CommonUtilsKt;

import io.ralbetia.padamvx.debug_settings.DebugSettingsActivity;

public final class WarningClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final DebugSettingsActivity activity;
    public final String warningTitle;
    public final String warningMessage;

    public WarningClickListener(DebugSettingsActivity debugsettingsactivity, String s, String s1, int i)
    {
        type = i;
        activity = debugsettingsactivity;
        warningTitle = s;
        warningMessage = s1;
    }

    @Override
    public final void onClick(View view)
    {
        int type = this.type;
        String warningMessage = this.warningMessage;
        String warningTitle = this.warningTitle;
        DebugSettingsActivity activity = this.activity;
        switch (type) {
            case 0:
                {
                    int i = DebugSettingsActivity.DEFAULT_ID;
                    CommonUtilsKt.checkNotNullParameter(activity, "this$0");
                    CommonUtilsKt.checkNotNullParameter(warningTitle, "$warningTitle");
                    CommonUtilsKt.checkNotNullParameter(warningMessage, "$warningMessage");
                    // A view that is already selected gets no dialog, so only an unselected view
                    // starts the confirmation.
                    if(!view.isSelected())
                        activity.showConfirmDialog(warningTitle, warningMessage, new DebugSettingsOptionAction(activity, view, 0), NoOpAction.ZERO_INSTANCE);
                    return;
                }
            // Every type other than 0 ends up here, not only 1.
            default:
                {
                    int j = DebugSettingsActivity.DEFAULT_ID;
                    CommonUtilsKt.checkNotNullParameter(activity, "this$0");
                    CommonUtilsKt.checkNotNullParameter(warningTitle, "$warningTitle");
                    CommonUtilsKt.checkNotNullParameter(warningMessage, "$warningMessage");
                    if(!view.isSelected())
                        activity.showConfirmDialog(warningTitle, warningMessage, new DebugSettingsOptionAction(activity, view, 1), NoOpAction.ONE_INSTANCE);
                    return;
                }
        }
    }
}
