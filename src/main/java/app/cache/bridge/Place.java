package app.cache.bridge;

import app.model.PlaceLocation;

import org.json.JSONObject;

/**
 * A selectable location with an optional point, serializable to JSON; rank is boxed and may be
 * null.
 */
public interface Place {

    PlaceLocation getPoint();

    Integer getRank();

    String getName();

    PlaceSource getType();

    void refresh();

    JSONObject toJson();

    /** The same as getType, under the name the search screen uses. */
    default PlaceSource type() {
        return getType();
    }

    /** The place's point, under the name the search screen uses. */
    default PlaceLocation details() {
        return getPoint();
    }
}
