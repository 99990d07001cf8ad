/*
 * Gives one holder object several roles, each working on what the caller put in its two fields.
 * The roles are a JSON value writer working on the writer in secondary, with a serializer in
 * primary; a builder that gathers printer and parser pairs in the list in secondary and caches
 * their combination in primary; a value loaded once from a factory; and a collector of Sentry
 * thread snapshots. Every method casts primary or secondary to the type its role needs, so a
 * method of another role fails at its first cast or field access. The append methods clear the
 * cached combination, so the next build sees every entry.
 */
package app.cache.bridge;

// Parts of MultiRoleHolder that stay out of the build: its JSON object writer (Sentry serializer),
// date-time formatter builder, thread collector and lazy-value roles. No caller uses them, and
// they need library internals no served package offers under these names. Moved verbatim.

import fields.Field2;
import format.CharPrinter;
import format.Composite;
import format.Converter;
import format.FixedPrinter;
import format.FractionPrinter;
import format.InstantPrinter;
import format.ParserArray;
import format.Parsing;
import format.Printer;
import format.Printer2;
import format.Printing;
import format.RangePrinter;
import format.StringPrinter;
import format.ValuePrinter;
import holders.DepthHolder;
import io.sentry.F1_2;
import io.sentry.v1_2;
import io.sentry.android.core.I_2;
import json.CameraUpdateHolder;
import io.sentry.ILogger;
import io.sentry.SentryOptions;
import io.sentry.SentryStackTraceFactory;
import io.sentry.protocol.SentryStackTrace;
import io.sentry.protocol.SentryThread;
import io.sentry.vendor.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class MultiRoleHolderMoved {
// The moved members, in a class of the original name so they read as they did there.
static class MultiRoleHolder {
    public int kind;
    /**
     * The meaning of primary and secondary depends on the role; in the builder role primary is
     * only a cache of what buildCachedValue made from secondary.
     */
    public Object primary;
    public Object secondary;

    /**
     * Writer role: the serializer's delegate is built with maxDepth, and writeFormatted later
     * hands values to that serializer.
     */
    public MultiRoleHolder(int maxDepth, Writer writer) {
        this.kind = 1;
        this.secondary = new JsonWriter(writer);
        CameraUpdateHolder serializer = new CameraUpdateHolder();
        serializer.delegate = new DepthHolder(maxDepth, 12);
        this.primary = serializer;
    }

    public MultiRoleHolder(F1_2 value) {
        this.kind = 3;
        this.secondary = value;
        this.primary = null;
    }

    /**
     * Lazy role: secondary stays null until getOrLoadValue first asks the factory for the value.
     */
    public MultiRoleHolder(I_2 factory) {
        this.kind = 11;
        this.secondary = null;
        this.primary = factory;
    }

    public MultiRoleHolder(v1_2 first, v1_2 second) {
        this.kind = 4;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Needs primary to be the SentryOptions and secondary the SentryStackTraceFactory. It returns
     * null, not an empty list, when threads is empty; otherwise it returns one SentryThread per
     * map entry.
     */
    public final ArrayList collectThreads(Map<Thread, StackTraceElement[]> threads, ArrayList<Long> mechanismThreadIds,
            boolean ignoreCurrentThread) {
        Thread currentThread = Thread.currentThread();
        ArrayList result;
        if (!threads.isEmpty()) {
            result = new ArrayList<>();
            // The calling thread is put into the caller's own map, so the map grows by one entry
            // when it was absent.
            if (!threads.containsKey(currentThread)) {
                threads.put(currentThread, currentThread.getStackTrace());
            }
            for (Map.Entry<Thread, StackTraceElement[]> entry : threads.entrySet()) {
                Thread thread = entry.getKey();
                // Example: with ignoreCurrentThread true and mechanismThreadIds null, no thread is
                // marked crashed; a null id list simply matches nothing.
                boolean crashed = thread == currentThread && !ignoreCurrentThread
                        || mechanismThreadIds != null && mechanismThreadIds.contains(thread.getId());
                StackTraceElement[] elements = entry.getValue();
                SentryThread sentryThread = new SentryThread();
                sentryThread.q = thread.getName();
                sentryThread.d = thread.getPriority();
                sentryThread.c = thread.getId();
                sentryThread.Y = thread.isDaemon();
                sentryThread.x = thread.getState().name();
                sentryThread.y = crashed;
                List frames = ((SentryStackTraceFactory) this.secondary).getStackFrames(elements, false);
                // A trace is attached only when the options ask for stack traces and the factory
                // returned at least one frame; otherwise the thread has no trace.
                if (((SentryOptions) this.primary).isAttachStacktrace() && frames != null && !frames.isEmpty()) {
                    SentryStackTrace stackTrace = new SentryStackTrace(frames);
                    stackTrace.q = Boolean.TRUE;
                    sentryThread.C1 = stackTrace;
                }
                result.add(sentryThread);
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns the cached combination, or builds it from the list and caches it. With exactly two
     * entries, one object can stand for both. After appendLiteral('x') the list holds the same
     * CharPrinter twice, so that printer itself is returned. With [null, p], p is returned. Two
     * distinct non-null entries, or any other list size, become a Composite over the whole list.
     */
    public final Object buildCachedValue() {
        Object value = this.primary;
        if (value == null) {
            if (((ArrayList) this.secondary).size() == 2) {
                Object first = ((ArrayList) this.secondary).get(0);
                Object second = ((ArrayList) this.secondary).get(1);
                if (first != null) {
                    if (first == second || second == null) {
                        value = first;
                    }
                } else {
                    value = second;
                }
            }

            if (value == null) {
                value = new Composite((ArrayList) this.secondary);
            }

            this.primary = value;
        }

        return value;
    }

    /**
     * Synchronized so that concurrent first calls run the factory once. If the factory returns
     * null, the next call runs it again.
     */
    public final synchronized Object getOrLoadValue() {
        if (this.secondary == null) {
            Object factory = this.primary;
            this.secondary = ((I_2) factory).a();
        }

        return this.secondary;
    }

    /**
     * Refuses a null name, and throws IllegalStateException in the two writer states tested here,
     * one of them reported as closed; otherwise it stores the name and returns this for chaining.
     */
    public final MultiRoleHolder writeName(String name) {
        JsonWriter writer = (JsonWriter) this.secondary;
        if (name != null) {
            if (writer.X == null) {
                if (writer.q != 0) {
                    writer.X = name;
                    return this;
                }

                throw new IllegalStateException("JsonWriter is closed.");
            } else {
                throw new IllegalStateException();
            }
        } else {
            throw new NullPointerException("name == null");
        }
    }

    /**
     * A Composite counts as a printer only when its printers list is set, and as a parser only
     * when its parsers list is set. A result that is neither throws, so the returned Printer holds
     * at least one side.
     */
    public final Printer toFormatter() {
        Object value = this.buildCachedValue();
        boolean isPrinter = value instanceof Printer2;
        Printing parser = null;
        Printer2 printer;
        if (isPrinter && (!(value instanceof Composite) || ((Composite) value).printers != null)) {
            printer = (Printer2) value;
        } else {
            printer = null;
        }

        if (value instanceof Printing && (!(value instanceof Composite) || ((Composite) value).parsers != null)) {
            parser = (Printing) value;
        }

        if (printer == null && parser == null) {
            throw new UnsupportedOperationException("Both printing and parsing not supported");
        } else {
            return new Printer(printer, parser);
        }
    }

    /**
     * Parse-only counterpart of toFormatter: any non-Printing value, or a Composite with no
     * parsers, throws.
     */
    public final Parsing toParser() {
        Object value = this.buildCachedValue();
        if (!(value instanceof Printing) || value instanceof Composite && ((Composite) value).parsers == null) {
            throw new UnsupportedOperationException("Parsing is not supported");
        } else {
            return Parsing.of((Printing) value);
        }
    }

    /**
     * Every write method returns this, so calls can be chained.
     */
    public final MultiRoleHolder writeLongValue(long value) throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        writer.I();
        writer.b();
        writer.c.write(Long.toString(value));
        return this;
    }

    /**
     * A null Boolean takes the same separate branch as a null number or string; any other value is
     * written as the bare literal true or false.
     */
    public final MultiRoleHolder writeBoxedBoolean(Boolean value) throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        if (value == null) {
            writer.w();
        } else {
            writer.I();
            writer.b();
            String text;
            if (value.booleanValue()) {
                text = "true";
            } else {
                text = "false";
            }

            writer.c.write(text);
        }

        return this;
    }

    /**
     * Non-finite values are caught by their text form, so Double or Float NaN and infinities throw
     * IllegalArgumentException before anything is appended; null takes the separate branch.
     */
    public final MultiRoleHolder writeNumberValue(Number value) throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        if (value == null) {
            writer.w();
        } else {
            writer.I();
            String text = value.toString();
            if (!text.equals("-Infinity") && !text.equals("Infinity") && !text.equals("NaN")) {
                writer.b();
                writer.c.append(text);
            } else {
                throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
            }
        }

        return this;
    }

    public final MultiRoleHolder writeStringValue(String value) throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        if (value == null) {
            writer.w();
        } else {
            writer.I();
            writer.b();
            writer.H(value);
        }

        return this;
    }

    public final MultiRoleHolder writeBoolean(boolean value) throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        writer.I();
        writer.b();
        String text;
        if (value) {
            text = "true";
        } else {
            text = "false";
        }

        writer.c.write(text);
        return this;
    }

    /**
     * The serializer writes back through this holder, so it needs the writer role; the logger is
     * passed on as given.
     */
    public final void writeFormatted(ILogger logger, Object value) throws IOException {
        ((CameraUpdateHolder) this.primary).serialize(this, logger, value);
    }

    /**
     * Adds the formatter's printer and parser as one pair; a null formatter throws.
     */
    public final void setPrinterParser(Printer formatter) {
        if (formatter != null) {
            appendPrinterParser(formatter.printer, formatter.parser);
        } else {
            throw new IllegalArgumentException("No formatter supplied");
        }
    }

    /**
     * With several parsers, every one but the last must convert to non-null, or "Incomplete parser
     * array" is thrown. Example: with three parsers where the second converts to null, the loop
     * throws at index 1.
     */
    public final void setParsers(Parsing[] parsers) {
        int length = parsers.length;
        if (length != 1) {
            Printing[] converted = new Printing[length];

            int index;
            for (index = 0; index < length - 1; ++index) {
                converted[index] = Converter.of(parsers[index]);
                if (converted[index] == null) {
                    throw new IllegalArgumentException("Incomplete parser array");
                }
            }

            // The last slot is stored without the null check the loop applies.
            converted[index] = Converter.of(parsers[index]);
            ParserArray parserArray = new ParserArray(converted);
            appendPrinterParser(null, parserArray);
        } else {
            // A single parser is added as a parse-only pair, and is rejected when null.
            Parsing parser = parsers[0];
            if (parser != null) {
                appendPrinterParser(null, Converter.of(parser));
            } else {
                throw new IllegalArgumentException("No parser supplied");
            }
        }
    }

    /**
     * Adds the same element on both sides of one pair, so it serves as printer and parser at once.
     */
    public final void appendTwice(Object element) {
        this.primary = null;
        ((ArrayList) this.secondary).add(element);
        ((List) this.secondary).add(element);
    }

    /**
     * Clearing primary first forces the next buildCachedValue to rebuild. A null printer or parser
     * makes a parse-only or print-only pair.
     */
    public final void appendPrinterParser(Printer2 printer, Printing parser) {
        this.primary = null;
        ((ArrayList) this.secondary).add(printer);
        ((List) this.secondary).add(parser);
    }

    /**
     * maxDigits is raised to minDigits, so (3, 1) becomes (3, 3). A negative minimum, or a maximum
     * of zero or less, throws. A minimum of 0 or 1 uses FractionPrinter; a larger one uses
     * RangePrinter, which also receives the minimum.
     */
    public final void appendFractional(Field2 field, int minDigits, int maxDigits) {
        if (maxDigits < minDigits) {
            maxDigits = minDigits;
        }

        if (minDigits >= 0 && maxDigits > 0) {
            if (minDigits <= 1) {
                this.appendTwice(new FractionPrinter(field, maxDigits, false));
            } else {
                this.appendTwice(new RangePrinter(field, maxDigits, false, minDigits));
            }

        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The count is passed as both width arguments; zero or negative throws with the count in the
     * message.
     */
    public final void appendFixedDigits(Field2 field, int digits) {
        if (digits > 0) {
            this.appendTwice(new FixedPrinter(field, digits, false, digits));
        } else {
            throw new IllegalArgumentException("Illegal number of digits: " + digits);
        }
    }

    /**
     * Same clamping and checks as appendFractional, but one printer type that receives both
     * bounds.
     */
    public final void appendValueRange(Field2 field, int minDigits, int maxDigits) {
        if (maxDigits < minDigits) {
            maxDigits = minDigits;
        }

        if (minDigits >= 0 && maxDigits > 0) {
            this.appendTwice(new ValuePrinter(field, minDigits, maxDigits));
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final void appendLiteral(char literal) {
        this.appendTwice(new CharPrinter(literal));
    }

    /**
     * Empty text adds nothing. One character goes through CharPrinter like appendLiteral, and
     * longer text through StringPrinter.
     */
    public final void appendLiteralText(String text) {
        int length = text.length();
        if (length != 0) {
            if (length != 1) {
                this.appendTwice(new StringPrinter(text));
            } else {
                this.appendTwice(new CharPrinter(text.charAt(0)));
            }

        }
    }

    /**
     * The converted parser goes into a two-slot array with a null second slot and is added as
     * parse-only; a null parser throws.
     */
    public final void appendParsed(Parsing parser) {
        if (parser != null) {
            Printing[] converted = new Printing[]{Converter.of(parser), null};
            ParserArray parserArray = new ParserArray(converted);
            appendPrinterParser(null, parserArray);
        } else {
            throw new IllegalArgumentException("No parser supplied");
        }
    }

    /**
     * Same clamping, checks and printer choice as appendFractional, but passes true where that
     * method passes false.
     */
    public final void appendSignedValue(Field2 field, int minDigits, int maxDigits) {
        if (maxDigits < minDigits) {
            maxDigits = minDigits;
        }

        if (minDigits < 0 || maxDigits <= 0) {
            throw new IllegalArgumentException();
        }

        if (minDigits <= 1) {
            this.appendTwice(new FractionPrinter(field, maxDigits, true));
        } else {
            this.appendTwice(new RangePrinter(field, maxDigits, true, minDigits));
        }

    }

    public final void appendInstantField(Field2 field) {
        this.appendTwice(new InstantPrinter(field, false));
    }

    /**
     * When the count q equals the length of the array d, d is doubled before the new entry is
     * stored at index q. For example, q of 32 with length 32 grows d to 64, so nesting depth is
     * not capped by the first array size.
     */
    public final MultiRoleHolder writeBeginArray() throws IOException {
        JsonWriter writer = (JsonWriter) this.secondary;
        writer.I();
        writer.b();
        int size = writer.q;
        int[] stack = writer.d;
        if (size == stack.length) {
            writer.d = Arrays.copyOf(stack, size * 2);
        }

        writer.d[writer.q++] = 3;
        writer.c.write(123);
        return this;
    }

    /**
     * Passes 3, the same value writeBeginArray pushes, to the writer's closing routine.
     */
    public final MultiRoleHolder writeEndArray() throws IOException {
        ((JsonWriter) this.secondary).g(3, 5, '}');
        return this;
    }
}
}
