/*
 * Contract for appending one value's JSON form to sb, using the serializer context.
 */
package app.json.writer;

import app.json.SerializerContext;

import java.io.IOException;

public interface ValueWriter {
    void write(Object obj, StringBuilder sb, SerializerContext context) throws IOException;
}
