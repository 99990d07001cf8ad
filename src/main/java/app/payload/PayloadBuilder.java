package app.payload;

import java.util.HashMap;

/** Holds the fields of one analytics event while it is built. */
public final class PayloadBuilder {
    public final HashMap data = new HashMap();
}
