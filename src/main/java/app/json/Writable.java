package app.json;

import java.io.IOException;

/** A value that appends its own JSON form, with default settings or the given ones. */
public interface Writable {
    void writeJson(StringBuilder sb) throws IOException;

    void writeJson(StringBuilder sb, SerializerContext ctx) throws IOException;
}
