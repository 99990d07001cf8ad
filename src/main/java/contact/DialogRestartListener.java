package contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK button of two dialogs, selected by kind: 3 opens the app's system settings page (to grant a
 * refused permission); any other kind restarts the app from its launcher screen, closing every
 * open screen, so changed debug settings apply.
 */
public final class DialogRestartListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public DialogRestartListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 3:
                this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null)));
                return;
            default:
                Intent launch = this.activity.getPackageManager().getLaunchIntentForPackage(this.activity.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.activity.startActivity(launch);
                }
                this.activity.finishAffinity();
                return;
        }
    }
}
