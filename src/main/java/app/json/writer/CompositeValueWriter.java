/*
 * Appends one value's JSON text to a StringBuilder, with the output shape fixed by the id given at
 * construction. Arrays, iterables and maps are written with brackets and commas, and each element
 * goes back through ValueDispatcher. Enum, wrapper, string-value and Writable ids let the value
 * supply its own text. Any unmatched id, such as WriterRegistry's id 10, appends toString.
 */
package app.json.writer;

import app.json.SerializerContext;
import app.json.StringValue;
import app.json.ValueDispatcher;
import app.json.ValueWrapper;
import app.json.Writable;

import app.json.types.TypeErrors;

import java.io.IOException;
import java.util.Map;

public final class CompositeValueWriter implements ValueWriter {
    public final int id;

    public CompositeValueWriter(int id) {
        this.id = id;
    }

    @Override
    public void write(Object obj, StringBuilder sb, SerializerContext ctx) throws IOException {
        int writerId = this.id;
        if (writerId == 2) {
            TypeErrors.unsupported(obj.getClass());
            // If TypeErrors.unsupported returns, throw null still ends the branch with a
            // NullPointerException.
            throw null;
        } else if (writerId == 8) {
            ctx.writeString(sb, ((Enum) obj).name());
        } else if (writerId == 5) {
            sb.append(((ValueWrapper) obj).toJson(ctx));
        } else if (writerId == 0) {
            // getClass on ctx throws a NullPointerException before any bracket is written when ctx
            // is null; the map and iterable branches repeat this check.
            ctx.getClass();
            sb.append('[');
            Object[] elements = (Object[]) obj;
            // The flag puts a comma before every element but the first, so an empty array gives []
            // and two elements give [a,b].
            boolean started = false;
            for (Object element : elements) {
                if (started) {
                    sb.append(',');
                } else {
                    started = true;
                }
                ValueDispatcher.write(element, sb, ctx);
            }
            sb.append(']');
        } else if (writerId == 6) {
            sb.append(((StringValue) obj).toJson());
        } else if (writerId == 9) {
            Map<?, ?> map = (Map) obj;
            ctx.getClass();
            sb.append('{');
            boolean firstEntry = true;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                // With ctx.ignoreNull set, a null-valued entry is skipped entirely, comma
                // included, so firstEntry only changes on entries actually written.
                if (value != null || !ctx.ignoreNull) {
                    if (firstEntry) {
                        firstEntry = false;
                    } else {
                        sb.append(',');
                    }
                    String key = entry.getKey().toString();
                    if (key == null) {
                        sb.append("null");
                    } else if (!ctx.keyPolicy.mustQuote(key)) {
                        sb.append(key);
                    } else {
                        sb.append('\"');
                        ctx.escaper.escape(sb, key);
                        sb.append('\"');
                    }
                    sb.append(':');
                    // String values go straight to writeString instead of through the dispatcher.
                    if (value instanceof String) {
                        ctx.writeString(sb, (String) value);
                    } else {
                        ValueDispatcher.write(value, sb, ctx);
                    }
                }
            }
            sb.append('}');
        } else if (writerId == 7) {
            ctx.getClass();
            sb.append('[');
            boolean firstItem = true;
            for (Object item : (Iterable) obj) {
                if (firstItem) {
                    firstItem = false;
                } else {
                    sb.append(',');
                }
                // Null items become the literal null without a dispatcher call.
                if (item == null) {
                    sb.append("null");
                } else {
                    ValueDispatcher.write(item, sb, ctx);
                }
            }
            sb.append(']');
        } else if (writerId == 3 || writerId == 4) {
            Writable writable = (Writable) obj;
            // Id 3 calls the context-free writeJson; id 4, the registry's bean writer, passes ctx.
            if (this.id != 3) {
                writable.writeJson(sb, ctx);
            } else {
                writable.writeJson(sb);
            }
        } else {
            sb.append(obj.toString());
        }
    }
}
