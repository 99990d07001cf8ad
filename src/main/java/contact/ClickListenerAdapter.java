package contact;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.ralbetia.padamvx.contact.ContactFeedbackActivity;

/**
 * Clicks of the feedback screen. Kind 0 (add a file) opens the image picker once the storage
 * permission is granted, asking for it first (request 1001, answered in the activity); kind 1
 * (send) closes the screen.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final ContactFeedbackActivity activity;
    public final int kind;

    public ClickListenerAdapter(ContactFeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    this.activity.openImagePicker();
                } else {
                    ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                }
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
