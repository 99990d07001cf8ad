package app.runtime;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What an alert dialog shows, filled through CacheConfig (the builder) or on the dialog itself
 * before it is shown.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View view;
    public View customView;
    public int viewLayoutId;
    public boolean viewSpacingSpecified;
    public int gravity;
    public boolean cancelable = true;
}
