package app.common;

/**
 * A group of error-correction blocks of a symbol version: how many blocks, and how many data
 * codewords each holds.
 */
public final class Event {
    public final int count;
    public final int dataCodewords;
    public final int kind;

    public Event(int count, int dataCodewords) {
        this.count = count;
        this.dataCodewords = dataCodewords;
        this.kind = 0;
    }

    public int getCount() {
        return count;
    }
}
