package views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty state of the territory search: the given block, with the message added under its icon.
 * mView is the block itself, shown and hidden as a whole.
 */
public final class NoTerritoriesHolder {
    public final View mView;

    public NoTerritoriesHolder(Context context, LinearLayout container, String message) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setText(message);
        container.addView(text);
        this.mView = container;
    }
}
