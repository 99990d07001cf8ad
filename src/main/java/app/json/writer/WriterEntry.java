/*
 * Mutable class-to-writer pair that WriterRegistry.addEntry fills and appends to its list.
 */
package app.json.writer;

public final class WriterEntry {
    public Class type;
    public ValueWriter writer;
}
