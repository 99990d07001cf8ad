/*
 * When run with kind 1, starts a new thread that asks ProfileInstaller to write the app's profile
 * for the stored context; any other kind does nothing.
 */
package app.runtime;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** Kind 1: writes the app's baseline profile on a background thread. */
public final class ContextRunnable implements Runnable {
    private final Context context;
    private final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
