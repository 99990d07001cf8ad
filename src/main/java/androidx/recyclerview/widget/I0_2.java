package androidx.recyclerview.widget;

/**
 * A PDF417 codeword (a start x, b end x, d bucket, e value, f row number) or the barcode
 * metadata (a error correction level, b column count, d upper row count, e lower row count,
 * f row count).
 */
public final class I0_2 {
    public final int a;
    public final int b;
    public final int d;
    public final int e;
    public int f;

    /** A codeword; its row number is unknown until set. */
    public I0_2(int startX, int endX, int bucket, int value) {
        this.a = startX;
        this.b = endX;
        this.d = bucket;
        this.e = value;
        this.f = -1;
    }

    /** The metadata read from the row indicators. */
    public I0_2(int columnCount, int rowCountUpperPart, int rowCountLowerPart, int errorCorrectionLevel, int rowCount) {
        this.a = errorCorrectionLevel;
        this.b = columnCount;
        this.d = rowCountUpperPart;
        this.e = rowCountLowerPart;
        this.f = rowCount;
    }

    /** A row indicator codeword's row number: three rows per indicator value, by bucket. */
    public final void c() {
        this.f = (this.e / 30) * 3 + this.d / 3;
    }
}
