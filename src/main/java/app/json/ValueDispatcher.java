/*
 * Turns any Java value into JSON text appended to a StringBuilder. write handles null and strings
 * itself and hands every other value to the writer that writerFor picks by its runtime type. The
 * same SerializerContext passes through to that writer, so escaping and key settings reach nested
 * values too.
 */
package app.json;

import app.json.writer.PrimitiveValueWriter;
import app.json.writer.ValueWriter;
import app.json.writer.WriterRegistry;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

/** Writes any value as JSON, picking the writer by the value's type. */
public final class ValueDispatcher {
    /**
     * The number given to each writer selects its variant: 0 to 2 are used here, and primitive
     * arrays use 3 upward.
     */
    private static final PrimitiveValueWriter DOUBLE = new PrimitiveValueWriter(0);
    private static final PrimitiveValueWriter DATE = new PrimitiveValueWriter(1);
    private static final PrimitiveValueWriter FLOAT = new PrimitiveValueWriter(2);
    private static final Class[] PRIMITIVE_ARRAYS = {int[].class, short[].class, long[].class, float[].class,
            double[].class, boolean[].class};

    private ValueDispatcher() {
    }

    public static void write(Object value, StringBuilder sb, SerializerContext ctx) throws IOException {
        // Strings are handled here rather than in writerFor, so they always go through the
        // context's escaper.
        if (value == null) {
            sb.append("null");
        } else if (value instanceof String) {
            ctx.writeString(sb, (String) value);
        } else {
            writerFor(value).write(value, sb, ctx);
        }
    }

    /**
     * Checks run in order and the first match wins, so a Writable that is also a Map goes to the
     * bean writer.
     */
    private static ValueWriter writerFor(Object value) {
        if (value instanceof Double) {
            return DOUBLE;
        } else if (value instanceof Float) {
            return FLOAT;
        } else if (value instanceof Date) {
            return DATE;
        } else if (value instanceof Writable) {
            return WriterRegistry.beanWriter;
        } else if (value instanceof ValueWrapper) {
            return WriterRegistry.numberWriter;
        } else if (value instanceof StringValue) {
            return WriterRegistry.stringWriter;
        } else if (value instanceof Map) {
            return WriterRegistry.mapWriter;
        } else if (value instanceof Iterable) {
            return WriterRegistry.iterableWriter;
        } else if (value instanceof Enum) {
            return WriterRegistry.enumWriter;
        } else if (value instanceof Object[]) {
            return WriterRegistry.arrayWriter;
        }
        // Primitive arrays match by exact class, and the writer gets the index plus 3, so long[]
        // (index 2) gets 5. char[] and byte[] aren't listed and reach the default writer.
        for (int i = 0; i < PRIMITIVE_ARRAYS.length; i++) {
            if (PRIMITIVE_ARRAYS[i] == value.getClass()) {
                return new PrimitiveValueWriter(i + 3);
            }
        }
        // A Character is written as a quoted one-character string.
        if (value instanceof Character) {
            return (v, sb, ctx) -> ctx.writeString(sb, v.toString());
        }
        // Numbers and booleans are written as their text.
        return WriterRegistry.defaultWriter;
    }
}
