package runtime;

import com.onesignal.N1_2;
import com.onesignal.l_2;

/**
 * The outcome-events cache of the push SDK: keeps the logger, the database helper and the
 * preferences the outcome handlers share, and whether influenced (indirect) outcomes are on.
 */
public final class EventType {
    public final l_2 logger;
    public final N1_2 dbHelper;
    public final l_2 preferences;
    /** Set when the push service enables influenced outcomes; off until then. */
    public boolean influenceEnabled;

    public EventType(l_2 logger, N1_2 dbHelper, l_2 preferences) {
        this.logger = logger;
        this.dbHelper = dbHelper;
        this.preferences = preferences;
    }

    public final boolean isInfluenceEnabled() {
        return influenceEnabled;
    }
}
