package app.ui.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.R;

/**
 * The my-location button of a search field: fills its block with the current-location icon and
 * tells the listener, with the screen tag, when it is tapped.
 */
public final class GeolocationButton {
    public final ImageView icon;

    public GeolocationButton(Context context, ViewGroup group, GeolocationListener listener, String tag) {
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.current_location_24dp);
        icon.setContentDescription(context.getString(R.string.ACTION_USE_MY_LOCATION));
        icon.setScaleType(ImageView.ScaleType.CENTER);
        group.removeAllViews();
        group.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        icon.setOnClickListener(v -> listener.onGeolocationClicked(tag));
    }
}
