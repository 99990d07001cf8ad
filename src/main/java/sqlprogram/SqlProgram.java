package sqlprogram;

/** A compiled SQL program whose 1-based parameters are bound before it runs. */
public interface SqlProgram {
    void bindNull(int index);

    void bindLong(long value, int index);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(byte[] value, int index);
}
