package app.payload;

import app.runtime.EventBuilder;

/** Writes a custom dimension (numbered from 1) on an event; a null value is left out. */
public final class PayloadWriter {
    private PayloadWriter() {
    }

    public static void write(EventBuilder event, int dimension, String value) {
        if (value != null) {
            event.data.put("dimension" + dimension, value);
        }
    }
}
