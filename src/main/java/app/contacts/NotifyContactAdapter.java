package app.contacts;

import android.app.Activity;

/** The notify-contact list of an activity; row menus act through the activity. */
public class NotifyContactAdapter {
    public final Activity activity;

    public NotifyContactAdapter(Activity activity) {
        this.activity = activity;
    }
}
