package contextaware;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Told once an activity's context is available (before onCreate). */
public interface ContextAvailableListener extends OnContextAvailableListener {
}
