/*
 * Holds the shared CompositeValueWriter instances, one per id the writer distinguishes. It also
 * has two lookups: an ordered list of class/writer entries and a concurrent map from class to
 * writer.
 */
package app.json.writer;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public final class WriterRegistry {
    public static final CompositeValueWriter arrayWriter = new CompositeValueWriter(0);
    public static final CompositeValueWriter beanWriter = new CompositeValueWriter(4);
    /**
     * Id 10 matches no branch in CompositeValueWriter, so this writer falls back to appending
     * toString.
     */
    public static final CompositeValueWriter defaultWriter = new CompositeValueWriter(10);
    public static final CompositeValueWriter enumWriter = new CompositeValueWriter(8);
    public static final CompositeValueWriter iterableWriter = new CompositeValueWriter(7);
    public static final CompositeValueWriter mapWriter = new CompositeValueWriter(9);
    public static final CompositeValueWriter numberWriter = new CompositeValueWriter(5);
    public static final CompositeValueWriter objectWriter = new CompositeValueWriter(3);
    public static final CompositeValueWriter stringWriter = new CompositeValueWriter(6);
    public static final CompositeValueWriter throwingWriter = new CompositeValueWriter(2);
    public LinkedList entries;
    public ConcurrentHashMap writers;

    /**
     * Entries are appended at the tail, keeping registration order in the list.
     */
    public void addEntry(Class type, CompositeValueWriter writer) {
        final WriterEntry e = new WriterEntry();
        e.type = type;
        e.writer = writer;
        this.entries.addLast(e);
    }

    /**
     * Each listed class maps to the same writer; re-registering a class replaces its earlier
     * writer, and passing no types registers nothing.
     */
    public void register(ValueWriter entity, Class<?>... types) {
        for (Class<?> type : types) {
            this.writers.put(type, entity);
        }
    }
}
