package androidx.activity;

import android.os.Bundle;

import androidx.activity.result.ActivityResultRegistry;
import androidx.savedstate.SavedStateRegistry;

/**
 * A component activity as its own saved-state hooks see it: its activity result registry, its saved
 * state registry and its menu. a0 restores the registry's pending results once the context is
 * available; b0 saves them.
 */
public interface j_2 {
    String ACTIVITY_RESULT_TAG = "android:support:activity-result";

    ActivityResultRegistry getActivityResultRegistry();

    SavedStateRegistry getSavedStateRegistry();

    void invalidateMenu();

    static void a0(j_2 activity) {
        Bundle saved = activity.getSavedStateRegistry().consumeRestoredStateForKey(ACTIVITY_RESULT_TAG);
        if (saved != null) {
            activity.getActivityResultRegistry().onRestoreInstanceState(saved);
        }
    }

    static Bundle b0(j_2 activity) {
        Bundle outState = new Bundle();
        activity.getActivityResultRegistry().onSaveInstanceState(outState);
        return outState;
    }
}
