package app.storage;

import java.util.ArrayList;

/** Ids of the past rides already offered for rating. */
public interface KeyValueStore {
    ArrayList getShownRidesToRate();
}
