package spotlight;

import android.text.Spanned;

/**
 * Callbacks and prepared text of one spotlight: listener hears of its dismissal, selection runs
 * when the reveal animation ends.
 */
public final class SpotlightState {
    public Runnable listener;
    public Runnable selection;
    public Spanned spanned;
}
