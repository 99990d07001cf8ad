package state;

import androidx.savedstate.SavedStateRegistry;

/** Gives the state to save under its key in a saved state registry. */
public interface SavedStateSource extends SavedStateRegistry.SavedStateProvider {
}
