package app.json;

/** A value that writes its own JSON text under the given settings. */
public interface ValueWrapper {
    String toJson(SerializerContext ctx);
}
