package androidx.activity.result;

/**
 * A request body held in memory: c bytes of the content x (a byte array) from offset d, sent with
 * the content type b (null when none).
 */
public final class j_2 {
    public final Object b;
    public final int c;
    public final Object x;
    public final int d;

    public j_2(Object contentType, byte[] content, int offset, int byteCount) {
        if ((offset | byteCount) < 0 || offset > content.length || content.length - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        this.b = contentType;
        this.x = content;
        this.d = offset;
        this.c = byteCount;
    }
}
