package streams;

/** Where bytes are read from; -1 at the end. */
public interface Source {
    int read(byte[] bytes, int offset, int count);
}
