package viewutils;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View helpers of the calendar screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the text color from a color resource. */
    public static void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }
}
