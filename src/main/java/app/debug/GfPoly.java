/*
 * The constructor does all the setup. It decides the block's visibility once, from the
 * application's debuggable flag, and registers this object as the block's click listener. As a
 * result, onClick opens the debug settings screen from the held activity.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.LinearLayout;

import io.ralbetia.padamvx.debug_settings.DebugSettingsActivity;

/**
 * The drawer's debug settings block: shown only when the app is debuggable; a tap opens the
 * debug settings screen.
 */
public final class GfPoly implements View.OnClickListener {
    public final Activity activity;
    public final LinearLayout block;
    public final Object listener;

    public GfPoly(Activity activity, LinearLayout block, Object listener) {
        this.activity = activity;
        this.block = block;
        this.listener = listener;
        // This is checked only once, at construction, so the block's visibility stays fixed
        // afterwards.
        boolean debuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        block.setVisibility(debuggable ? View.VISIBLE : View.GONE);
        block.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The held activity is the context here, not the clicked view.
        activity.startActivity(new Intent(activity, DebugSettingsActivity.class));
    }
}
