/*
 * Appends JSON text for boxed doubles and floats, dates, strings and the six primitive array
 * types, with the id fixed at construction selecting the case. The arrays are joined with commas
 * inside brackets, using the wrapper class's toString for each element. Any id outside 0..8 treats
 * the value as a String and hands it to ctx.writeString. Each case casts obj directly, so a value
 * of another type throws ClassCastException.
 */
package app.json.writer;

import app.json.SerializerContext;

import java.io.IOException;
import java.util.Date;

public final class PrimitiveValueWriter implements ValueWriter {
    public final int id;

    public PrimitiveValueWriter(int id) {
        this.id = id;
    }

    @Override
    public void write(Object obj, StringBuilder sb, SerializerContext ctx) throws IOException {
        // The single index i starts at zero and serves whichever array case runs; every case
        // returns, so it is never shared between cases.
        int i = 0;
        switch (this.id) {
            case 0:
                Double d = (Double) obj;
                // Positive or negative infinity is written as JSON null; other values use
                // Double.toString, so 2.5 becomes 2.5 and 1e21 becomes 1.0E21.
                if (d.isInfinite()) {
                    sb.append("null");
                    return;
                } else {
                    sb.append(d.toString());
                    return;
                }
            case 1:
                Date date = (Date) obj;
                // The date is written as a quoted, escaped string of Date.toString's default text,
                // not as epoch milliseconds or an ISO form.
                sb.append('\"');
                String dateText = date.toString();
                if (dateText != null) {
                    ctx.escaper.escape(sb, dateText);
                }
                sb.append('\"');
                return;
            case 2:
                Float f = (Float) obj;
                // Same rule as case 0: only infinities become null.
                if (f.isInfinite()) {
                    sb.append("null");
                    return;
                } else {
                    sb.append(f.toString());
                    return;
                }
            case 3:
                int[] ints = (int[]) obj;
                // getClass on ctx throws a NullPointerException when ctx is null, although this
                // branch never otherwise reads it; each array case repeats this.
                ctx.getClass();
                sb.append('[');
                int intCount = ints.length;
                // The flag writes a comma before every element after the first: {3, -1} gives
                // [3,-1] and an empty array gives [].
                boolean intsStarted = false;
                while (i < intCount) {
                    int intValue = ints[i];
                    if (intsStarted) {
                        sb.append(',');
                    } else {
                        intsStarted = true;
                    }
                    sb.append(Integer.toString(intValue));
                    i++;
                }
                sb.append(']');
                return;
            case 4:
                // Shorts, longs, floats, doubles and booleans follow the same loop as ints,
                // changing only the element type and the toString used.
                short[] shorts = (short[]) obj;
                ctx.getClass();
                sb.append('[');
                int shortCount = shorts.length;
                boolean shortsStarted = false;
                while (i < shortCount) {
                    short s = shorts[i];
                    if (shortsStarted) {
                        sb.append(',');
                    } else {
                        shortsStarted = true;
                    }
                    sb.append(Short.toString(s));
                    i++;
                }
                sb.append(']');
                return;
            case 5:
                long[] longs = (long[]) obj;
                ctx.getClass();
                sb.append('[');
                int longCount = longs.length;
                boolean longsStarted = false;
                while (i < longCount) {
                    long longValue = longs[i];
                    if (longsStarted) {
                        sb.append(',');
                    } else {
                        longsStarted = true;
                    }
                    sb.append(Long.toString(longValue));
                    i++;
                }
                sb.append(']');
                return;
            case 6:
                float[] floats = (float[]) obj;
                ctx.getClass();
                sb.append('[');
                int floatCount = floats.length;
                boolean floatsStarted = false;
                while (i < floatCount) {
                    float floatValue = floats[i];
                    if (floatsStarted) {
                        sb.append(',');
                    } else {
                        floatsStarted = true;
                    }
                    // Float elements use Float.toString directly, so 0.1f prints as 0.1 rather
                    // than its widened double value.
                    sb.append(Float.toString(floatValue));
                    i++;
                }
                sb.append(']');
                return;
            case 7:
                double[] doubles = (double[]) obj;
                ctx.getClass();
                sb.append('[');
                int doubleCount = doubles.length;
                boolean doublesStarted = false;
                while (i < doubleCount) {
                    double doubleValue = doubles[i];
                    if (doublesStarted) {
                        sb.append(',');
                    } else {
                        doublesStarted = true;
                    }
                    sb.append(Double.toString(doubleValue));
                    i++;
                }
                sb.append(']');
                return;
            case 8:
                boolean[] booleans = (boolean[]) obj;
                ctx.getClass();
                sb.append('[');
                int booleanCount = booleans.length;
                boolean booleansStarted = false;
                while (i < booleanCount) {
                    boolean booleanValue = booleans[i];
                    if (booleansStarted) {
                        sb.append(',');
                    } else {
                        booleansStarted = true;
                    }
                    sb.append(Boolean.toString(booleanValue));
                    i++;
                }
                sb.append(']');
                return;
            default:
                // Any id outside 0..8 lands here and requires obj to be a String.
                ctx.writeString(sb, (String) obj);
                return;
        }
    }
}
