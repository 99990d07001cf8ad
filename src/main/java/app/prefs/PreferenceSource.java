package app.prefs;

import java.util.ArrayList;

/** Ids of the marketing events already shown, or null when none were recorded. */
public interface PreferenceSource {
    ArrayList getShownMarketingEvents();
}
