package app.json;

/** A value that knows its own JSON text. */
public interface StringValue {
    String toJson();
}
