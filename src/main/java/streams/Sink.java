package streams;

/** Where bytes are written. */
public interface Sink {
    void write(byte[] bytes, int offset, int count);
}
