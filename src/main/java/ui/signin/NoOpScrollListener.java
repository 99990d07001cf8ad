/*
 * Scroll-change listener whose callback does nothing, so registering it changes no scroll
 * behaviour.
 */
package ui.signin;

import android.view.ViewTreeObserver;

public final class NoOpScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public NoOpScrollListener() {
    }

    @Override
    public final void onScrollChanged() {
    }
}
