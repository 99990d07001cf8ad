package app.runtime;

import java.util.Map;

/**
 * Sets the numbered fields of an analytics event on its data map; a null value removes the field.
 */
public final class EventBuilder {
    public final Map data;

    public EventBuilder(Map data) {
        this.data = data;
    }

    public EventBuilder put(int field, String value) {
        if (value == null) {
            data.remove(field);
        } else {
            data.put(field, value);
        }
        return this;
    }
}
